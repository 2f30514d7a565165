/*
 * Looks up BuyingMembersActivity's views from the window and fills its LButton, TitleText and
 * listview fields. It attaches debounced click listeners that call left_buttonClick() and
 * okTextClick(). Any missing id throws while binding. unbind() clears the fields and both
 * listeners, and throws if called again.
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

/**
 * Binds the title bar, the plan list and the 立即开通 button of BuyingMembersActivity.
 */
public class BuyingMembersActivity_ViewBinding implements Unbinder {
  private BuyingMembersActivity target;

  private View leftButtonView;

  private View viewOkText;

  public BuyingMembersActivity_ViewBinding(BuyingMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyingMembersActivity_ViewBinding(final BuyingMembersActivity target, View source) {
    this.target = target;

    View view;
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // The back button has a handler but no field, so only its View is kept here for unbind().
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.okText, "method 'okTextClick'");
    viewOkText = view;
    // Debounced, so a double tap on 立即开通 calls okTextClick() once and makes one order, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okTextClick();
      }
    });
  }

  @Override
  public void unbind() {
    BuyingMembersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the views are cleared, so a repeat call fails at the check above.
    this.target = null;

    target.LButton = null;
    target.TitleText = null;
    target.listview = null;

    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    viewOkText.setOnClickListener(null);
    viewOkText = null;
  }
}
