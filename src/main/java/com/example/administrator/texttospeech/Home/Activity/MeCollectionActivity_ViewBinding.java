/*
 * Connects MeCollectionActivity to its layout. Each annotated field is filled with the view of the
 * same id under a root view, and the two tab labels and left_button get click listeners that call
 * the activity's handlers. unbind reverses this by clearing the fields and detaching the listeners
 * through the kept view references.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeCollectionActivity_ViewBinding implements Unbinder {
  private MeCollectionActivity target;

  /**
   * These references are kept so unbind can detach the listeners after the target's fields are
   * cleared. left_button has no field at all, so its reference is the only handle on it.
   */
  private View viewBbyyText;

  private View viewZnzbText;

  private View viewLeftButton;

  public MeCollectionActivity_ViewBinding(MeCollectionActivity target) {
    // The window's decor view is the root, so every id below is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public MeCollectionActivity_ViewBinding(final MeCollectionActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, fails here with an exception whose message names the
    // field.
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // The view is looked up once and then cast, so the same instance receives both the field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.bbyyText, "field 'bbyyText' and method 'bbyyTextClick'");
    target.bbyyText = Utils.castView(view, R.id.bbyyText, "field 'bbyyText'", TextView.class);
    viewBbyyText = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a rapid double tap runs bbyyTextClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bbyyTextClick();
      }
    });
    target.bbyyxhxText = Utils.findRequiredViewAsType(source, R.id.bbyyxhxText, "field 'bbyyxhxText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.znzbText, "field 'znzbText' and method 'znzbTextClick'");
    target.znzbText = Utils.castView(view, R.id.znzbText, "field 'znzbText'", TextView.class);
    viewZnzbText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.znzbTextClick();
      }
    });
    target.znzbxhxText = Utils.findRequiredViewAsType(source, R.id.znzbxhxText, "field 'znzbxhxText'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left_buttonClick();
      }
    });
  }

  @Override
  public void unbind() {
    MeCollectionActivity target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LButton = null;
    target.TitleText = null;
    target.bbyyText = null;
    target.bbyyxhxText = null;
    target.znzbText = null;
    target.znzbxhxText = null;
    target.smartRefreshLayout = null;
    target.listview = null;

    viewBbyyText.setOnClickListener(null);
    viewBbyyText = null;
    viewZnzbText.setOnClickListener(null);
    viewZnzbText = null;
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
  }
}
