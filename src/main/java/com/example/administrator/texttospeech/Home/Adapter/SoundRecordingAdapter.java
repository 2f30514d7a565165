/*
 * Lists saved recordings, one AudioInformationBean per row, with the file name, the recording time
 * and the duration, plus two actions. Delete asks MediaUtil to remove the entry by its ID. Only in
 * the callback does it close the open swipe row and drop the bean from the list. Make opens
 * MakingAudioActivity for the bean. The list is the caller's own, so the removal changes it as
 * well.
 */
package com.example.administrator.texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.texttospeech.Bean.AudioInformationBean;
import com.example.administrator.texttospeech.Home.Activity.MakingAudioActivity;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.MediaUtil;
import com.example.administrator.texttospeech.Util.TimeStampUtil;
import com.example.administrator.texttospeech.View.SwipeLayout.SwipeLayoutManager;

import java.util.List;

/*
 *
 *   录音列表数据适配器
 *
 * */

public class SoundRecordingAdapter extends BaseListViewAdapter {

    private List<AudioInformationBean> data;
    /**
     * Set to the same context that is passed to super, and used by the delete and make actions.
     */
    private Context context;

    public SoundRecordingAdapter(Context context, List<AudioInformationBean> data) {
        super(context);
        this.context = context;
        this.data = data;
    }

    @Override
    public int mCount() {
        return data.size();
    }

    @Override
    public void logic(ViewHolder holder, View convertView, final int position) {
        IViewHolder mIViewHolder = (IViewHolder) holder;

        mIViewHolder.nameText.setText(data.get(position).getFileName());
        mIViewHolder.timeText.setText(new TimeStampUtil().stampToDate(data.get(position).getTime()));

        // The duration is divided by 1000 before it is passed to formatHoursMinutesSeconds; for
        // example, 65000 becomes 65.
        mIViewHolder.DurationText.setText(new TimeStampUtil().formatHoursMinutesSeconds(data.get(position).getDuration() / 1000));

        mIViewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list and the view change only when MediaUtil calls hdff back, and the row
                // stays until then.
                MediaUtil.DeleteMusicDatabase(context, data.get(position).getID(), new MediaUtil.hd() {
                    @Override
                    public void hdff() {
                        // Closing and then clearing the current swipe layout means the manager
                        // holds no reference to it when the rows are redrawn.
                        SwipeLayoutManager.getInstance().closeCurrentLayout();
                        SwipeLayoutManager.getInstance().clearCurrentLayout();

                        // The index is the one from this row's bind. notifyDataSetChanged rebinds
                        // the rows, so later rows get their new positions.
                        data.remove(position);
                        notifyDataSetChanged();

                    }
                });
            }
        });

        mIViewHolder.MakeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this adapter's context and the row's bean to MakingAudioActivity's static
                // starter.
                MakingAudioActivity.startMakingAudioActivity(context, data.get(position));
            }
        });

    }

    @Override
    public ViewHolder InstantiationView(View itemView) {
        IViewHolder mIViewHolder = new IViewHolder();

        mIViewHolder.nameText = (TextView) itemView.findViewById(R.id.nameText);
        mIViewHolder.timeText = (TextView) itemView.findViewById(R.id.timeText);
        mIViewHolder.MakeText = (TextView) itemView.findViewById(R.id.MakeText);

        mIViewHolder.DurationText = (TextView) itemView.findViewById(R.id.DurationText);
        mIViewHolder.deleteText = (TextView) itemView.findViewById(R.id.deleteText);

        return mIViewHolder;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_sound_recording;
    }

    private class IViewHolder extends ViewHolder {
        private TextView nameText, timeText, MakeText, DurationText, deleteText;
    }

}
