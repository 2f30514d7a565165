/*
 * Lists feedback entries, filling each row with its content, its creation time and a reply link.
 * The reply link shows only when the entry's isReply is 1. A tap on it hands that entry's id to
 * the hd listener given at construction, which decides what to do with it.
 */
package com.example.administrator.texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.texttospeech.Bean.feedbackListBean;
import com.example.administrator.texttospeech.R;

import java.util.List;

/**
 * The user's feedback: text and date, and 查看回复 once it has an answer (calls hd.hdff with its
 * id).
 */
public class FeedbackRecordAdapter extends BaseListViewAdapter {

    public interface hd {
        void hdff(String id);
    }

    private List<feedbackListBean> list;
    private hd listener;

    public FeedbackRecordAdapter(Context context, List<feedbackListBean> list, hd listener) {
        super(context);
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int mCount() {
        return list.size();
    }

    @Override
    public void logic(ViewHolder holder, View convertView, int position) {
        IViewHolder h = (IViewHolder) holder;
        final feedbackListBean bean = list.get(position);
        h.contentText.setText(bean.getContent());
        h.timeText.setText(bean.getCreateTime());
        // Only the value 1 shows the link; 0 or any other value hides it with GONE, so the row
        // keeps no space for it.
        h.replyText.setVisibility(bean.getIsReply() == 1 ? View.VISIBLE : View.GONE);
        // The listener is set again on every bind, so a tap reports the bean of the row just
        // filled and not one bound earlier to the same view.
        h.replyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.hdff(bean.getId());
            }
        });
    }

    @Override
    public ViewHolder InstantiationView(View itemView) {
        IViewHolder h = new IViewHolder();
        h.contentText = itemView.findViewById(R.id.contentText);
        h.timeText = itemView.findViewById(R.id.timeText);
        h.replyText = itemView.findViewById(R.id.replyText);
        return h;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_feedback_record;
    }

    private class IViewHolder extends ViewHolder {
        TextView contentText;
        TextView timeText;
        TextView replyText;
    }
}
