/*
 * Wires AdvertisementActivity to its layout: the ad image and the skip text become fields, the
 * skip text's debounced click calls skipTextClick, and unbind() clears both fields and the
 * listener.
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
 * Binds the ad image and the skip text of AdvertisementActivity, and the skip text's click.
 */
public class AdvertisementActivity_ViewBinding implements Unbinder {
  private AdvertisementActivity target;

  private View viewSkipText;

  public AdvertisementActivity_ViewBinding(AdvertisementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvertisementActivity_ViewBinding(final AdvertisementActivity target, View source) {
    this.target = target;

    View view;
    target.adImg = Utils.findRequiredViewAsType(source, R.id.adImg, "field 'adImg'", ImageView.class);
    // skipText is both a field, whose countdown text the activity updates, and the click target,
    // so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.skipText, "field 'skipText' and method 'skipTextClick'");
    target.skipText = Utils.castView(view, R.id.skipText, "field 'skipText'", TextView.class);
    viewSkipText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipTextClick();
      }
    });
  }

  @Override
  public void unbind() {
    AdvertisementActivity target = this.target;
    // Clearing target first makes a second unbind() fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adImg = null;
    target.skipText = null;

    // Without this the skip view would keep a listener that references the activity.
    viewSkipText.setOnClickListener(null);
    viewSkipText = null;
  }
}
