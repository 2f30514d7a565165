/*
 * Looks up five views of MakingAudioActivity under a root view and stores them in the activity's
 * fields. It also wires the left_button and right_button containers to left_buttonClick and
 * right_buttonClick through debounced listeners. The two click views are kept in their own fields
 * because unbind must reach them later to remove the listeners. unbind clears the activity's
 * fields and those listeners, and it can succeed only once per binding.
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
 * Binds MakingAudioActivity's title bar (back, title, 下一步) and the recording's name and length.
 */
public class MakingAudioActivity_ViewBinding implements Unbinder {
  private MakingAudioActivity target;

  private View viewLeftButton;

  private View viewRightButton;

  public MakingAudioActivity_ViewBinding(MakingAudioActivity target) {
    // With the decor view as root, the lookups can find any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public MakingAudioActivity_ViewBinding(final MakingAudioActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view has another type; the
    // quoted string names the field in that error.
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.DurationText = Utils.findRequiredViewAsType(source, R.id.DurationText, "field 'DurationText'", TextView.class);
    // The click target is the left_button container, not LButton, so a tap anywhere in the
    // container counts.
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
  }

  @Override
  public void unbind() {
    MakingAudioActivity target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.LButton = null;
    target.TitleText = null;
    target.text = null;
    target.nameText = null;
    target.DurationText = null;

    // Clearing the listeners drops the views' references to the anonymous listeners and, through
    // them, to the activity.
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewRightButton.setOnClickListener(null);
    viewRightButton = null;
  }
}
