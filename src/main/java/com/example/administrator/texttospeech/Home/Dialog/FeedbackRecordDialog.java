/*
 * Shows one ReplyBean in a centred dialog whose single 确定 button closes it.
 */
package com.example.administrator.texttospeech.Home.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.texttospeech.Bean.ReplyBean;
import com.example.administrator.texttospeech.R;

/**
 * Shows the answer to a feedback: the feedback, the reply and its time.
 */
public class FeedbackRecordDialog extends Dialog {
    /**
     * This may be null; onCreate then fills nothing in.
     */
    private ReplyBean replyBean;

    public FeedbackRecordDialog(Context context, ReplyBean replyBean) {
        super(context, R.style.HomeDialog);
        this.replyBean = replyBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_feedback_record);
        // With a null replyBean, the three texts keep whatever the layout gives them.
        if (replyBean != null) {
            ((TextView) findViewById(R.id.contentText)).setText("我的反馈：" + replyBean.getContent());
            ((TextView) findViewById(R.id.replyText)).setText("回复：" + replyBean.getReply());
            ((TextView) findViewById(R.id.replyTimeText)).setText(replyBean.getReplyTime() == null ? "" : replyBean.getReplyTime());
        }
        // 确定 only closes the dialog; nothing is reported back.
        findViewById(R.id.okText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Centring follows super.show, as in the other centred dialogs here, so the size set by
        // OkDialog.centre is the last one applied.
        super.show();
        OkDialog.centre(this);
    }
}
