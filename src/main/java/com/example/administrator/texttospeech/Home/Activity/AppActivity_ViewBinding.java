/*
 * Wires AppActivity's three tab labels. Each view is looked up once from the window, stored in the
 * activity's field, and given a click listener that calls the matching tab method. The constructor
 * must run after the content view is set, because a missing id throws at once. unbind() undoes all
 * of this and may be called only once.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;

/**
 * Binds the three tab buttons of AppActivity and their clicks.
 */
public class AppActivity_ViewBinding implements Unbinder {
  private AppActivity target;

  /**
   * Kept apart from target.homeText so that unbind() can still remove the listener after the
   * activity's field is nulled.
   */
  private View viewHomeText;

  private View viewFileText;

  private View viewMeText;

  public AppActivity_ViewBinding(AppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppActivity_ViewBinding(final AppActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.homeText, "field 'homeText' and method 'homeTextClick'");
    target.homeText = Utils.castView(view, R.id.homeText, "field 'homeText'", TextView.class);
    viewHomeText = view;
    // The debouncing listener makes a quick double tap call homeTextClick() once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fileText, "field 'fileText' and method 'fileTextClick'");
    target.fileText = Utils.castView(view, R.id.fileText, "field 'fileText'", TextView.class);
    viewFileText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fileTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.meText, "field 'meText' and method 'meTextClick'");
    target.meText = Utils.castView(view, R.id.meText, "field 'meText'", TextView.class);
    viewMeText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.meTextClick();
      }
    });
  }

  @Override
  public void unbind() {
    AppActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a second unbind() fails at the check above instead of working on views
    // that are already nulled.
    this.target = null;

    target.homeText = null;
    target.fileText = null;
    target.meText = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    viewHomeText.setOnClickListener(null);
    viewHomeText = null;
    viewFileText.setOnClickListener(null);
    viewFileText = null;
    viewMeText.setOnClickListener(null);
    viewMeText = null;
  }
}
