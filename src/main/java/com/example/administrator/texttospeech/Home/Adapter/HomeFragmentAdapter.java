/*
 * Binds HomeFragment's list into rows that show a picture, a title, a collect icon and a play
 * icon. The adapter holds no state of its own beyond the fragment and that list. Both icons are
 * read from each bean's isCollected and judge values at bind time, so what they show can change
 * only through the beans.
 */
package com.example.administrator.texttospeech.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.texttospeech.Bean.BBListBean;
import com.example.administrator.texttospeech.Home.Fragment.HomeFragment;
import com.example.administrator.texttospeech.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The Home tab's rows: picture, name, a collect icon and a play icon that follows the row's judge
 * flag. Taps go back to HomeFragment.play and HomeFragment.Collection.
 */
public class HomeFragmentAdapter extends BaseListViewAdapter {

    private HomeFragment fragment;
    /**
     * HomeFragment's own list, read as it is (never copied).
     */
    private List<BBListBean> listdata;

    public HomeFragmentAdapter(HomeFragment fragment, List<BBListBean> listdata) {
        // The fragment's context serves as the adapter's context, so the fragment must be attached
        // when the adapter is built.
        super(fragment.getContext());
        this.fragment = fragment;
        this.listdata = listdata;
    }

    @Override
    public int mCount() {
        return listdata.size();
    }

    @Override
    public void logic(ViewHolder holder, View convertView, final int position) {
        IViewHolder mIViewHolder = (IViewHolder) holder;
        BBListBean bean = listdata.get(position);

        // A null or empty image address shows the home_logo picture; otherwise Picasso loads the
        // image, with home_logo as the placeholder until it arrives.
        if (bean.getImg() != null && !"".equals(bean.getImg())) {
            Picasso.with(context).load(bean.getImg()).placeholder(R.mipmap.home_logo).into(mIViewHolder.img);
        } else {
            mIViewHolder.img.setImageResource(R.mipmap.home_logo);
        }
        mIViewHolder.TitleText.setText(bean.getName() != null ? bean.getName() : "");
        // NameText is always cleared, so it stays empty whatever the row held before.
        mIViewHolder.NameText.setText("");

        // A null flag hides the collect icon; 0 shows home_img (not collected), 1 home_img_fav.
        mIViewHolder.CollectionImg.setVisibility(bean.getIsCollected() != null ? View.VISIBLE : View.GONE);
        // Only 0 picks home_img; 1 or any other non-null value picks home_img_fav. A null flag
        // also picks home_img_fav, but the icon is already hidden.
        mIViewHolder.CollectionImg.setImageResource(bean.getIsCollected() != null && bean.getIsCollected() == 0 ? R.mipmap.home_img : R.mipmap.home_img_fav);
        mIViewHolder.CollectionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.Collection(position);
            }
        });

        // The play icon shows the row's playing state, which HomeFragment.play keeps.
        mIViewHolder.playImg.setImageResource(bean.isJudge() ? R.drawable.home_playbutton2 : R.drawable.img_playbutton);
        mIViewHolder.playImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read from the list at tap time, not from the bean captured at bind
                // time, so it reflects the list's content at that moment. The position goes along
                // so the fragment knows which row the tap concerns.
                fragment.play(listdata.get(position).getUrl(), position);
            }
        });
    }

    @Override
    public ViewHolder InstantiationView(View itemView) {
        IViewHolder mIViewHolder = new IViewHolder();

        mIViewHolder.img = (ImageView) itemView.findViewById(R.id.img);
        mIViewHolder.TitleText = (TextView) itemView.findViewById(R.id.TitleText);
        mIViewHolder.NameText = (TextView) itemView.findViewById(R.id.NameText);
        mIViewHolder.CollectionImg = (ImageView) itemView.findViewById(R.id.CollectionImg);
        mIViewHolder.playImg = (ImageView) itemView.findViewById(R.id.playImg);

        return mIViewHolder;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_home;
    }

    private class IViewHolder extends ViewHolder {
        ImageView img, CollectionImg, playImg;
        TextView TitleText, NameText;
    }
}
