/*
 * Binds ToUpdateActivity's title, back image and list views by id from the given root view, and
 * routes left_button clicks to left_buttonClick through a debouncing listener. unbind may run
 * once: it clears the three fields and removes the listener so the view no longer references the
 * activity, and a second call throws IllegalStateException.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;

@UiThread
public class ToUpdateActivity_ViewBinding implements Unbinder {
  private ToUpdateActivity target;

  /**
   * Holds the back button only so unbind can detach its listener.
   */
  private View view2131231094;

  @UiThread
  public ToUpdateActivity_ViewBinding(ToUpdateActivity target) {
    // The one-argument form searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToUpdateActivity_ViewBinding(final ToUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    view2131231094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_buttonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.listview = null;

    view2131231094.setOnClickListener(null);
    view2131231094 = null;
  }
}
