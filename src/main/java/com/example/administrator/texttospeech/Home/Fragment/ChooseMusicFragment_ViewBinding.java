/*
 * Binds ChooseMusicFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and attaches debounced click listeners that call
 * HistoryTextClick and CollectionTextClick. unbind clears those fields and listeners and may run
 * once.
 */
package com.example.administrator.texttospeech.Home.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseMusicFragment_ViewBinding implements Unbinder {
  private ChooseMusicFragment target;

  /**
   * Kept so that unbind can detach the history tab's click listener; the next field does the same
   * for the collection tab.
   */
  private View view2131230764;

  private View view2131230741;

  @UiThread
  public ChooseMusicFragment_ViewBinding(final ChooseMusicFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so every field bound here is
    // non-null once construction finishes.
    target.searchLayout = Utils.findRequiredView(source, R.id.cnmb, "field 'searchLayout'");
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.MoreView = Utils.findRequiredView(source, R.id.MoreView, "field 'MoreView'");
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.HistoryText, "method 'HistoryTextClick'");
    view2131230764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.HistoryTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.CollectionText, "method 'CollectionTextClick'");
    view2131230741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CollectionTextClick();
      }
    });
    // The same two tab views, in history-then-collection order, form MoreText, which MoreStyle
    // indexes with 0 and 1.
    target.MoreText = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.HistoryText, "field 'MoreText'", TextView.class), Utils.findRequiredViewAsType(source, R.id.CollectionText, "field 'MoreText'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMusicFragment target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails here instead
    // of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchLayout = null;
    target.searchEdit = null;
    target.recyclerView = null;
    target.MoreView = null;
    target.listview = null;
    target.smartRefreshLayout = null;
    target.MoreText = null;

    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131230741.setOnClickListener(null);
    view2131230741 = null;
  }
}
