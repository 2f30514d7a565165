package com.example.administrator.texttospeech.wxapi;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;

/**
 * Binds the type list (recyclerView) of ReportTypeView's popup. ReportTypeView calls
 * ButterKnife.bind(this, view) with the inflated widget_report_type layout as the source.
 */
public class ReportTypeView_ViewBinding implements Unbinder {
  private ReportTypeView target;

  public ReportTypeView_ViewBinding(ReportTypeView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportTypeView target = this.target;
    // Calling unbind() twice fails here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
  }
}
