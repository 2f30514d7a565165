/*
 * Lists update records, one row per CheckBean, showing its version behind a "版本 " label, its
 * creation time and its change notes.
 */
package com.example.administrator.texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.texttospeech.Bean.CheckBean;
import com.example.administrator.texttospeech.R;

import java.util.List;

/**
 * The newer versions the update check lists: version, date and what changed.
 */
public class ToUpdateAdapter extends BaseListViewAdapter {
    /**
     * The list is kept as given, so the rows follow its own order.
     */
    private List<CheckBean> list;

    public ToUpdateAdapter(Context context, List<CheckBean> list) {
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
        CheckBean bean = list.get(position);
        // The version is joined to the label by string concatenation, so version 2.1 shows as "版本
        // 2.1".
        h.versionText.setText("版本 " + bean.getAppVersion());
        // The time and the content are shown exactly as the bean gives them, with no formatting.
        h.timeText.setText(bean.getCreateTime());
        h.contentText.setText(bean.getContent());
    }

    @Override
    public ViewHolder InstantiationView(View itemView) {
        IViewHolder h = new IViewHolder();
        h.versionText = itemView.findViewById(R.id.versionText);
        h.timeText = itemView.findViewById(R.id.timeText);
        h.contentText = itemView.findViewById(R.id.contentText);
        return h;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_to_update;
    }

    private class IViewHolder extends ViewHolder {
        TextView versionText;
        TextView timeText;
        TextView contentText;
    }
}
