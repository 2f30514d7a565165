/*
 * Lists WorksList drafts with their name, type label and creation time, through the base list
 * adapter. Each row has three click targets: the content view opens the draft, renameText asks for
 * a name, and deleteText deletes. Rename and delete both go back to the hosting DraftsActivity by
 * row position, and that activity makes the data change. The context must be a DraftsActivity,
 * because the constructor casts it.
 */
package com.example.administrator.texttospeech.Home.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.texttospeech.Bean.WorksList;
import com.example.administrator.texttospeech.Home.Activity.AudioSynthesisActivity;
import com.example.administrator.texttospeech.Home.Activity.DraftsActivity;
import com.example.administrator.texttospeech.Home.Activity.MultiplayerSpeechActivity;
import com.example.administrator.texttospeech.Home.Activity.PlayActivity;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.ToastUtil;
import com.example.administrator.texttospeech.View.SwipeLayout.SwipeLayoutManager;

import java.util.List;

/**
 * The drafts of DraftsActivity as swipe rows: a left swipe reveals 重命名 (asks for the new name,
 * then DraftsActivity.update) and 删除 (DraftsActivity.delete). Tapping a draft re-opens it for
 * editing: a synthesis (type 1) in AudioSynthesisActivity, a multi-voice work (type 3) in
 * MultiplayerSpeechActivity; a recording (type 2) has no editor and opens in the player.
 */
public class DraftsActivityAdapter extends BaseListViewAdapter {

    private DraftsActivity mDraftsActivity;
    private List<WorksList> listdata;

    public DraftsActivityAdapter(Context context, List<WorksList> listdata) {
        super(context);
        // The cast throws ClassCastException if the adapter is built with any other kind of
        // context.
        mDraftsActivity = (DraftsActivity) context;
        this.listdata = listdata;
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
        // Types 1 and 2 have their own labels. Any other value, not only 3, shows 多人语音制作.
        mIViewHolder.typeText.setText(bean.getType() == 1 ? "合成音频" : (bean.getType() == 2 ? "录制音频" : "多人语音制作"));
        mIViewHolder.timeText.setText(bean.getCreateTime() != null ? bean.getCreateTime() : "");

        mIViewHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any swiped-open row is closed and dropped from the manager before the draft is
                // opened.
                SwipeLayoutManager.getInstance().closeCurrentLayout();
                SwipeLayoutManager.getInstance().clearCurrentLayout();
                open(position);
            }
        });
        mIViewHolder.renameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rename(position);
            }
        });
        mIViewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDraftsActivity.delete(position);
            }
        });
    }

    /**
     * Re-opens the draft at position in the screen that made it.
     */
    private void open(int position) {
        WorksList bean = listdata.get(position);
        // Every type other than 1 and 3, including 2 and unknown values, falls through to the
        // player.
        switch (bean.getType()) {
            case 1:
                AudioSynthesisActivity.startAudioSynthesisActivity(context, bean.getId());
                break;
            case 3:
                MultiplayerSpeechActivity.startMultiplayerSpeechActivity(context, bean.getId());
                break;
            default:
                // The player gets the whole list and the row index as a string, for example "4"
                // for the fifth draft.
                PlayActivity.startPlayActivity(context, listdata, position + "");
                break;
        }
    }

    /**
     * Asks for the draft's new name (prefilled with the old one); an empty name is refused.
     */
    private void rename(final int position) {
        final EditText nameEdit = new EditText(context);
        nameEdit.setSingleLine(true);
        nameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        nameEdit.setText(listdata.get(position).getName());
        // Puts the cursor at the end of the prefilled name.
        nameEdit.setSelection(nameEdit.getText().length());
        new AlertDialog.Builder(context)
                .setTitle("重命名")
                .setView(nameEdit)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Concatenating with "" turns the Editable into a String. trim makes a
                        // name of only spaces count as empty.
                        String name = ("" + nameEdit.getText()).trim();
                        if ("".equals(name)) {
                            // The positive button still dismisses the dialog after this toast, so
                            // the user must start rename again.
                            new ToastUtil(context).getToast(false, "请输入名称").show();
                            return;
                        }
                        // The activity applies the new name itself, by row position.
                        mDraftsActivity.update(position, name);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public ViewHolder InstantiationView(View itemView) {
        IViewHolder mIViewHolder = new IViewHolder();
        mIViewHolder.contentView = itemView.findViewById(R.id.contentView);
        mIViewHolder.nameText = (TextView) itemView.findViewById(R.id.nameText);
        mIViewHolder.typeText = (TextView) itemView.findViewById(R.id.typeText);
        mIViewHolder.timeText = (TextView) itemView.findViewById(R.id.timeText);
        mIViewHolder.renameText = (TextView) itemView.findViewById(R.id.renameText);
        mIViewHolder.deleteText = (TextView) itemView.findViewById(R.id.deleteText);
        return mIViewHolder;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_drafts;
    }

    private class IViewHolder extends ViewHolder {
        View contentView;
        TextView nameText, typeText, timeText, renameText, deleteText;
    }
}
