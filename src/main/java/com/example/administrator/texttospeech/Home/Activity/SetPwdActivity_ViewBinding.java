/*
 * A Butter Knife binder for SetPwdActivity. The constructor stores the title and password views in
 * the activity and connects OkText's debounced click to OkTextClick. unbind() nulls those fields
 * and detaches the listener. It may run only once.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  private View viewOkText;

  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.XPWEdit = Utils.findRequiredViewAsType(source, R.id.XPWEdit, "field 'XPWEdit'", EditText.class);
    // OkText is bound only for its click; its reference is kept just for unbind().
    view = Utils.findRequiredView(source, R.id.OkText, "method 'OkTextClick'");
    viewOkText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OkTextClick();
      }
    });
  }

  @Override
  public void unbind() {
    SetPwdActivity target = this.target;
    // A second unbind() throws, because target was already set to null the first time.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.TitleText = null;
    target.XPWEdit = null;

    // Detaching the listener stops the view from holding the activity through the anonymous
    // listener.
    viewOkText.setOnClickListener(null);
    viewOkText = null;
  }
}
