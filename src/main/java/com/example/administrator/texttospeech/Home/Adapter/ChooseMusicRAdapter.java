package com.example.administrator.texttospeech.Home.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.texttospeech.Bean.MusicCategoryListBean;
import com.example.administrator.texttospeech.R;

import java.util.List;

/**
 * The horizontal row of online music categories in ChooseMusicFragment. The chosen category is
 * the one whose judge flag is true; a tap reports its id and moves the highlight there.
 */
public class ChooseMusicRAdapter extends RecyclerView.Adapter<ChooseMusicRAdapter.ChooseMusicRViewHolder> {

    private Context context;
    private List<MusicCategoryListBean> mData;
    private hd selectListener; // 分类选择接口

    public ChooseMusicRAdapter(Context context, List<MusicCategoryListBean> mData, hd selectListener) {
        this.context = context;
        this.mData = mData;
        this.selectListener = selectListener;
    }

    @Override
    public ChooseMusicRViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_choose_music_r, parent, false);
        return new ChooseMusicRViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChooseMusicRViewHolder holder, final int position) {
        MusicCategoryListBean bean = mData.get(position);
        holder.nameText.setText(bean.getName() != null ? bean.getName() : "");
        // The chosen category: light blue background and blue text; the others grey text.
        if (bean.isJudge()) {
            holder.nameText.setBackgroundResource(R.drawable.xml_bg_light_blue_img6);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.ChooseMusicActivityTextColor4));
        } else {
            holder.nameText.setBackground(null);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.ChooseMusicActivityTextColor1));
        }
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListener.hdff(mData.get(position).getId());
                setStyle(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Marks only the category at choice as chosen (a negative choice clears the mark) and redraws.
     */
    public void setStyle(int choice) {
        for (MusicCategoryListBean bean : mData) {
            bean.setJudge(false);
        }
        if (choice >= 0 && choice < mData.size()) {
            mData.get(choice).setJudge(true);
        }
        notifyDataSetChanged();
    }

    public class ChooseMusicRViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;

        public ChooseMusicRViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.nameText);
        }
    }

    // 分类选择接口
    public interface hd {
        void hdff(String id);
    }
}
