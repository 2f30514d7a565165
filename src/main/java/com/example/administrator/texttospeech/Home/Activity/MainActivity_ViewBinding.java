/*
 * Finds MainActivity's gsText view under a root view and stores it in the activity; unbind clears
 * that field again and may run only once per binding.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;

/**
 * Binds the splash screen's company-name text (gsText) of MainActivity. There are no click
 * handlers to clear.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, the activity window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.gsText = Utils.findRequiredViewAsType(source, R.id.gsText, "field 'gsText'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the field means a second unbind fails the null check and throws.
    this.target = null;

    target.gsText = null;
  }
}
