/*
 * Shows a message with 确定 and 取消, and only 确定 reaches the hd listener. It also owns centre, the
 * shared step that AgreementDialog and FeedbackRecordDialog call after showing so they are placed
 * like this one.
 */
package com.example.administrator.texttospeech.Home.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.administrator.texttospeech.R;

/**
 * Asks to confirm a message: 确定 calls hd.hdff and closes, 取消 just closes.
 */
public class OkDialog extends Dialog {

    public interface hd {
        void hdff();
    }

    private String msg;
    private hd listener;

    public OkDialog(Context context, String msg, hd listener) {
        super(context, R.style.HomeDialog);
        this.msg = msg;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_ok);
        ((TextView) findViewById(R.id.msgText)).setText(msg);
        findViewById(R.id.okText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hdff runs before dismiss, so the confirmed action starts while the dialog is
                // still on screen.
                listener.hdff();
                dismiss();
            }
        });
        findViewById(R.id.noText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        centre(this);
    }

    /**
     * Centres the dialog, 85% of the screen wide.
     */
    static void centre(Dialog dialog) {
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is 85% of the display width in pixels, truncated to an int: a 1080-pixel
        // screen gives 918 and a 720-pixel one gives 612.
        params.width = (int) (dialog.getContext().getResources().getDisplayMetrics().widthPixels * 0.85);
        // The height wraps the content, so the dialog grows with the length of the message.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
    }
}
