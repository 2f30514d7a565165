/*
 * A Butter Knife view binder for SecurityManagementActivity. The constructor looks up each view by
 * id under a root view and stores it in the activity's fields. It also attaches debounced click
 * listeners that call the activity's handlers. unbind() undoes this: it nulls the activity fields
 * and detaches every listener. The activity's countdown thread relies on that nulling to stop.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;

public class SecurityManagementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null target marks the bindings as cleared.
   */
  private SecurityManagementActivity target;

  /**
   * These view references are kept only so unbind() can detach their listeners.
   */
  private View viewVerificationCodeText;

  private View viewOkText;

  private View viewLeftButton;

  private View viewTcText;

  public SecurityManagementActivity_ViewBinding(SecurityManagementActivity target) {
    // With the window's decor view as the root, every id is searched for across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public SecurityManagementActivity_ViewBinding(final SecurityManagementActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception whose message includes the given description
    // when the id is missing or has the wrong type.
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.VerificationCodeText, "field 'VerificationCodeText' and method 'VerificationCodeTextClick'");
    target.VerificationCodeText = Utils.castView(view, R.id.VerificationCodeText, "field 'VerificationCodeText'", TextView.class);
    viewVerificationCodeText = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.VerificationCodeTextClick();
      }
    });
    target.MobilePhoneEdit = Utils.findRequiredViewAsType(source, R.id.MobilePhoneEdit, "field 'MobilePhoneEdit'", EditText.class);
    target.VerificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.VerificationCodeEdit, "field 'VerificationCodeEdit'", EditText.class);
    target.PwdEdit = Utils.findRequiredViewAsType(source, R.id.PwdEdit, "field 'PwdEdit'", EditText.class);
    // okText, left_button and tcText are bound only for their clicks; the activity keeps no field
    // for them.
    view = Utils.findRequiredView(source, R.id.okText, "method 'okTextClick'");
    viewOkText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left_buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tcText, "method 'tcTextClick'");
    viewTcText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tcTextClick();
      }
    });
  }

  @Override
  public void unbind() {
    SecurityManagementActivity target = this.target;
    // Calling unbind() a second time throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    // Setting this to null is the signal the activity's countdown thread checks to stop updating
    // the label.
    target.VerificationCodeText = null;
    target.MobilePhoneEdit = null;
    target.VerificationCodeEdit = null;
    target.PwdEdit = null;

    // Detaching the listeners removes the views' references to the activity through the anonymous
    // listeners.
    viewVerificationCodeText.setOnClickListener(null);
    viewVerificationCodeText = null;
    viewOkText.setOnClickListener(null);
    viewOkText = null;
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewTcText.setOnClickListener(null);
    viewTcText = null;
  }
}
