/*
 * Connects GetQrActivity to its layout. It finds each required view in the source view, stores it
 * in the activity's fields, and routes taps on okText and left_button to okTextClick and
 * left_buttonClick through debouncing listeners. unbind reverses this once, clearing the fields
 * and listeners so the views are no longer referenced; a second call throws.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;

public class GetQrActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the flag that makes a second unbind fail.
   */
  private GetQrActivity target;

  private View viewOkText;

  private View viewLeftButton;

  @UiThread
  public GetQrActivity_ViewBinding(GetQrActivity target) {
    // When no source is given, the whole window's decor view is searched, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetQrActivity_ViewBinding(final GetQrActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another type, and the
    // quoted text names the field in the error message.
    target.qeImg = Utils.findRequiredViewAsType(source, R.id.qeImg, "field 'qeImg'", ImageView.class);
    target.ljText = Utils.findRequiredViewAsType(source, R.id.ljText, "field 'ljText'", TextView.class);
    // okText is both a field and a click target, so it is found once as a plain View, cast for the
    // field and kept in viewOkText so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.okText, "field 'okText' and method 'okTextClick'");
    target.okText = Utils.castView(view, R.id.okText, "field 'okText'", TextView.class);
    viewOkText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okTextClick();
      }
    });
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    // left_button gets only a click handler and no field; the LButton image bound above is a
    // separate view.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left_buttonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetQrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qeImg = null;
    target.ljText = null;
    target.okText = null;
    target.TitleText = null;
    target.LButton = null;

    viewOkText.setOnClickListener(null);
    viewOkText = null;
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
  }
}
