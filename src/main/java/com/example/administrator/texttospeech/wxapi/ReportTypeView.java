/*
 * Shows a fixed-size popup listing ReportType items and reports which one the user picked. The
 * constructor inflates widget_report_type, binds the RecyclerView with ButterKnife, sets up the
 * window, and then attaches a ReportTypeAdapter that calls back into this class. A click at index
 * i is looked up in the list given to setList, passed to the OnReportTypeListener, and then the
 * popup closes. setList must be called before any click, because onReportTypeClick reads that
 * list.
 */
package com.example.administrator.texttospeech.wxapi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.texttospeech.Home.Adapter.ReportTypeAdapter;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.listener.OnReportTypeAdpaterListener;
import com.example.administrator.texttospeech.listener.OnReportTypeListener;
import com.example.administrator.texttospeech.result.ReportType;

import java.util.List;

public class ReportTypeView extends PopupWindow implements OnReportTypeAdpaterListener {

    private View view;
    private ReportTypeAdapter adapter;
    private Context mContext;
    private OnReportTypeListener onReportTypeListener;
    private List<ReportType> list;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public ReportTypeView(Context context,OnReportTypeListener onReportTypeListener) {
        this.mContext = context;
        view = LayoutInflater.from(mContext).inflate(
                R.layout.widget_report_type, null);
        // The binding must come before initViews, since initViews uses the recyclerView field that
        // the binding fills.
        ButterKnife.bind(this, view);
        this.onReportTypeListener=onReportTypeListener;
        setPopupWindow();
        initViews();
    }

    /**
     * The same list is kept here for onReportTypeClick, so the adapter's indexes refer to this
     * list.
     */
    public void setList(List<ReportType> list){
        this.list=list;
        adapter.setList(this.list);
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ReportTypeAdapter();
        adapter.setOnReportTypeAdpaterListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void setPopupWindow() {
        this.setContentView(this.view);
        // Sizes are in dp, converted with dip2px; at density 2, 180 by 200 becomes 360 by 400
        // pixels.
        this.setWidth(dip2px(180));
        this.setHeight(dip2px(200));
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The content view returns true for every touch, so touches that its children leave
        // unhandled are consumed here.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void onReportTypeClick(int i) {
        if (onReportTypeListener != null){
            // list.get(i) throws if setList has not been called or if i is outside the list.
            onReportTypeListener.onReportType(list.get(i));
        }
        // The popup is dismissed whether or not a listener was supplied.
        dismiss();
    }

    private int dip2px(float f) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, for example 1.5 × 201 =
        // 301.5, which becomes 302.
        return (int)(mContext.getResources().getDisplayMetrics().density * f + 0.5F);
    }
}
