/*
 * Shows the names of ReportType items in a RecyclerView and reports taps by position through
 * OnReportTypeAdpaterListener. setList replaces the whole list and redraws it; until it is called,
 * the adapter shows no rows.
 */
package com.example.administrator.texttospeech.Home.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.listener.OnReportTypeAdpaterListener;
import com.example.administrator.texttospeech.result.ReportType;

import java.util.List;

public class ReportTypeAdapter extends RecyclerView.Adapter<ReportTypeAdapter.ViewHolder> {
    /**
     * Null until setList is called. getItemCount treats null as zero rows, so onBindViewHolder
     * only runs once a list is set.
     */
    private List<ReportType> list;
    private OnReportTypeAdpaterListener onReportTypeAdpaterListener;

    public void setList(List<ReportType> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.type_tv.setText(list.get(position).getName());
        // The tap passes the bound position, not the ReportType, so the receiver has to look up
        // the item itself.
        holder.type_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReportTypeAdpaterListener != null) onReportTypeAdpaterListener.onReportTypeClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView type_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            type_tv = (TextView) itemView.findViewById(R.id.type_tv);
        }
    }

    /**
     * The listener is optional; a tap with no listener set does nothing.
     */
    public void setOnReportTypeAdpaterListener(OnReportTypeAdpaterListener onReportTypeAdpaterListener) {
        this.onReportTypeAdpaterListener = onReportTypeAdpaterListener;
    }

}
