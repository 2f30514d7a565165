/*
 * Wires AboutUsActivity to its layout: the constructor looks up four required views into the
 * activity's fields and sets a debounced click on left_button, and unbind() undoes both so the
 * views no longer reference the activity.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;

/**
 * Binds the title bar, the version and the about text of AboutUsActivity.
 */
public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  private View leftButtonView;

  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // With no root given, views are searched from the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
    this.target = target;

    View view;
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.versionText = Utils.findRequiredViewAsType(source, R.id.versionText, "field 'versionText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.contentText, "field 'contentText'", TextView.class);
    // The click goes on the left_button view, a different id from the LButton image bound above.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_buttonClick();
      }
    });
  }

  @Override
  public void unbind() {
    AboutUsActivity target = this.target;
    // target is set to null right after, so a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LButton = null;
    target.TitleText = null;
    target.versionText = null;
    target.contentText = null;

    // Removing the listener drops the view's reference to the activity.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
