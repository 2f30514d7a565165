/*
 * Connects AddBgMusicActivity to its layout in one pass: the constructor looks up each required
 * view, stores fifteen of them in the activity's fields and sets debounced click listeners that
 * call ten of its methods, while unbind() nulls those fields, removes the listeners and detaches
 * the binding. A lookup fails at once if the layout lacks a view or the view has another type, so
 * each id here must exist in the activity's layout.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;

/**
 * Binds AddBgMusicActivity's views (title bar, chosen music, volume, the loop/interval/delay
 * counters with their minus icons, the play row) and its click methods. The embedded
 * AddBgMusicFragment (R.id.mfragment) is looked up by the activity itself.
 */
public class AddBgMusicActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null once unbind() has run, which is how a repeated unbind is detected.
   */
  private AddBgMusicActivity target;

  /**
   * Each click view is kept so unbind() can remove its listener; playButtonImg's view is both kept
   * here and stored in the activity.
   */
  private View viewPlayButtonImg;

  private View viewLeftButton;

  private View viewRightButton;

  private View viewChooseMusicView;

  private View viewRemoveView;

  private View viewAddView;

  private View viewXhremoveView;

  private View viewXhaddView;

  private View viewYcremoveView;

  private View viewYcaddView;

  public AddBgMusicActivity_ViewBinding(AddBgMusicActivity target) {
    // Lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root searched; the description strings only name the field or method in
   * the error raised when a view is missing.
   */
  public AddBgMusicActivity_ViewBinding(final AddBgMusicActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.bgmicText = Utils.findRequiredViewAsType(source, R.id.bgmicText, "field 'bgmicText'", TextView.class);
    // The three counters hold numbers that the activity reads back with Integer.parseInt.
    target.csText = Utils.findRequiredViewAsType(source, R.id.csText, "field 'csText'", TextView.class);
    target.xhText = Utils.findRequiredViewAsType(source, R.id.xhText, "field 'xhText'", TextView.class);
    target.ycText = Utils.findRequiredViewAsType(source, R.id.ycText, "field 'ycText'", TextView.class);
    // ycText2 is bound as a field only; no click here changes it.
    target.ycText2 = Utils.findRequiredViewAsType(source, R.id.ycText2, "field 'ycText2'", TextView.class);
    // playButtonImg is both a field (its icon shows the play state) and a click target.
    view = Utils.findRequiredView(source, R.id.playButtonImg, "field 'playButtonImg' and method 'playButtonImgClick'");
    // castView reuses the view found above instead of searching twice, and checks that it is an
    // ImageView.
    target.playButtonImg = Utils.castView(view, R.id.playButtonImg, "field 'playButtonImg'", ImageView.class);
    viewPlayButtonImg = view;
    // Debounced so a quick double tap does not start and stop playback at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playButtonImgClick();
      }
    });
    target.mcTineText = Utils.findRequiredViewAsType(source, R.id.mcTineText, "field 'mcTineText'", TextView.class);
    // Two SeekBars, timeline and yliang; no listeners are set on them here, so the activity
    // attaches any it needs.
    target.timeline = Utils.findRequiredViewAsType(source, R.id.timeline, "field 'timeline'", SeekBar.class);
    target.yliang = Utils.findRequiredViewAsType(source, R.id.yliang, "field 'yliang'", SeekBar.class);
    // The minus icons are bound as plain image fields; taps are caught by the separate removeView,
    // xhremoveView and ycremoveView ids below.
    target.removeImg = Utils.findRequiredViewAsType(source, R.id.removeImg, "field 'removeImg'", ImageView.class);
    target.xhremoveImg = Utils.findRequiredViewAsType(source, R.id.xhremoveImg, "field 'xhremoveImg'", ImageView.class);
    target.ycremoveImg = Utils.findRequiredViewAsType(source, R.id.ycremoveImg, "field 'ycremoveImg'", ImageView.class);
    // left_button and right_button are click-only; the LButton image bound above is a different
    // id.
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.right_buttonClick();
      }
    });
    // Click-only binding: ChooseMusicView has no field in the activity.
    view = Utils.findRequiredView(source, R.id.ChooseMusicView, "method 'ChooseMusicViewClick'");
    viewChooseMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ChooseMusicViewClick();
      }
    });
    // Minus and plus of the loop count (csText), interval (xhText) and delay (ycText).
    view = Utils.findRequiredView(source, R.id.removeView, "method 'removeViewClick'");
    viewRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeViewClick();
      }
    });
    // addView is the plus for the same counter as removeView; each of the six counter views calls
    // its own method, with no shared handler.
    view = Utils.findRequiredView(source, R.id.addView, "method 'addViewClick'");
    viewAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addViewClick();
      }
    });
    // The xh pair; as with the cs pair, the binding only forwards taps.
    view = Utils.findRequiredView(source, R.id.xhremoveView, "method 'xhremoveViewClick'");
    viewXhremoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.xhremoveViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.xhaddView, "method 'xhaddViewClick'");
    viewXhaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.xhaddViewClick();
      }
    });
    // The yc pair, the last of the six counter buttons.
    view = Utils.findRequiredView(source, R.id.ycremoveView, "method 'ycremoveViewClick'");
    viewYcremoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ycremoveViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ycaddView, "method 'ycaddViewClick'");
    viewYcaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ycaddViewClick();
      }
    });
  }

  /**
   * Must be called at most once per binding; after it the activity's view fields are null, so no
   * later code may touch them.
   */
  @Override
  public void unbind() {
    AddBgMusicActivity target = this.target;
    // Calling unbind() twice fails here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so even if a later step throws, a retry reports the bindings
    // as cleared.
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object lives on.
    target.TitleText = null;
    target.LButton = null;
    target.text = null;
    target.bgmicText = null;
    target.csText = null;
    target.xhText = null;
    target.ycText = null;
    target.ycText2 = null;
    target.playButtonImg = null;
    target.mcTineText = null;
    target.timeline = null;
    target.yliang = null;
    target.removeImg = null;
    target.xhremoveImg = null;
    target.ycremoveImg = null;

    // Removing the listeners drops the views' references to the activity.
    viewPlayButtonImg.setOnClickListener(null);
    // Clearing the kept reference as well leaves the binding holding no views.
    viewPlayButtonImg = null;
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewRightButton.setOnClickListener(null);
    viewRightButton = null;
    viewChooseMusicView.setOnClickListener(null);
    viewChooseMusicView = null;
    viewRemoveView.setOnClickListener(null);
    viewRemoveView = null;
    viewAddView.setOnClickListener(null);
    viewAddView = null;
    viewXhremoveView.setOnClickListener(null);
    viewXhremoveView = null;
    viewXhaddView.setOnClickListener(null);
    viewXhaddView = null;
    viewYcremoveView.setOnClickListener(null);
    viewYcremoveView = null;
    viewYcaddView.setOnClickListener(null);
    viewYcaddView = null;
  }
}
