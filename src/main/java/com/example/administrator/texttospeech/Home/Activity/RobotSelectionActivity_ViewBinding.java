/*
 * Connects RobotSelectionActivity to its layout. The constructor looks up six required views under
 * the given root and stores them in the activity's fields, then wires the left and right title
 * buttons to left_buttonClick and right_buttonClick; unbind clears all of this. The one-argument
 * constructor uses the window's decor view, so the layout must already be set.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RobotSelectionActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a second unbind finds null and throws.
     */
    private RobotSelectionActivity target;

    /**
     * The two buttons are kept here only so unbind can detach their listeners; the activity has no
     * field for them.
     */
    private View viewLeftButton;

    private View viewRightButton;

    public RobotSelectionActivity_ViewBinding(RobotSelectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RobotSelectionActivity_ViewBinding(final RobotSelectionActivity target, View source) {
        this.target = target;

        View view;
        target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // left_button is only a click target, separate from the LButton image field filled above.
        view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
        viewLeftButton = view;
        // Debouncing listeners ignore a further click until the current one has been handled, so a
        // double tap on right_button returns one result.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.left_buttonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.right_button, "method 'right_buttonClick'");
        viewRightButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.right_buttonClick();
            }
        });
    }

    @Override
    public void unbind() {
        RobotSelectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind stop at the check above.
        this.target = null;

        target.LButton = null;
        target.text = null;
        target.TitleText = null;
        target.smartRefreshLayout = null;
        target.listview = null;
        target.recyclerView = null;

        // Listeners are removed so the buttons no longer call into the activity after unbinding.
        viewLeftButton.setOnClickListener(null);
        viewLeftButton = null;
        viewRightButton.setOnClickListener(null);
        viewRightButton = null;
    }
}
