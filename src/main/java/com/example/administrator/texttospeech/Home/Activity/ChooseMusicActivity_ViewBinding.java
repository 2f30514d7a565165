/*
 * Connects ChooseMusicActivity to its layout. The title bar, back button, three tab labels and the
 * ViewPager are found from the window and stored on the activity. Each tab and the back button get
 * a debounced listener that calls the activity's matching click method. Binding throws as soon as
 * one id is missing. unbind() must be called at most once; it nulls the six activity fields and
 * removes the four listeners.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;

/**
 * Binds ChooseMusicActivity's title bar, its three tabs with their clicks and the pager.
 */
public class ChooseMusicActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the bindings as cleared.
   */
  private ChooseMusicActivity target;

  /**
   * Fields for the four clickable views, kept so their listeners can be removed even after the
   * activity's fields are nulled.
   */
  private View viewLeftButton;

  private View viewOnlineText;

  private View viewHistoryText;

  private View viewLocalText;

  public ChooseMusicActivity_ViewBinding(ChooseMusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseMusicActivity_ViewBinding(final ChooseMusicActivity target, View source) {
    this.target = target;

    View view;
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // Only a field: the pager gets no listener here, so unbind() has nothing to remove for it.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left_buttonClick();
      }
    });
    // Each tab is both a field and a click target. The view is found once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.onlineText, "field 'onlineText' and method 'onlineTextClick'");
    target.onlineText = Utils.castView(view, R.id.onlineText, "field 'onlineText'", TextView.class);
    viewOnlineText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onlineTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.historyText, "field 'historyText' and method 'historyTextClick'");
    target.historyText = Utils.castView(view, R.id.historyText, "field 'historyText'", TextView.class);
    viewHistoryText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.historyTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.localText, "field 'localText' and method 'localTextClick'");
    target.localText = Utils.castView(view, R.id.localText, "field 'localText'", TextView.class);
    viewLocalText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.localTextClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseMusicActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.LButton = null;
    target.TitleText = null;
    target.onlineText = null;
    target.historyText = null;
    target.localText = null;
    target.viewPager = null;

    // Listeners are removed last. The anonymous classes capture the activity, so removing them
    // stops the views from keeping it alive.
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewOnlineText.setOnClickListener(null);
    viewOnlineText = null;
    viewHistoryText.setOnClickListener(null);
    viewHistoryText = null;
    viewLocalText.setOnClickListener(null);
    viewLocalText = null;
  }
}
