/*
 * Lists the user's works with their name, type, date and length, and routes each row's taps. A tap
 * on the row goes only to the registered OnFileFragment2ItemClickListener, which is expected to
 * call itemClick later. The three action links call straight into the owning FileFragment with the
 * row position. The fragment and the list are both held as given, so changes to that list show
 * once the adapter is redrawn.
 */
package com.example.administrator.texttospeech.Home.Adapter;

import android.view.View;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.texttospeech.Bean.WorksList;
import com.example.administrator.texttospeech.Home.Activity.PlayActivity;
import com.example.administrator.texttospeech.Home.Fragment.FileFragment;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.listener.OnFileFragment2ItemClickListener;

import java.util.List;

/**
 * The user's works on the 作品 tab. A tap goes to the listener (FileFragment asks for storage
 * first), and itemClick then opens the player on the whole list at that work. 推荐, 导出 and 删除
 * call FileFragment.setAudit, fileExport and delete.
 */
public class FileFragment2Adapter extends BaseListViewAdapter {

    /**
     * The owning fragment supplies the context and receives setAudit, fileExport and delete for a
     * row.
     */
    private FileFragment fragment;
    private List<WorksList> listdata;
    /**
     * This stays null until setOnFileFragment2ItemClickListener is called, and until then row taps
     * are dropped.
     */
    private OnFileFragment2ItemClickListener mOnFileFragment2ItemClickListener;

    public FileFragment2Adapter(FileFragment fragment, List<WorksList> listdata) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.listdata = listdata;
    }

    public void setOnFileFragment2ItemClickListener(OnFileFragment2ItemClickListener listener) {
        this.mOnFileFragment2ItemClickListener = listener;
    }

    /**
     * Opens the player on the works list, starting at position.
     */
    public void itemClick(int position) {
        // A position outside the list, such as 5 on a list of 5, is ignored and not passed on.
        if (position < 0 || position >= listdata.size()) {
            return;
        }
        // The whole list goes to the player together with the start position as a string, so the
        // third row passes "2".
        PlayActivity.startPlayActivity(context, listdata, position + "");
    }

    @Override
    public int mCount() {
        return listdata.size();
    }

    @Override
    public void logic(ViewHolder holder, View convertView, final int position) {
        IViewHolder mIViewHolder = (IViewHolder) holder;
        WorksList bean = listdata.get(position);

        mIViewHolder.nameText.setText(bean.getName() != null ? bean.getName() : "");
        // Type 1 reads 合成音频 and 2 reads 录制音频; every other value, 0 or 3 alike, falls through to
        // 多人语音制作.
        mIViewHolder.typeText.setText(bean.getType() == 1 ? "合成音频" : (bean.getType() == 2 ? "录制音频" : "多人语音制作"));
        mIViewHolder.timeText.setText(bean.getCreateTime() != null ? bean.getCreateTime() : "");
        mIViewHolder.DurationText.setText(bean.getVoiceLength() != null ? bean.getVoiceLength() : "");

        // With no listener registered, a row tap does nothing, and itemClick is never called from
        // here.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFileFragment2ItemClickListener != null) {
                    mOnFileFragment2ItemClickListener.onFileFragment2ItemClick(position);
                }
            }
        });
        // Each action link passes only the index bound here, not the work itself.
        mIViewHolder.auditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.setAudit(position);
            }
        });
        mIViewHolder.exportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.fileExport(position);
            }
        });
        mIViewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.delete(position);
            }
        });
    }

    @Override
    public ViewHolder InstantiationView(View itemView) {
        IViewHolder mIViewHolder = new IViewHolder();
        mIViewHolder.nameText = (TextView) itemView.findViewById(R.id.nameText);
        mIViewHolder.typeText = (TextView) itemView.findViewById(R.id.typeText);
        mIViewHolder.timeText = (TextView) itemView.findViewById(R.id.timeText);
        mIViewHolder.DurationText = (TextView) itemView.findViewById(R.id.DurationText);
        mIViewHolder.auditText = (TextView) itemView.findViewById(R.id.auditText);
        mIViewHolder.exportText = (TextView) itemView.findViewById(R.id.exportText);
        mIViewHolder.deleteText = (TextView) itemView.findViewById(R.id.deleteText);
        return mIViewHolder;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_file2;
    }

    private class IViewHolder extends ViewHolder {
        TextView nameText, typeText, timeText, DurationText, auditText, exportText, deleteText;
    }
}
