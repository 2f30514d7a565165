/*
 * Lists image paths in a RecyclerView, where the special entry "add" is drawn as a tile that asks
 * for another image. Taps go out through an optional OnReportAdapterListener: the add tile calls
 * onReportAddImage, and a picture's delete mark calls onReportDeleteImage with its position. The
 * list can be replaced with setList or grown one path at a time with addImage. Neither method
 * removes entries.
 */
package com.example.administrator.texttospeech.Home.Adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.listener.OnReportAdapterListener;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ViewHolder> {

    /**
     * Null until setList or addImage is called; getItemCount treats null as empty. The string
     * "add" in it marks the add tile.
     */
    private List<String> list;

    private Context context;
    private OnReportAdapterListener onReportAdapterListener;

    public ReportAdapter(Context context) {
        this.context = context;
    }

    /**
     * Takes the caller's list as is and redraws every row.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Creates the list on first use and appends the path at the end, after any "add" entry already
     * there. For example, a list of 2 grows to 3, and index 2 is announced as inserted.
     */
    public void addImage(String imagePath) {
        if (list == null) list = new ArrayList<>();
        list.add(imagePath);
        notifyItemInserted(list.size() - 1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent passed, the layout_ attributes on the row's root element are not applied.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report, null, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // An entry equal to "add" is the add tile. Every entry must be non-null, since equals is
        // called on it.
        if (list.get(position).equals("add")) {
            holder.report_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.report_add));
            // INVISIBLE rather than GONE keeps the delete mark's space in the layout.
            holder.delete_iv.setVisibility(View.INVISIBLE);
            holder.report_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReportAdapterListener != null) onReportAdapterListener.onReportAddImage();
                }
            });
        } else {
            holder.delete_iv.setVisibility(View.VISIBLE);
            // A holder that showed the add tile before keeps no add-image tap.
            holder.report_iv.setOnClickListener(null);
            // Glide loads the path into the picture, replacing the add image on a holder that
            // showed the tile before.
            Glide.with(context).load(list.get(position)).into(holder.report_iv);
            holder.delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position reported is the one from this bind.
                    if (onReportAdapterListener != null) onReportAdapterListener.onReportDeleteImage(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CardView report_cv;
        ImageView report_iv, delete_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            report_cv = (CardView) itemView.findViewById(R.id.report_cv);
            report_iv = (ImageView) itemView.findViewById(R.id.report_iv);
            delete_iv = (ImageView) itemView.findViewById(R.id.delete_iv);
        }
    }

    /**
     * The listener may be left unset, because every tap checks for null before calling out.
     */
    public void setOnReportAdapterClickListener(OnReportAdapterListener onReportAdapterListener) {
        this.onReportAdapterListener = onReportAdapterListener;
    }
}
