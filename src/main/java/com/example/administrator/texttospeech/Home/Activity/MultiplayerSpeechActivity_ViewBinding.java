/*
 * Connects MultiplayerSpeechActivity to its layout. Six fields are filled with the views of
 * matching ids under a root view, and six views get click listeners that call the activity's
 * handlers. unbind clears the fields, detaches every listener and drops the kept views.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;

public class MultiplayerSpeechActivity_ViewBinding implements Unbinder {
  private MultiplayerSpeechActivity target;

  /**
   * One reference is kept per clickable view so unbind can detach its listener. Four of these
   * views have no field on the activity.
   */
  private View viewZIcon;

  private View viewStopView;

  private View viewLeftButton;

  private View viewRightButton;

  private View viewAddCharacterView;

  private View viewToneOfVoiceSpeedView;

  public MultiplayerSpeechActivity_ViewBinding(MultiplayerSpeechActivity target) {
    // The window's decor view is used as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MultiplayerSpeechActivity_ViewBinding(final MultiplayerSpeechActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zIcon, "field 'zIcon' and method 'zIconClick'");
    target.zIcon = Utils.castView(view, R.id.zIcon, "field 'zIcon'", ImageView.class);
    viewZIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zIconClick();
      }
    });
    // stopView is declared as a plain View, so it is assigned without a cast and also receives the
    // stop handler.
    view = Utils.findRequiredView(source, R.id.stopView, "field 'stopView' and method 'stopViewClick'");
    target.stopView = view;
    viewStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stopViewClick();
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // These four views exist here only to carry click handlers, so each is looked up but never
    // assigned to the activity.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left_buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_button, "method 'right_buttonClick'");
    viewRightButton = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so a
    // quick double tap opens the next step only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.right_buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.AddCharacterView, "method 'AddCharacterViewClick'");
    viewAddCharacterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.AddCharacterViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ToneOfVoiceSpeedView, "method 'ToneOfVoiceSpeedViewClick'");
    viewToneOfVoiceSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ToneOfVoiceSpeedViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    MultiplayerSpeechActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LButton = null;
    target.text = null;
    target.TitleText = null;
    target.zIcon = null;
    target.stopView = null;
    target.listview = null;

    // The listeners are removed so these views no longer hold references to the cleared target.
    viewZIcon.setOnClickListener(null);
    viewZIcon = null;
    viewStopView.setOnClickListener(null);
    viewStopView = null;
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewRightButton.setOnClickListener(null);
    viewRightButton = null;
    viewAddCharacterView.setOnClickListener(null);
    viewAddCharacterView = null;
    viewToneOfVoiceSpeedView.setOnClickListener(null);
    viewToneOfVoiceSpeedView = null;
  }
}
