/*
 * Connects ConsumptionActivity to its layout for ButterKnife. The constructor looks up each
 * required view in the source view, stores it in the activity's fields, and sends left_button
 * clicks through a debouncing listener to left_buttonClick. unbind reverses all of this and may
 * run only once.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConsumptionActivity_ViewBinding implements Unbinder {
  private ConsumptionActivity target;

  private View leftButtonView;

  public ConsumptionActivity_ViewBinding(ConsumptionActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ConsumptionActivity_ViewBinding(final ConsumptionActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // Only the listener is attached to this view. The binder keeps the view itself so unbind can
    // detach the listener.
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
    ConsumptionActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.smartRefreshLayout = null;
    target.listview = null;

    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
