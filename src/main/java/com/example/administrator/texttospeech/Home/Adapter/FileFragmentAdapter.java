package com.example.administrator.texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.administrator.texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.texttospeech.Bean.ExampleList;
import com.example.administrator.texttospeech.Home.Activity.AppActivity;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.listener.OnFileFragmentItemClickListener;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

/**
 * The example works the 作品 tab shows to a user without works of their own: the first 3, or all
 * after ckgd(true). A tap goes to the listener (FileFragment asks for storage first); itemClick
 * then plays the example through the host AppActivity, or stops it when it is the one playing.
 */
public class FileFragmentAdapter extends BaseListViewAdapter {

    private List<ExampleList> listdata;
    private OnFileFragmentItemClickListener mOnFileFragmentItemClickListener;
    /**
     * true: every example is shown; false: only the first 3.
     */
    private boolean all = false;
    /**
     * The row playing now, -1 when none.
     */
    private int playPosition = -1;

    public FileFragmentAdapter(Context context, List<ExampleList> listdata) {
        super(context);
        this.listdata = listdata;
    }

    public void setOnFileFragmentItemClickListener(OnFileFragmentItemClickListener listener) {
        this.mOnFileFragmentItemClickListener = listener;
    }

    /**
     * 查看更多 / 收起: shows every example, or the first 3.
     */
    public void ckgd(boolean all) {
        this.all = all;
        notifyDataSetChanged();
    }

    /**
     * Plays the example at position, or stops it when it is the one playing. The host must be an
     * AppActivity.
     */
    public void itemClick(int position) {
        if (position < 0 || position >= listdata.size()) {
            return;
        }
        boolean judge = playPosition != position;
        playPosition = judge ? position : -1;
        notifyDataSetChanged();
        AppActivity.PlayCallback callback = new AppActivity.PlayCallback() {
            @Override
            public void start() {
            }

            @Override
            public void stop() {
                playPosition = -1;
                notifyDataSetChanged();
            }
        };
        try {
            ((AppActivity) context).play(listdata.get(position).getResultUrl(), judge, callback);
        } catch (IOException e) {
            e.printStackTrace();
            playPosition = -1;
            notifyDataSetChanged();
        }
    }

    @Override
    public int mCount() {
        return all ? listdata.size() : Math.min(3, listdata.size());
    }

    @Override
    public void logic(ViewHolder holder, View convertView, final int position) {
        IViewHolder mIViewHolder = (IViewHolder) holder;
        ExampleList bean = listdata.get(position);

        if (bean.getImg() != null && !"".equals(bean.getImg())) {
            Picasso.with(context).load(bean.getImg()).placeholder(R.mipmap.home_logo).into(mIViewHolder.img);
        } else {
            mIViewHolder.img.setImageResource(R.mipmap.home_logo);
        }
        mIViewHolder.nameText.setText(bean.getName() != null ? bean.getName() : "");
        mIViewHolder.contentText.setText(text(bean.getText()));
        mIViewHolder.playImg.setImageResource(position == playPosition ? R.drawable.home_playbutton2 : R.drawable.img_playbutton);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFileFragmentItemClickListener != null) {
                    mOnFileFragmentItemClickListener.onFileFragmentItemClick(position);
                }
            }
        });
    }

    /**
     * The example's text: a JSON array of paragraphs is joined, anything else shown as it is.
     */
    private String text(String text) {
        if (text == null) {
            return "";
        }
        try {
            StringBuilder s = new StringBuilder();
            for (String item : JSON.parseArray(text, String.class)) {
                s.append(item);
            }
            return s.toString();
        } catch (Exception e) {
            return text;
        }
    }

    @Override
    public ViewHolder InstantiationView(View itemView) {
        IViewHolder mIViewHolder = new IViewHolder();
        mIViewHolder.img = (ImageView) itemView.findViewById(R.id.img);
        mIViewHolder.nameText = (TextView) itemView.findViewById(R.id.nameText);
        mIViewHolder.contentText = (TextView) itemView.findViewById(R.id.contentText);
        mIViewHolder.playImg = (ImageView) itemView.findViewById(R.id.playImg);
        return mIViewHolder;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_file;
    }

    private class IViewHolder extends ViewHolder {
        ImageView img, playImg;
        TextView nameText, contentText;
    }
}
