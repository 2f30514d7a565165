/*
 * Shows voice-type names as a RecyclerView of text cells and keeps one of them highlighted. A tap
 * first hands the item's id to the hd listener. setStyle then moves the isJudge flag to the tapped
 * item and redraws every row, so the beans in mData themselves carry the selection state.
 */
package com.example.administrator.texttospeech.Home.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.texttospeech.Bean.RobotTypeListBean;
import com.example.administrator.texttospeech.R;

import java.util.List;

/**
 * A row of selectable voice-type names. The selected item is the one whose isJudge flag is true.
 */
public class RobotAdapter extends RecyclerView.Adapter<RobotAdapter.RobotViewHolder> {

    private Context context;
    /**
     * The caller's list; setStyle changes its beans' flags in place. It must be non-null, since
     * getItemCount reads its size directly.
     */
    private List<RobotTypeListBean> mData;
    private hd selectListener; // 音色类型选择接口

    public RobotAdapter(Context context, List<RobotTypeListBean> mData, hd selectListener) {
        this.context = context;
        this.mData = mData;
        this.selectListener = selectListener;
    }

    @Override
    public RobotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //将自定义的布局文件转换为View
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_robot, parent, false);
        //根据上面每一项的布局创建出ViewHolder
        RobotViewHolder holder = new RobotViewHolder(view);
        //将创建好的holder返回后，在onBindViewHolder()方法中键入实例
        return holder;
    }

    @Override
    public void onBindViewHolder(RobotViewHolder holder, final int position) {
        // A null name shows as empty text, so a reused cell does not keep the previous name.
        holder.nameText.setText(mData.get(position).getName() != null ? mData.get(position).getName() : "");
        // Selected cells get AboutUsTextColor2 and all others get Activity_BackColor. Both cases
        // set a colour on every bind, so a reused cell never keeps its old highlight.
        holder.nameText.setBackgroundResource(mData.get(position).isJudge() ? R.color.AboutUsTextColor2 : R.color.Activity_BackColor);

        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives only the id, and it is called before the highlight moves.
                selectListener.hdff(mData.get(position).getId()); // 回调点击抉择音色类型的操作
                setStyle(position); // 设置背景色
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class RobotViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;

        public RobotViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.nameText);
        }

    }

    /**
     * Clears isJudge on every bean, then sets it on index choice. A negative choice such as -1
     * leaves nothing selected. A choice at or past mData.size() throws IndexOutOfBoundsException
     * after the flags are already cleared. The method ends with a full redraw.
     */
    public void setStyle(int choice) {
        for (RobotTypeListBean typeBean : mData) {
            typeBean.setJudge(false);
        }
        if (choice >= 0) {
            mData.get(choice).setJudge(true);
        }
        notifyDataSetChanged();
    }

    // 音色类型选择接口
    public interface hd {
        void hdff(Long id);

    }

}
