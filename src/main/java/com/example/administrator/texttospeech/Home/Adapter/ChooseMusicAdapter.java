package com.example.administrator.texttospeech.Home.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.texttospeech.Bean.MusicListBean;
import com.example.administrator.texttospeech.Home.Fragment.ChooseMusicFragment;
import com.example.administrator.texttospeech.R;

import java.util.List;

/**
 * The tracks of one ChooseMusicFragment. Each row plays or pauses its track (the file on the
 * device when there is one, else the online url) through the OnPlayMusicListner, collects or
 * uncollects it (tracks with an id), downloads it (online tracks not yet on the device; the
 * progress shows on the button) and, once it is on the device, 使用 hands it back to
 * AddBgMusicActivity: result 2 with the track as extra "MusicListBean".
 */
public class ChooseMusicAdapter extends BaseListViewAdapter {

    public interface OnPlayMusicListner {
        void onPlayMusic(String url);

        void onPauseMusic();
    }

    private ChooseMusicFragment fragment;
    private List<MusicListBean> mData;
    private OnPlayMusicListner mOnPlayMusicListner;
    /**
     * The address playing now, null when nothing plays. Kept by address, not by row, so a reload
     * of the list does not move the mark to another track.
     */
    private String playUrl;

    public ChooseMusicAdapter(ChooseMusicFragment fragment, List<MusicListBean> mData) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.mData = mData;
    }

    public void setOnPlayMusicListner(OnPlayMusicListner listener) {
        this.mOnPlayMusicListner = listener;
    }

    @Override
    public int mCount() {
        return mData.size();
    }

    @Override
    public void logic(ViewHolder holder, View convertView, final int position) {
        IViewHolder mIViewHolder = (IViewHolder) holder;
        final MusicListBean bean = mData.get(position);
        final String url = playUrl(bean);
        final boolean local = !TextUtils.isEmpty(bean.getFileUrl());

        mIViewHolder.nameText.setText(bean.getName() != null ? bean.getName() : "");
        mIViewHolder.timeText.setText(bean.getVoiceLength() != null ? bean.getVoiceLength() : "");

        final boolean playing = url != null && url.equals(playUrl);
        mIViewHolder.playImg.setImageResource(playing ? R.drawable.home_playbutton2 : R.drawable.img_playbutton);
        mIViewHolder.playImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPlayMusicListner == null) {
                    return;
                }
                if (playing) {
                    playUrl = null;
                    mOnPlayMusicListner.onPauseMusic();
                } else {
                    // An empty address is refused by the listener ("资源缺失，无法播放").
                    playUrl = TextUtils.isEmpty(url) ? null : url;
                    mOnPlayMusicListner.onPlayMusic(url);
                }
                notifyDataSetChanged();
            }
        });

        // Only tracks the server knows (with an id) can be collected.
        mIViewHolder.CollectionImg.setVisibility(bean.getId() != null ? View.VISIBLE : View.GONE);
        mIViewHolder.CollectionImg.setImageResource(bean.getIsCollected() == 1 ? R.mipmap.home_img_fav : R.mipmap.home_img);
        mIViewHolder.CollectionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.Collection(mData.get(position).getIsCollected() != 1, position);
            }
        });

        // 下载 for online tracks not on the device; while downloading it shows the progress.
        boolean downloading = bean.getJd() > 0 && bean.getJd() < 100;
        mIViewHolder.downloadText.setVisibility(!local && !TextUtils.isEmpty(bean.getUrl()) ? View.VISIBLE : View.GONE);
        mIViewHolder.downloadText.setText(downloading ? bean.getJd() + "%" : "下载");
        mIViewHolder.downloadText.setEnabled(!downloading);
        mIViewHolder.downloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.downloadMusic(position, mData.get(position).getUrl());
            }
        });

        mIViewHolder.useText.setVisibility(local ? View.VISIBLE : View.GONE);
        mIViewHolder.useText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = fragment.getActivity();
                if (activity == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("MusicListBean", mData.get(position));
                activity.setResult(2, intent);
                activity.finish();
            }
        });
    }

    /**
     * The file on the device when there is one, else the online address.
     */
    private String playUrl(MusicListBean bean) {
        return !TextUtils.isEmpty(bean.getFileUrl()) ? bean.getFileUrl() : bean.getUrl();
    }

    @Override
    public ViewHolder InstantiationView(View itemView) {
        IViewHolder mIViewHolder = new IViewHolder();
        mIViewHolder.playImg = (ImageView) itemView.findViewById(R.id.playImg);
        mIViewHolder.nameText = (TextView) itemView.findViewById(R.id.nameText);
        mIViewHolder.timeText = (TextView) itemView.findViewById(R.id.timeText);
        mIViewHolder.CollectionImg = (ImageView) itemView.findViewById(R.id.CollectionImg);
        mIViewHolder.downloadText = (TextView) itemView.findViewById(R.id.downloadText);
        mIViewHolder.useText = (TextView) itemView.findViewById(R.id.useText);
        return mIViewHolder;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_choose_music;
    }

    private class IViewHolder extends ViewHolder {
        ImageView playImg, CollectionImg;
        TextView nameText, timeText, downloadText, useText;
    }
}
