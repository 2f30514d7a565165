/*
 * Connects AudioSynthesisActivity's views and click handlers to a root view, and undoes that in
 * unbind. The constructor looks up each view, assigns the activity's fields and attaches click
 * listeners that forward to the activity's click methods. It keeps each clickable view in a field
 * so unbind can remove its listener. unbind clears the fields and listeners and may run only once.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;

public class AudioSynthesisActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null value is what marks the bindings as already cleared.
   */
  private AudioSynthesisActivity target;

  /**
   * Each of these fields holds one clickable view so unbind can detach its listener later.
   */
  private View view2131231414;

  private View view2131231173;

  private View view2131231094;

  private View view2131231025;

  private View view2131231383;

  private View view2131231166;

  private View view2131231276;

  private View view2131231217;

  public AudioSynthesisActivity_ViewBinding(AudioSynthesisActivity target) {
    // Uses the activity window's decor view as the root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AudioSynthesisActivity_ViewBinding(final AudioSynthesisActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is absent or the view has a different type; the
    // description string names the field or method in that error.
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // zIcon is both a field and a click target, so it is looked up as a plain View first and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.zIcon, "field 'zIcon' and method 'zIconClick'");
    target.zIcon = Utils.castView(view, R.id.zIcon, "field 'zIcon'", ImageView.class);
    view2131231414 = view;
    // Each click is forwarded to the matching activity method; ButterKnife's debouncing listener
    // filters out repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.playButtonImg, "field 'playButtonImg' and method 'playButtonImgClick'");
    target.playButtonImg = Utils.castView(view, R.id.playButtonImg, "field 'playButtonImg'", ImageView.class);
    view2131231173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playButtonImgClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", EditText.class);
    target.timeline = Utils.findRequiredViewAsType(source, R.id.timeline, "field 'timeline'", SeekBar.class);
    target.mcTineText = Utils.findRequiredViewAsType(source, R.id.mcTineText, "field 'mcTineText'", TextView.class);
    // left_button and the views bound below have click methods only, so no activity field is
    // assigned for them.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    view2131231094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gdView, "method 'gdViewClick'");
    view2131231025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gdViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.volumeView, "method 'volumeViewClick'");
    view2131231383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.volumeViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pauseView, "method 'pauseViewClick'");
    view2131231166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pauseViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.spechrateView, "method 'spechrateViewClick'");
    view2131231276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spechrateViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_button, "method 'right_buttonClick'");
    view2131231217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right_buttonClick();
      }
    });
  }

  @Override
  public void unbind() {
    AudioSynthesisActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields is what the polling thread's null checks in the activity
    // test for.
    target.LButton = null;
    target.text = null;
    target.TitleText = null;
    target.zIcon = null;
    target.playButtonImg = null;
    target.recyclerView = null;
    target.contentEdit = null;
    target.timeline = null;
    target.mcTineText = null;

    // Removing each listener drops the view's reference to the anonymous listener, which in turn
    // holds target.
    view2131231414.setOnClickListener(null);
    view2131231414 = null;
    view2131231173.setOnClickListener(null);
    view2131231173 = null;
    view2131231094.setOnClickListener(null);
    view2131231094 = null;
    view2131231025.setOnClickListener(null);
    view2131231025 = null;
    view2131231383.setOnClickListener(null);
    view2131231383 = null;
    view2131231166.setOnClickListener(null);
    view2131231166 = null;
    view2131231276.setOnClickListener(null);
    view2131231276 = null;
    view2131231217.setOnClickListener(null);
    view2131231217 = null;
  }
}
