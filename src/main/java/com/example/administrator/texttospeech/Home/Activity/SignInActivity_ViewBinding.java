/*
 * A Butter Knife binder for SignInActivity. The constructor stores the company-name text and the
 * checkbox image in the activity. It wires seven debounced click targets: register, WeChat, QQ,
 * other login, the agreement checkbox (A) and the two agreement links (B, C). unbind() reverses
 * this: it nulls the fields and detaches each listener. A second call fails because target has
 * already been cleared.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * A null target means unbind() has already run.
   */
  private SignInActivity target;

  /**
   * Each clickable view is kept only so unbind() can remove its listener.
   */
  private View viewRegisterView;

  private View viewWxSignInView;

  private View viewQQSignInView;

  private View viewQtText;

  private View viewA;

  private View viewB;

  private View viewC;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // The window's decor view is the search root, so the ids may sit anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws with a message built from the field description.
    target.gsText = Utils.findRequiredViewAsType(source, R.id.gsText, "field 'gsText'", TextView.class);
    target.AImg = Utils.findRequiredViewAsType(source, R.id.AImg, "field 'AImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.RegisterView, "method 'RegisterViewClick'");
    viewRegisterView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap starts a login or
    // navigation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.RegisterViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.WxSignInView, "method 'WxSignInViewClick'");
    viewWxSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.WxSignInViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.QQSignInView, "method 'QQSignInViewClick'");
    viewQQSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.QQSignInViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.QtText, "method 'QtTextClick'");
    viewQtText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.QtTextClick();
      }
    });
    // A goes to the checkbox toggle; B and C go to the two agreement links.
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
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    if (target == null) {
      // Guards against a second unbind(), which would otherwise clear already-null state.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields lets the activity's views be released even if this binder lives longer.
    target.gsText = null;
    target.AImg = null;

    // The listeners are removed so the views no longer reach the activity through them.
    viewRegisterView.setOnClickListener(null);
    viewRegisterView = null;
    viewWxSignInView.setOnClickListener(null);
    viewWxSignInView = null;
    viewQQSignInView.setOnClickListener(null);
    viewQQSignInView = null;
    viewQtText.setOnClickListener(null);
    viewQtText = null;
    viewA.setOnClickListener(null);
    viewA = null;
    viewB.setOnClickListener(null);
    viewB = null;
    viewC.setOnClickListener(null);
    viewC = null;
  }
}
