/*
 * Generated view binding for FileFragment. The constructor looks up each required view in the
 * inflated layout and assigns it to the fragment's fields. It attaches debounced click listeners
 * that call MoreViewClick for MoreView and left_buttonClick for right_button. unbind() clears
 * every field and both listeners, and throws if the bindings were already cleared.
 */
package com.example.administrator.texttospeech.Home.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FileFragment_ViewBinding implements Unbinder {
  private FileFragment target;

  /**
   * Keeps the MoreView instance so unbind() can remove its click listener.
   */
  private View view7f080040;

  /**
   * Keeps the right_button view, which has no field on the fragment, so unbind() can remove its
   * listener.
   */
  private View view7f0801f1;

  public FileFragment_ViewBinding(final FileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has the wrong class, so the
    // layout must contain every id used here.
    target.RButton = Utils.findRequiredViewAsType(source, R.id.RButton, "field 'RButton'", ImageView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.ExampleNumText = Utils.findRequiredViewAsType(source, R.id.ExampleNumText, "field 'ExampleNumText'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.MoreView, "field 'MoreView' and method 'MoreViewClick'");
    target.MoreView = view;
    view7f080040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MoreViewClick();
      }
    });
    target.MoreText = Utils.findRequiredViewAsType(source, R.id.MoreText, "field 'MoreText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_button, "method 'left_buttonClick'");
    view7f0801f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_buttonClick();
      }
    });
  }

  @Override
  public void unbind() {
    FileFragment target = this.target;
    // A null target means unbind() already ran; a second call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RButton = null;
    target.TitleText = null;
    target.ExampleNumText = null;
    target.smartRefreshLayout = null;
    target.listview = null;
    target.MoreView = null;
    target.MoreText = null;

    view7f080040.setOnClickListener(null);
    view7f080040 = null;
    view7f0801f1.setOnClickListener(null);
    view7f0801f1 = null;
  }
}
