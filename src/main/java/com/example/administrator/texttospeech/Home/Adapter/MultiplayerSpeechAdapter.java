/*
 * Backs an editable list of speech lines, one MultiplayerSpeechBean per row, for
 * MultiplayerSpeechActivity. Each row's EditText writes every edit straight back into its bean.
 * The row's buttons call the activity to play one line, to change its speaker, or to stop playback
 * before the row is deleted. The bean list is the caller's own, so removals and text edits here
 * change it directly. Every click handler casts the context to MultiplayerSpeechActivity.
 */
package com.example.administrator.texttospeech.Home.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.texttospeech.Bean.MultiplayerSpeechBean;
import com.example.administrator.texttospeech.Bean.RobotListBean;
import com.example.administrator.texttospeech.Home.Activity.MultiplayerSpeechActivity;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MultiplayerSpeechAdapter extends BaseListViewAdapter {

    private List<RobotListBean> RobotListBeanList;

    private List<MultiplayerSpeechBean> MultiplayerSpeechBeanList;

    public MultiplayerSpeechAdapter(Context context, List<RobotListBean> RobotListBeanList, List<MultiplayerSpeechBean> MultiplayerSpeechBeanList) {
        super(context);
        this.RobotListBeanList = RobotListBeanList;
        this.MultiplayerSpeechBeanList = MultiplayerSpeechBeanList;
    }

    @Override
    public int mCount() {
        // The row count is the number of speech beans, not the number of robots.
        return MultiplayerSpeechBeanList.size();
    }

    @Override
    public void logic(ViewHolder holder, View convertView, final int position) {
        final IViewHolder mIViewHolder = (IViewHolder) holder;

        /*
        *  前两个编辑盒不显示删除
        *  其余的编辑盒显示删除
        * */
        mIViewHolder.deleteText.setVisibility(position != 0 && position != 1 ? View.VISIBLE : View.GONE);

        // A reused row drops the watcher of the row it showed before, then shows this row's text
        // (empty while null, which stays null).
        mIViewHolder.textEdit.removeTextChangedListener(mIViewHolder.watcher);
        mIViewHolder.textEdit.setText(MultiplayerSpeechBeanList.get(position).getText());

        // The new watcher is stored in the holder as well as added, so the next bind of this
        // recycled row can remove exactly this one. Without that step, old watchers would keep
        // writing text into the beans of rows that the view no longer shows.
        mIViewHolder.textEdit.addTextChangedListener(mIViewHolder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Concatenating with an empty string turns the Editable into a String. After any
                // edit the bean therefore holds a non-null value, which is an empty string when
                // the box is cleared.
                MultiplayerSpeechBeanList.get(position).setText("" + mIViewHolder.textEdit.getText());
            }
        });

        // A gender of 1 gets the male picture; every other value, such as 0 or 2, gets the female
        // one.
        mIViewHolder.GenderImg.setBackgroundResource(MultiplayerSpeechBeanList.get(position).getGender() == 1 ? R.drawable.img_male : R.drawable.img_female);
        // When the name is null, the label is left as it was rather than cleared.
        if (MultiplayerSpeechBeanList.get(position).getName() != null)
            mIViewHolder.spText.setText(MultiplayerSpeechBeanList.get(position).getName());

        mIViewHolder.AuditionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a null text shows the prompt toast. A cleared box holds an empty string and
                // goes on to the request like any other text.
                if (MultiplayerSpeechBeanList.get(position).getText() != null) {
                    // Two parallel one-element lists pair this row's id with its text at index 0.
                    // The result of getHttpData for them is handed to hcyp.
                    List<Long> VoiceMapIdList = new ArrayList<Long>();
                    List<String> TxtList = new ArrayList<String>();

                    VoiceMapIdList.add(MultiplayerSpeechBeanList.get(position).getId());
                    TxtList.add(MultiplayerSpeechBeanList.get(position).getText());

                    ((MultiplayerSpeechActivity) context).hcyp(((MultiplayerSpeechActivity) context).getHttpData(VoiceMapIdList, TxtList));

                } else {
                    new ToastUtil(context).getToast(false, "请输入文字内容").show();
                }
            }
        });

        mIViewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MultiplayerSpeechActivity) context).stop();
                // Playback is stopped before the bean is removed. notifyDataSetChanged then
                // rebinds the rows, so every listener picks up the shifted positions; for example,
                // deleting row 2 of 5 makes the old row 3 rebind as row 2.
                MultiplayerSpeechBeanList.remove(position);
                notifyDataSetChanged();

            }
        });

        // Tapping the speaker label passes this row's position to the activity's changeRole.
        mIViewHolder.spText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MultiplayerSpeechActivity) context).changeRole(position);
            }
        });
    }

    @Override
    public ViewHolder InstantiationView(View itemView) {
        IViewHolder mIViewHolder = new IViewHolder();

        mIViewHolder.textEdit = (EditText) itemView.findViewById(R.id.textEdit);
        mIViewHolder.GenderImg = (ImageView) itemView.findViewById(R.id.GenderImg);
        mIViewHolder.AuditionText = (TextView) itemView.findViewById(R.id.AuditionText);
        mIViewHolder.deleteText = (TextView) itemView.findViewById(R.id.deleteText);
        mIViewHolder.spText = (TextView) itemView.findViewById(R.id.spText);

        return mIViewHolder;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_multiplayer_speech;
    }

    private class IViewHolder extends ViewHolder {
        EditText textEdit;
        /**
         * The watcher most recently attached to textEdit, kept so that logic can detach it on the
         * next bind.
         */
        TextWatcher watcher;
        ImageView GenderImg;
        TextView AuditionText, deleteText, spText;
    }

}
