/*
 * Connects SoundRecordingActivity to its layout. It finds the three views by id in the given root
 * and stores them in the activity's fields, and it attaches click listeners that call
 * SoundRecordingButtonClick and left_buttonClick. unbind undoes this once, clearing the fields and
 * detaching both listeners so the views stop referencing the activity.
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
public class SoundRecordingActivity_ViewBinding implements Unbinder {
  private SoundRecordingActivity target;

  /**
   * Kept only so unbind can remove the record button's listener.
   */
  private View view2131230816;

  private View view2131231094;

  @UiThread
  public SoundRecordingActivity_ViewBinding(SoundRecordingActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoundRecordingActivity_ViewBinding(final SoundRecordingActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is absent from the layout or, for the typed ones, when
    // the view has a different class.
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.SoundRecordingButton, "method 'SoundRecordingButtonClick'");
    view2131230816 = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SoundRecordingButtonClick();
      }
    });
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
    SoundRecordingActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LButton = null;
    target.TitleText = null;
    target.listview = null;

    view2131230816.setOnClickListener(null);
    view2131230816 = null;
    view2131231094.setOnClickListener(null);
    view2131231094 = null;
  }
}
