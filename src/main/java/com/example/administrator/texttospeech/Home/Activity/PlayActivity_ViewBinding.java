/*
 * Wires a PlayActivity to its layout through ButterKnife. The constructor looks up each required
 * view under a root, stores nine of them in the activity's fields and attaches click listeners
 * that forward to six activity methods. Views that carry a listener are also kept in this object's
 * own fields so that unbind can detach the listeners later. Construction must come first and
 * unbind may run at most once, because a second call throws.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;

public class PlayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PlayActivity target;

  /**
   * Kept only so unbind can remove the listener; left_button and the other listener-only views
   * have no field in the activity at all.
   */
  private View viewPlaysImg;

  private View viewPlaybackModeImg;

  private View viewLeftButton;

  private View viewLastSongImg;

  private View viewNextSongImg;

  private View viewPlayshareImg;

  public PlayActivity_ViewBinding(PlayActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PlayActivity_ViewBinding(final PlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming this description, if the id is
    // absent or the view has another type.
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    // The field name and the layout id differ here: the ScrollView is looked up under R.id.mmp.
    target.contentScroll = Utils.findRequiredViewAsType(source, R.id.mmp, "field 'contentScroll'", ScrollView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.contentText, "field 'contentText'", TextView.class);
    // The shared local view is reused for each view that gets both a field and a listener, so each
    // must be cast, stored and wired before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.playsImg, "field 'playsImg' and method 'playsImgClick'");
    target.playsImg = Utils.castView(view, R.id.playsImg, "field 'playsImg'", ImageView.class);
    viewPlaysImg = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // dispatched, so a fast double tap calls playsImgClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playsImgClick();
      }
    });
    target.timeline = Utils.findRequiredViewAsType(source, R.id.timeline, "field 'timeline'", SeekBar.class);
    target.playTimeText = Utils.findRequiredViewAsType(source, R.id.playTimeText, "field 'playTimeText'", TextView.class);
    target.DurationText = Utils.findRequiredViewAsType(source, R.id.DurationText, "field 'DurationText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.PlaybackModeImg, "field 'PlaybackModeImg' and method 'PlaybackModeImgClick'");
    target.PlaybackModeImg = Utils.castView(view, R.id.PlaybackModeImg, "field 'PlaybackModeImg'", ImageView.class);
    viewPlaybackModeImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.PlaybackModeImgClick();
      }
    });
    // Listener-only views are looked up without a type check because only setOnClickListener is
    // needed on them.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left_buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lastSongImg, "method 'lastSongImgClick'");
    viewLastSongImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lastSongImgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextSongImg, "method 'nextSongImgClick'");
    viewNextSongImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextSongImgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.playshareImg, "method 'playshareImgClick'");
    viewPlayshareImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playshareImgClick();
      }
    });
  }

  @Override
  public void unbind() {
    PlayActivity target = this.target;
    // Clearing target before anything else makes a second call fail here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.contentScroll = null;
    target.contentText = null;
    target.playsImg = null;
    target.timeline = null;
    target.playTimeText = null;
    target.DurationText = null;
    target.PlaybackModeImg = null;

    // Removing the listeners stops these views from holding the anonymous classes, which capture
    // the activity.
    viewPlaysImg.setOnClickListener(null);
    viewPlaysImg = null;
    viewPlaybackModeImg.setOnClickListener(null);
    viewPlaybackModeImg = null;
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewLastSongImg.setOnClickListener(null);
    viewLastSongImg = null;
    viewNextSongImg.setOnClickListener(null);
    viewNextSongImg = null;
    viewPlayshareImg.setOnClickListener(null);
    viewPlayshareImg = null;
  }
}
