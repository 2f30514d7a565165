/*
 * Fills the fragment's two view fields from its inflated view by id. Each lookup fails if the view
 * is missing or has the wrong type. unbind clears both fields again.
 */
package com.example.administrator.texttospeech.Home.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;
import com.normebex.audioclip.ClipsFrameLayout;

public class AddBgMusicFragment_ViewBinding implements Unbinder {
  private AddBgMusicFragment target;

  public AddBgMusicFragment_ViewBinding(AddBgMusicFragment target, View source) {
    this.target = target;

    target.clipsFrameLayout = Utils.findRequiredViewAsType(source, R.id.clipsFrameLayout, "field 'clipsFrameLayout'", ClipsFrameLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
  }

  @Override
  public void unbind() {
    AddBgMusicFragment target = this.target;
    // A second unbind call throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clipsFrameLayout = null;
    target.tvDuration = null;
  }
}
