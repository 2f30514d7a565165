/*
 * Connects WXPayEntryActivity's view fields and click handlers to its layout. The constructor
 * looks up each required view by id in the source view and assigns it to the activity's field. It
 * also attaches debouncing click listeners: left_button calls left_buttonClick and then
 * LButtonClick, and okText calls okTextClick. unbind clears the fields and listeners and releases
 * the activity. A second unbind throws, so it must be called at most once per binding.
 */
package com.example.administrator.texttospeech.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  private View view2131231094;

  private View view2131231151;

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type, and the
    // quoted description is used in that error message.
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.nrText = Utils.findRequiredViewAsType(source, R.id.nrText, "field 'nrText'", TextView.class);
    target.ContentText = Utils.findRequiredViewAsType(source, R.id.ContentText, "field 'ContentText'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick' and method 'LButtonClick'");
    // The view is kept so unbind can remove its listener.
    view2131231094 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, which
    // stops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both handlers run on one click, in this order.
        target.left_buttonClick();
        target.LButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.okText, "method 'okTextClick'");
    view2131231151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXPayEntryActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.nrText = null;
    target.ContentText = null;
    target.img = null;

    // Removing the listeners drops their references to the activity through the anonymous classes.
    view2131231094.setOnClickListener(null);
    view2131231094 = null;
    view2131231151.setOnClickListener(null);
    view2131231151 = null;
  }
}
