/*
 * Connects HomeFragment to its inflated layout: the constructor finds each view by id, stores it
 * in the fragment's matching field, and attaches click listeners that call the fragment's handler
 * methods, and unbind undoes both. Views with a click handler are also kept in private fields,
 * because unbind needs them to remove their listeners; left_button, right_button and the three
 * feature views have handlers but no fragment field. After unbind the fragment's view fields are
 * null, and a second unbind throws.
 */
package com.example.administrator.texttospeech.Home.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private HomeFragment target;

  /**
   * These views are kept only so that unbind can detach their click listeners.
   */
  private View bbyyTextClickView;
  private View znzbTextClickView;
  private View reportBtnClickView;
  private View leftButtonClickView;
  private View rightButtonClickView;
  private View hechengViewClickView;
  private View luzhiViewClickView;
  private View duorenViewClickView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has another type; the quoted text names the field in that message.
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.RButton = Utils.findRequiredViewAsType(source, R.id.RButton, "field 'RButton'", ImageView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // A view that has both a field and a handler is found once, then cast into the field and given
    // a listener; the reused local view carries each one through these steps.
    view = Utils.findRequiredView(source, R.id.bbyyText, "field 'bbyyText' and method 'bbyyTextClick'");
    target.bbyyText = Utils.castView(view, R.id.bbyyText, "field 'bbyyText'", TextView.class);
    bbyyTextClickView = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts re-enables them,
    // so a quick double tap calls bbyyTextClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bbyyTextClick();
      }
    });
    target.bbyyxhxText = Utils.findRequiredViewAsType(source, R.id.bbyyxhxText, "field 'bbyyxhxText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.znzbText, "field 'znzbText' and method 'znzbTextClick'");
    target.znzbText = Utils.castView(view, R.id.znzbText, "field 'znzbText'", TextView.class);
    znzbTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.znzbTextClick();
      }
    });
    target.znzbxhxText = Utils.findRequiredViewAsType(source, R.id.znzbxhxText, "field 'znzbxhxText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.IScrollView = Utils.findRequiredViewAsType(source, R.id.IScrollView, "field 'IScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.report_btn, "field 'report_btn' and method 'report'");
    target.report_btn = Utils.castView(view, R.id.report_btn, "field 'report_btn'", RelativeLayout.class);
    reportBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.report();
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.hechengIntroduceText = Utils.findRequiredViewAsType(source, R.id.hechengIntroduceText, "field 'hechengIntroduceText'", TextView.class);
    target.luzhiIntroduceText = Utils.findRequiredViewAsType(source, R.id.luzhiIntroduceText, "field 'luzhiIntroduceText'", TextView.class);
    target.duorenIntroduceText = Utils.findRequiredViewAsType(source, R.id.duorenIntroduceText, "field 'duorenIntroduceText'", TextView.class);
    // These ids have handlers only, so the fragment has no field to fill for them.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    leftButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left_buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_button, "method 'right_buttonClick'");
    rightButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.right_buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.hechengView, "method 'hechengViewClick'");
    hechengViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hechengViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.luzhiView, "method 'luzhiViewClick'");
    luzhiViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.luzhiViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.duorenView, "method 'duorenViewClick'");
    duorenViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.duorenViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read and cleared first, so a second call finds null and throws instead of
    // releasing twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the view hierarchy.
    target.LButton = null;
    target.RButton = null;
    target.TitleText = null;
    target.banner = null;
    target.bbyyText = null;
    target.bbyyxhxText = null;
    target.znzbText = null;
    target.znzbxhxText = null;
    target.recyclerView = null;
    target.listview = null;
    target.IScrollView = null;
    target.report_btn = null;
    target.smartRefreshLayout = null;
    target.hechengIntroduceText = null;
    target.luzhiIntroduceText = null;
    target.duorenIntroduceText = null;

    // Removing each listener stops clicks from reaching the fragment, and nulling the field
    // releases the view.
    bbyyTextClickView.setOnClickListener(null);
    bbyyTextClickView = null;
    znzbTextClickView.setOnClickListener(null);
    znzbTextClickView = null;
    reportBtnClickView.setOnClickListener(null);
    reportBtnClickView = null;
    leftButtonClickView.setOnClickListener(null);
    leftButtonClickView = null;
    rightButtonClickView.setOnClickListener(null);
    rightButtonClickView = null;
    hechengViewClickView.setOnClickListener(null);
    hechengViewClickView = null;
    luzhiViewClickView.setOnClickListener(null);
    luzhiViewClickView = null;
    duorenViewClickView.setOnClickListener(null);
    duorenViewClickView = null;
  }
}
