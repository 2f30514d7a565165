/*
 * Binds ForgetActivity's title, back icon, verification-code label, phone, code and password
 * inputs, and the password row into its fields, and routes three clickable views to the activity's
 * handlers through debounced listeners. Every lookup is required, so a layout missing any of these
 * ids fails while binding. unbind nulls each bound field and detaches each listener; the nulled
 * VerificationCodeText is what lets the activity's countdown thread stop after the screen goes
 * away. A second call to unbind throws.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  /**
   * The click views are kept only so that unbind can detach their listeners.
   */
  private View verificationCodeTextView;

  private View okTextView;

  private View leftButtonView;

  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Searches from the decor view, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    // VerificationCodeText is both a bound field and a click target, so it is looked up once, cast
    // for the field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.VerificationCodeText, "field 'VerificationCodeText' and method 'VerificationCodeTextClick'");
    target.VerificationCodeText = Utils.castView(view, R.id.VerificationCodeText, "field 'VerificationCodeText'", TextView.class);
    verificationCodeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.VerificationCodeTextClick();
      }
    });
    // Typed as TextView, so any TextView subclass in the layout, such as EditText, passes the
    // cast, and the activity only needs getText.
    target.TelephoneEdit = Utils.findRequiredViewAsType(source, R.id.TelephoneEdit, "field 'TelephoneEdit'", TextView.class);
    target.VerificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.VerificationCodeEdit, "field 'VerificationCodeEdit'", TextView.class);
    target.pwView = Utils.findRequiredView(source, R.id.pwView, "field 'pwView'");
    target.XPWEdit = Utils.findRequiredViewAsType(source, R.id.XPWEdit, "field 'XPWEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.OkText, "method 'OkTextClick'");
    okTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OkTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left_buttonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    // Reading target and then nulling it makes a repeated unbind throw instead of acting on views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    // The activity's countdown checks this field and stops its ticks once it is null.
    target.VerificationCodeText = null;
    target.TelephoneEdit = null;
    target.VerificationCodeEdit = null;
    target.pwView = null;
    target.XPWEdit = null;

    verificationCodeTextView.setOnClickListener(null);
    verificationCodeTextView = null;
    okTextView.setOnClickListener(null);
    okTextView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
