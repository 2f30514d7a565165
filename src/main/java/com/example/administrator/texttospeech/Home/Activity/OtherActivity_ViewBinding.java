/*
 * Connects OtherActivity's views and clicks to the layout by view id, and undoes that in unbind.
 * Four fields are looked up and assigned, and six views get click listeners that call the matching
 * activity method. Each view is kept in a field only so that unbind can detach its listener. After
 * unbind the instance holds no target, and a second unbind throws.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;

public class OtherActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that as its already-cleared marker.
   */
  private OtherActivity target;

  private View viewReturnView;

  private View viewForgetPwEdit;

  private View viewSignInText;

  private View viewA;

  private View viewB;

  private View viewC;

  public OtherActivity_ViewBinding(OtherActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public OtherActivity_ViewBinding(final OtherActivity target, View source) {
    this.target = target;

    // Reused for each clickable view before it is stored in its own field.
    View view;
    // The description string goes into the exception message when the id is missing or the view is
    // not a TextView.
    target.TelephoneEdit = Utils.findRequiredViewAsType(source, R.id.TelephoneEdit, "field 'TelephoneEdit'", TextView.class);
    target.PwEdit = Utils.findRequiredViewAsType(source, R.id.PwEdit, "field 'PwEdit'", TextView.class);
    target.AImg = Utils.findRequiredViewAsType(source, R.id.AImg, "field 'AImg'", ImageView.class);
    target.gsText = Utils.findRequiredViewAsType(source, R.id.gsText, "field 'gsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ReturnView, "method 'ReturnViewClick'");
    viewReturnView = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks, so a double tap on sign-in
    // does not return the result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ReturnViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ForgetPwEdit, "method 'ForgetPwEditClick'");
    viewForgetPwEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ForgetPwEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.SignInText, "method 'SignInTextClick'");
    viewSignInText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SignInTextClick();
      }
    });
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
    OtherActivity target = this.target;
    // Calling unbind a second time fails here instead of hitting null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches any later call even if the lines
    // below throw.
    this.target = null;

    target.TelephoneEdit = null;
    target.PwEdit = null;
    target.AImg = null;
    target.gsText = null;

    // Removing each listener drops the anonymous class that holds a reference to the activity.
    viewReturnView.setOnClickListener(null);
    viewReturnView = null;
    viewForgetPwEdit.setOnClickListener(null);
    viewForgetPwEdit = null;
    viewSignInText.setOnClickListener(null);
    viewSignInText = null;
    viewA.setOnClickListener(null);
    viewA = null;
    viewB.setOnClickListener(null);
    viewB = null;
    viewC.setOnClickListener(null);
    viewC = null;
  }
}
