/*
 * Lists RobotListBean entries with a picture, a name, a description and a play button, and marks
 * one entry as chosen. The chosen entry is the bean whose isJudge flag is true, shown by making
 * ChoiceView visible. Tapping a row calls setStyle to move the flag and redraw, then passes the
 * whole bean to the hd listener. Tapping the play button asks RobotSelectionActivity to play the
 * bean's url. The constructor casts the context to that activity, so any other context fails at
 * construction with a ClassCastException.
 */
package com.example.administrator.texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.texttospeech.Bean.RobotListBean;
import com.example.administrator.texttospeech.Home.Activity.RobotSelectionActivity;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.Img.PicassoEqualProportionTransformation2;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

/*
 *
 *  主播列表数据适配器
 *
 * */

public class RobotSelectionAdapter extends BaseListViewAdapter {

    /**
     * The context that was passed in, already cast, so that play can be called without a cast on
     * each tap.
     */
    private RobotSelectionActivity mRobotSelectionActivity;

    private hd selectListener; // 主播选择接口

    /**
     * The caller's list, held without copying; setStyle edits its flags.
     */
    private List<RobotListBean> mdata;

    public RobotSelectionAdapter(Context context, List<RobotListBean> data, hd selectListener) {
        super(context);
        mRobotSelectionActivity = (RobotSelectionActivity) context;
        mdata = data;
        this.selectListener = selectListener;
    }

    @Override
    public int mCount() {
        return mdata.size();
    }

    @Override
    public void logic(ViewHolder holder, View convertView, final int position) {
        IViewHolder mIViewHolder = (IViewHolder) holder;

        // Picasso is asked to load only when the image address is neither null nor empty.
        // Otherwise a null load cancels the view's pending load and clears its picture.
        if (mdata.get(position).getImg() != null && !"".equals(mdata.get(position).getImg()))
            Picasso.with(context).load(mdata.get(position).getImg()).transform(new PicassoEqualProportionTransformation2(mIViewHolder.img)).into(mIViewHolder.img);
        else
            Picasso.with(context).load((String) null).into(mIViewHolder.img);

        // A null name shows as empty text.
        mIViewHolder.TitleText.setText(mdata.get(position).getName() != null ? mdata.get(position).getName() : "");

        // ChoiceView is shown only for the bean with isJudge set. It is GONE on every other row,
        // including reused views.
        mIViewHolder.ChoiceView.setVisibility(mdata.get(position).isJudge() ? View.VISIBLE : View.GONE);

        mIViewHolder.playImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null url makes the play tap do nothing. An IOException from play is only
                // printed.
                if (mdata.get(position).getUrl() != null) {
                    try {
                        mRobotSelectionActivity.play(mdata.get(position).getUrl());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The whole row is the select target, and its listener is set again on each bind with the
        // current position. setStyle runs before hdff, so the flag has already moved when the
        // listener receives the bean.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStyle(position);
                selectListener.hdff(mdata.get(position)); // 回调点击抉择主播的操作
            }
        });

        mIViewHolder.contentText.setText(mdata.get(position).getDescription());
    }

    @Override
    public ViewHolder InstantiationView(View itemView) {
        IViewHolder mIViewHolder = new IViewHolder();

        mIViewHolder.img = (ImageView) itemView.findViewById(R.id.img);
        mIViewHolder.TitleText = (TextView) itemView.findViewById(R.id.TitleText);
        mIViewHolder.ChoiceView = itemView.findViewById(R.id.ChoiceView);
        mIViewHolder.playImg = (ImageView) itemView.findViewById(R.id.playImg);
        mIViewHolder.contentText = (TextView) itemView.findViewById(R.id.contentText);

        return mIViewHolder;
    }

    private class IViewHolder extends ViewHolder {
        ImageView img, playImg;
        TextView TitleText, contentText;
        View ChoiceView;
    }

    /**
     * Clears isJudge on every bean, then sets it on index choice. A negative value such as -1
     * clears the choice, and an index at or beyond the list size throws after all flags are
     * cleared. notifyDataSetChanged then rebinds every row.
     */
    public void setStyle(int choice) {
        for (RobotListBean typeBean : mdata) {
            typeBean.setJudge(false);
        }
        if (choice >= 0) {
            mdata.get(choice).setJudge(true);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_robot_selection;
    }

    // 主播选择接口
    public interface hd {
        /**
         * Receives the chosen bean itself, after setStyle has already marked it.
         */
        void hdff(RobotListBean data);

    }

}
