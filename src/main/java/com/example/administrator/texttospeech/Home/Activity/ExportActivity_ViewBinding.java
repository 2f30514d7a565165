/*
 * Connects ExportActivity to its layout for ButterKnife. It sets three view fields and adds two
 * debounced click handlers: okText calls okTextClick, and left_button calls left_buttonClick. Each
 * clickable view is kept so that unbind can detach its listener. unbind then nulls the fields, and
 * a second call throws.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;

public class ExportActivity_ViewBinding implements Unbinder {
  private ExportActivity target;

  private View okTextView;

  private View leftButtonView;

  public ExportActivity_ViewBinding(ExportActivity target) {
    // Defaults the search root to the window's decor view, which exists only after the layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ExportActivity_ViewBinding(final ExportActivity target, View source) {
    this.target = target;

    View view;
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.yxEdit = Utils.findRequiredViewAsType(source, R.id.yxEdit, "field 'yxEdit'", EditText.class);
    // The local view variable is reused for each clickable view. The field copy made on the next
    // line is what unbind uses later.
    view = Utils.findRequiredView(source, R.id.okText, "method 'okTextClick'");
    okTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okTextClick();
      }
    });
    // A second lookup overwrites the local view, so okTextView must be saved before this point.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_buttonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExportActivity target = this.target;
    // A null target means unbind already ran, so repeat calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LButton = null;
    target.TitleText = null;
    target.yxEdit = null;

    // Both listeners are removed so the views no longer call into the finished activity.
    okTextView.setOnClickListener(null);
    okTextView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
