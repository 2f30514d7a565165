/*
 * Shows one image per row from a list of image address strings, each loaded by Picasso into the
 * row's ImageView. The overrides give the base adapter its row count, row layout, view holder and
 * binding code.
 */
package com.example.administrator.texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.administrator.texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.texttospeech.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The uploaded images of a feedback being written, one per row.
 */
public class FeedbackAdapter extends BaseListViewAdapter {
    private List<String> list;

    public FeedbackAdapter(Context context, List<String> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int mCount() {
        return list.size();
    }

    @Override
    public void logic(ViewHolder holder, View convertView, int position) {
        IViewHolder h = (IViewHolder) holder;
        // Picasso loads the string at this position as it is given, so each entry must be
        // something Picasso can load, such as a URL or a file path.
        Picasso.with(context).load(list.get(position)).into(h.img);
    }

    @Override
    public ViewHolder InstantiationView(View itemView) {
        IViewHolder h = new IViewHolder();
        h.img = itemView.findViewById(R.id.img);
        return h;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_feedback;
    }

    private class IViewHolder extends ViewHolder {
        ImageView img;
    }
}
