/*
 * Reuses row views. getView inflates a row and builds its holder only when the ListView offers no
 * recycled view. It keeps the holder in the view's tag and reads it back on reuse. Subclasses
 * supply the count, the layout, the holder and the per-row filling, and they hold the data
 * themselves.
 */
package com.example.administrator.texttospeech.Base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A ListView adapter that inflates getLayoutView() once per row, keeps the row's views in its
 * ViewHolder and lets the subclass fill them in logic().
 */
public abstract class BaseListViewAdapter extends BaseAdapter {
    protected Context context;

    public BaseListViewAdapter(Context context) {
        this.context = context;
    }

    public abstract int mCount();

    public abstract void logic(ViewHolder holder, View convertView, int position);

    public abstract ViewHolder InstantiationView(View itemView);

    public abstract int getLayoutView();

    @Override
    public int getCount() {
        return mCount();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not a data item; getItemId also returns the position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutView(), parent, false);
            holder = InstantiationView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so logic must set every view it uses; otherwise a
        // recycled row shows the previous row's values.
        logic(holder, convertView, position);
        return convertView;
    }

    public class ViewHolder {
    }
}
