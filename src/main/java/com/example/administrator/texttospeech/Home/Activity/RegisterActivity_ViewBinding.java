/*
 * Binds a RegisterActivity to its layout with ButterKnife. Six views are found under a root and
 * stored in the activity, and six views get debounced click listeners that call the activity's
 * click methods. Views holding a listener are kept here so unbind can detach them. Unbind also
 * nulls the activity's fields, which the activity's countdown thread checks in order to stop.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled on unbind; a null value means the bindings are gone and unbind will throw.
   */
  private RegisterActivity target;

  /**
   * VerificationCodeText is the only view here that is both an activity field and a click target;
   * the other five listener views are kept only for unbind.
   */
  private View viewVerificationCodeText;

  private View viewRegisterView;

  private View viewA;

  private View viewB;

  private View viewC;

  private View viewRegisterText;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the decor view, so the layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, using the given description, if the id is
    // missing or the view is not an EditText.
    target.TelephoneEdit = Utils.findRequiredViewAsType(source, R.id.TelephoneEdit, "field 'TelephoneEdit'", EditText.class);
    target.VerificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.VerificationCodeEdit, "field 'VerificationCodeEdit'", EditText.class);
    target.PwdEdit = Utils.findRequiredViewAsType(source, R.id.PwdEdit, "field 'PwdEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.VerificationCodeText, "field 'VerificationCodeText' and method 'VerificationCodeTextClick'");
    // Stored in the activity as well as wired, because StyleCodeText rewrites its text and colour
    // during the countdown.
    target.VerificationCodeText = Utils.castView(view, R.id.VerificationCodeText, "field 'VerificationCodeText'", TextView.class);
    viewVerificationCodeText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.VerificationCodeTextClick();
      }
    });
    target.AImg = Utils.findRequiredViewAsType(source, R.id.AImg, "field 'AImg'", ImageView.class);
    target.gsText = Utils.findRequiredViewAsType(source, R.id.gsText, "field 'gsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.RegisterView, "method 'RegisterViewClick'");
    viewRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.RegisterViewClick();
      }
    });
    // A, B and C are click targets only; AClick redraws AImg rather than the view that was tapped.
    view = Utils.findRequiredView(source, R.id.A, "method 'AClick'");
    viewA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.AClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.B, "method 'BClick'");
    viewB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.BClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.C, "method 'CClick'");
    viewC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.RegisterText, "method 'RegisterTextClick'");
    viewRegisterText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.RegisterTextClick();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Calling unbind twice throws here, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TelephoneEdit = null;
    target.VerificationCodeEdit = null;
    target.PwdEdit = null;
    // Nulling this field makes StyleCodeText's worker loop and any already posted update return
    // early.
    target.VerificationCodeText = null;
    target.AImg = null;
    target.gsText = null;

    // Detaching the listeners drops the anonymous classes that hold the activity.
    viewVerificationCodeText.setOnClickListener(null);
    viewVerificationCodeText = null;
    viewRegisterView.setOnClickListener(null);
    viewRegisterView = null;
    viewA.setOnClickListener(null);
    viewA = null;
    viewB.setOnClickListener(null);
    viewB = null;
    viewC.setOnClickListener(null);
    viewC = null;
    viewRegisterText.setOnClickListener(null);
    viewRegisterText = null;
  }
}
