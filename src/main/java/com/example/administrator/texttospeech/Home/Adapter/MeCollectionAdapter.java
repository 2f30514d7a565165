/*
 * Shows a list of BBListBean items as rows with a picture, a title and a collect icon, and sends
 * taps back to the hosting MeCollectionActivity. It fills four hooks of BaseListViewAdapter:
 * mCount gives the row count, getLayoutView the row layout, InstantiationView looks up a row's
 * views into an IViewHolder, and logic fills that holder for one position. Both tap handlers cast
 * the context to MeCollectionActivity, so the adapter must be built with that activity as its
 * context.
 */
package com.example.administrator.texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.texttospeech.Bean.BBListBean;
import com.example.administrator.texttospeech.Home.Activity.MeCollectionActivity;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.Img.PicassoEqualProportionTransformation2;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

/*
 *
 *   我的收藏数据适配器
 *
 * */

public class MeCollectionAdapter extends BaseListViewAdapter {

    /**
     * The caller's own list, not a copy; mCount and logic read it afresh on every call.
     */
    private List<BBListBean> listdata;

    public MeCollectionAdapter(Context context, List<BBListBean> listdata) {
        super(context);
        this.listdata = listdata;
    }

    @Override
    public int mCount() {
        return listdata.size();
    }

    @Override
    public void logic(ViewHolder holder, View convertView, final int position) {
        IViewHolder mIViewHolder = (IViewHolder) holder;

        // Picasso is asked to load only when the image address is neither null nor empty.
        // Otherwise a null load cancels the view's pending load and clears its picture.
        if (listdata.get(position).getImg() != null && !"".equals(listdata.get(position).getImg()))
            Picasso.with(context).load(listdata.get(position).getImg()).transform(new PicassoEqualProportionTransformation2(mIViewHolder.img)).into(mIViewHolder.img);
        else
            Picasso.with(context).load((String) null).into(mIViewHolder.img);

        mIViewHolder.TitleText.setText(listdata.get(position).getName());

        // The second text line is always blanked, and no field of the bean is shown there.
        mIViewHolder.NameText.setText("");

        // A null collected flag hides the icon. Otherwise a value of 0 shows home_img and any
        // other value, such as 1, shows home_img_fav.
        mIViewHolder.CollectionImg.setVisibility(listdata.get(position).getIsCollected() != null ? View.VISIBLE : View.GONE);
        mIViewHolder.CollectionImg.setImageResource(listdata.get(position).getIsCollected() != null && listdata.get(position).getIsCollected() == 0 ? R.mipmap.home_img : R.mipmap.home_img_fav);
        // The listener keeps this bind's position, so Collection receives the index into listdata
        // that the row showed when it was last bound.
        mIViewHolder.CollectionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MeCollectionActivity) context).Collection(position);
            }
        });

        // The row's url is passed to play as is. An IOException from play is only printed, so a
        // failed play changes nothing in the list.
        mIViewHolder.playImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ((MeCollectionActivity) context).play(listdata.get(position).getUrl());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public ViewHolder InstantiationView(View itemView) {
        // Looks up the five views of a row once, so logic can reach them through the holder.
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
