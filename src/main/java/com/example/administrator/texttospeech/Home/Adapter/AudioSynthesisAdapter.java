/*
 * Binds each RobotListBean to a row that shows its name, its image and a choice marker. Picasso
 * loads the image, with home_moren as placeholder and as fallback. The choice lives in the beans
 * themselves as the judge flag, so it survives rebinding and is shared with whoever holds mData.
 * setStyle rewrites the flags and redraws. A tap first moves the mark, then passes the robot's id
 * to the hd listener given at construction.
 */
package com.example.administrator.texttospeech.Home.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Bean.RobotListBean;
import com.example.administrator.texttospeech.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The horizontal robot picker of AudioSynthesisActivity. The chosen robot is the one whose judge
 * flag is true; a tap chooses it and reports its id.
 */
public class AudioSynthesisAdapter extends RecyclerView.Adapter<AudioSynthesisAdapter.AudioSynthesisViewHolder> {

    private Context context;
    private List<RobotListBean> mData;
    /**
     * Must be non-null, because every tap calls it without a check.
     */
    private hd selectListener; // 主播选择接口

    public AudioSynthesisAdapter(Context context, List<RobotListBean> mData, hd selectListener) {
        this.context = context;
        // The list is kept by reference, so setStyle's flag changes also show in the caller's
        // list.
        this.mData = mData;
        this.selectListener = selectListener;
    }

    @Override
    public AudioSynthesisViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_audio_synthesis, parent, false);
        return new AudioSynthesisViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AudioSynthesisViewHolder holder, final int position) {
        RobotListBean bean = mData.get(position);
        // A null name shows as empty, so a recycled row does not keep the previous robot's name.
        holder.nameText.setText(bean.getName() != null ? bean.getName() : "");
        // A null or empty address falls back to the default picture. Setting it explicitly also
        // replaces any image left in a recycled row.
        if (bean.getImg() != null && !"".equals(bean.getImg())) {
            Picasso.with(context).load(bean.getImg()).placeholder(R.drawable.home_moren).into(holder.img);
        } else {
            holder.img.setImageResource(R.drawable.home_moren);
        }
        // The chosen robot gets the marker and the highlight colour.
        holder.ChoiceView.setVisibility(bean.isJudge() ? View.VISIBLE : View.INVISIBLE);
        holder.nameText.setTextColor(context.getResources().getColor(bean.isJudge() ? R.color.AboutUsTextColor2 : R.color.HomeFragmentHomeText1));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time. setStyle calls
                // notifyDataSetChanged, so every row is rebound and gets fresh listeners.
                setStyle(position);
                selectListener.hdff(mData.get(position).getId()); // 回调点击抉择主播的操作
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Marks only the robot at choice as chosen (a negative choice clears the mark) and redraws.
     */
    public void setStyle(int choice) {
        for (RobotListBean bean : mData) {
            bean.setJudge(false);
        }
        // An out-of-range choice, such as -1 or the list size, leaves all flags false, so no robot
        // is highlighted.
        if (choice >= 0 && choice < mData.size()) {
            mData.get(choice).setJudge(true);
        }
        notifyDataSetChanged();
    }

    public class AudioSynthesisViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView nameText;
        private View ChoiceView;

        public AudioSynthesisViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            nameText = (TextView) itemView.findViewById(R.id.nameText);
            ChoiceView = itemView.findViewById(R.id.ChoiceView);
        }
    }

    // 主播选择接口
    public interface hd {
        void hdff(Long id);
    }
}
