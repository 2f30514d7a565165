/*
 * Connects MeFragment's layout to its fields and click methods. The constructor looks up seven
 * views by id and assigns them to the fragment's fields. It then finds fourteen clickable views,
 * keeps each in a field, and gives each one a debouncing listener that calls the matching
 * MeFragment method. unbind reverses all of this by nulling the fragment's fields, removing every
 * listener and dropping the held views, and it can succeed only once per binding.
 */
package com.example.administrator.texttospeech.Home.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;
import com.youth.banner.Banner;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks the binding as already released.
   */
  private MeFragment target;

  /**
   * Each clickable view is kept here only so that unbind can remove its listener, since MeFragment
   * has no field for these views.
   */
  private View doubtImgView;
  private View vipView;
  private View cgView;
  private View xfView;
  private View aqView;
  private View gyView;
  private View yjView;
  private View scView;
  private View jcView;
  private View fxView;
  private View qcView;
  private View yhsmView;
  private View yssmView;
  private View tcTextView;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type throws during binding.
   * The quoted field or method name appears in the error message.
   */
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    target.nameImg = Utils.findRequiredViewAsType(source, R.id.nameImg, "field 'nameImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.idText = Utils.findRequiredViewAsType(source, R.id.idText, "field 'idText'", TextView.class);
    target.DataText = Utils.findRequiredViewAsType(source, R.id.DataText, "field 'DataText'", TextView.class);
    target.vipText = Utils.findRequiredViewAsType(source, R.id.vipText, "field 'vipText'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // One local is reused for each clickable view in turn, and it is copied into that view's own
    // field before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.DoubtImg, "method 'DoubtImgClick'");
    doubtImgView = view;
    // DebouncingOnClickListener filters out clicks that come too soon after another, so a quick
    // repeated tap does not call DoubtImgClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.DoubtImgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vipView, "method 'vipViewClick'");
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.vipViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cgView, "method 'cgViewClick'");
    cgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cgViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.xfView, "method 'xfViewClick'");
    xfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.xfViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.aqView, "method 'aqViewClick'");
    aqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.aqViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gyView, "method 'gyViewClick'");
    gyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gyViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yjView, "method 'yjViewClick'");
    yjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.yjViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.scView, "method 'scViewClick'");
    scView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.scViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.jcView, "method 'jcViewClick'");
    jcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.jcViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fxView, "method 'fxViewClick'");
    fxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.fxViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qcView, "method 'qcViewClick'");
    qcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.qcViewClick();
      }
    });
    // The two agreement links go to separate methods, which ask SignInPresenter for agreement
    // types "1" and "2".
    view = Utils.findRequiredView(source, R.id.yhsmView, "method 'yhsmViewClick'");
    yhsmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.yhsmViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yssmView, "method 'yssmViewClick'");
    yssmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.yssmViewClick();
      }
    });
    // tcText is the logout entry, and its handler only opens the confirmation dialog.
    view = Utils.findRequiredView(source, R.id.tcText, "method 'tcTextClick'");
    tcTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tcTextClick();
      }
    });
  }

  /**
   * Must run at most once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above rejects any later call.
    this.target = null;

    // Nulling the fragment's view fields stops it from holding views of a released layout.
    // MeFragment code that uses them afterwards would find null.
    target.nameImg = null;
    target.userName = null;
    target.idText = null;
    target.DataText = null;
    target.vipText = null;
    target.banner = null;
    target.TitleText = null;

    // Each listener is removed before its view reference is dropped, so the view no longer calls
    // back into the released fragment.
    doubtImgView.setOnClickListener(null);
    doubtImgView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    cgView.setOnClickListener(null);
    cgView = null;
    xfView.setOnClickListener(null);
    xfView = null;
    aqView.setOnClickListener(null);
    aqView = null;
    gyView.setOnClickListener(null);
    gyView = null;
    yjView.setOnClickListener(null);
    yjView = null;
    scView.setOnClickListener(null);
    scView = null;
    jcView.setOnClickListener(null);
    jcView = null;
    fxView.setOnClickListener(null);
    fxView = null;
    qcView.setOnClickListener(null);
    qcView = null;
    yhsmView.setOnClickListener(null);
    yhsmView = null;
    yssmView.setOnClickListener(null);
    yssmView = null;
    tcTextView.setOnClickListener(null);
    tcTextView = null;
  }
}
