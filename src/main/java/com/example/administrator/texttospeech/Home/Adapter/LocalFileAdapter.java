/*
 * Lists File objects with their name, a size in KB or MB and the date last changed. size turns the
 * byte count into text, and TimeStampUtil formats the modification time.
 */
package com.example.administrator.texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.TimeStampUtil;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * The audio files of LocalFileActivity's folder: name, size and date last changed.
 */
public class LocalFileAdapter extends BaseListViewAdapter {

    private List<File> mData;

    public LocalFileAdapter(Context context, List<File> mData) {
        super(context);
        this.mData = mData;
    }

    @Override
    public int mCount() {
        return mData.size();
    }

    @Override
    public void logic(ViewHolder holder, View convertView, int position) {
        IViewHolder mIViewHolder = (IViewHolder) holder;
        File file = mData.get(position);
        mIViewHolder.nameText.setText(file.getName());
        // The length is read from the file when the row is bound, so the size shown matches the
        // file on disk at that moment.
        mIViewHolder.sizeText.setText(size(file.length()));
        // A new TimeStampUtil is made for each row. lastModified gives milliseconds since the
        // epoch, or 0 when the file cannot be read.
        mIViewHolder.timeText.setText(new TimeStampUtil().stampToDate(file.lastModified()));
    }

    /**
     * Bytes as "x.xxMB" from one megabyte up, else "x.xxKB".
     */
    private String size(long bytes) {
        // The switch point is 1048576 bytes (1024 × 1024): 1536 bytes reads "1.50KB", 1048576
        // reads "1.00MB" and 0 reads "0.00KB".
        if (bytes >= 1024 * 1024) {
            // Locale.CHINA fixes the decimal separator as '.', whatever the device's own locale
            // would use.
            return String.format(Locale.CHINA, "%.2fMB", bytes / (1024.0 * 1024.0));
        }
        return String.format(Locale.CHINA, "%.2fKB", bytes / 1024.0);
    }

    @Override
    public ViewHolder InstantiationView(View itemView) {
        IViewHolder mIViewHolder = new IViewHolder();
        mIViewHolder.nameText = (TextView) itemView.findViewById(R.id.nameText);
        mIViewHolder.sizeText = (TextView) itemView.findViewById(R.id.sizeText);
        mIViewHolder.timeText = (TextView) itemView.findViewById(R.id.timeText);
        return mIViewHolder;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_local_file;
    }

    private class IViewHolder extends ViewHolder {
        TextView nameText, sizeText, timeText;
    }
}
