/*
 * Connects ReportActivity to its layout. The constructor looks up each required view under the
 * given root, stores it in the activity's fields and wires three click listeners to reportType,
 * back and submit; unbind reverses this. The one-argument constructor uses the window's decor view
 * as the root, so the layout must already be in place, since every lookup is required.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;

public class ReportActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a second unbind finds null and throws.
     */
    private ReportActivity target;

    /**
     * Clicked views are kept here so unbind can remove their listeners; back_iv and submit_btn
     * have no field in the activity.
     */
    private View viewReportTypeLayout;

    private View viewBackIv;

    private View viewSubmitBtn;

    public ReportActivity_ViewBinding(ReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // report_type_layout is both stored and clickable, so it is looked up once and reused for
        // the cast and the listener.
        view = Utils.findRequiredView(source, R.id.report_type_layout, "field 'report_type_layout' and method 'reportType'");
        target.report_type_layout = Utils.castView(view, R.id.report_type_layout, "field 'report_type_layout'", LinearLayout.class);
        viewReportTypeLayout = view;
        // Debouncing listeners ignore a further click until the current one has been handled, so a
        // fast double tap on a control runs its method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reportType();
            }
        });
        target.report_type_tv = Utils.findRequiredViewAsType(source, R.id.report_type_tv, "field 'report_type_tv'", TextView.class);
        target.report_et = Utils.findRequiredViewAsType(source, R.id.report_et, "field 'report_et'", EditText.class);
        // back_iv and submit_btn are only click targets, so no activity field receives them.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'back'");
        viewBackIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'submit'");
        viewSubmitBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        ReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the check above stops any later unbind before it reaches
        // the nulled views.
        this.target = null;

        target.recyclerView = null;
        target.report_type_layout = null;
        target.report_type_tv = null;
        target.report_et = null;

        // Listeners are removed so the views no longer call into the activity after unbinding.
        viewReportTypeLayout.setOnClickListener(null);
        viewReportTypeLayout = null;
        viewBackIv.setOnClickListener(null);
        viewBackIv = null;
        viewSubmitBtn.setOnClickListener(null);
        viewSubmitBtn = null;
    }
}
