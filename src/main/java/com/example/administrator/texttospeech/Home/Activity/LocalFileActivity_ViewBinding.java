/*
 * Binds LocalFileActivity's title, back icon, path text and list view fields to required views.
 * Taps on left_button go to htImgClick and taps on fzljText go to fzljTextClick, both through
 * debouncing listeners. unbind clears the fields and both listeners once; a second call throws.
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

public class LocalFileActivity_ViewBinding implements Unbinder {
  private LocalFileActivity target;

  private View viewLeftButton;

  private View viewFzljText;

  @UiThread
  public LocalFileActivity_ViewBinding(LocalFileActivity target) {
    // The decor view is the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalFileActivity_ViewBinding(final LocalFileActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.ljText = Utils.findRequiredViewAsType(source, R.id.ljText, "field 'ljText'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // left_button and fzljText get only click handlers and no fields; each view is kept so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'htImgClick'");
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.htImgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fzljText, "method 'fzljTextClick'");
    viewFzljText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fzljTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after target is set to null, which marks this
    // binding as spent.
    LocalFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.ljText = null;
    target.listview = null;

    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewFzljText.setOnClickListener(null);
    viewFzljText = null;
  }
}
