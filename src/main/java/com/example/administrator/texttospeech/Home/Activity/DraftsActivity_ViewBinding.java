/*
 * Connects DraftsActivity to its layout for ButterKnife. The constructor looks up five required
 * views, including the search box, and sets them on the activity. It also sends debounced
 * left_button clicks to left_buttonClick. unbind nulls those fields, detaches the click listener
 * and blocks a second call.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DraftsActivity_ViewBinding implements Unbinder {
  private DraftsActivity target;

  private View leftButtonView;

  public DraftsActivity_ViewBinding(DraftsActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DraftsActivity_ViewBinding(final DraftsActivity target, View source) {
    this.target = target;

    View view;
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The button is a required view: if the layout lacks left_button, binding fails here instead
    // of leaving the click silently unwired.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_buttonClick();
      }
    });
  }

  @Override
  public void unbind() {
    DraftsActivity target = this.target;
    // After the first unbind, target is null, so any later call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LButton = null;
    target.TitleText = null;
    target.searchEdit = null;
    target.listview = null;
    target.smartRefreshLayout = null;

    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
