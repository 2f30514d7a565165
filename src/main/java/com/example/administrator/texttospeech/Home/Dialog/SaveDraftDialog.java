/*
 * A bottom dialog with two buttons, wired in onCreate to the listener passed to the constructor;
 * each tap closes the dialog and then calls one listener method.
 */
package com.example.administrator.texttospeech.Home.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.administrator.texttospeech.R;

/**
 * Asks "是否保存到草稿箱?" when an unsaved work is left: 保存 reports ok(), 不保存 no(); either
 * closes the dialog first.
 */
public class SaveDraftDialog extends BottomDialog {

    /**
     * One tap calls exactly one of these methods; closing the dialog any other way calls neither,
     * because the listener is used only by the two buttons.
     */
    public interface hd {
        void ok();

        void no();
    }

    private hd listener;

    public SaveDraftDialog(Context context, hd listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_save_draft);
        findViewById(R.id.okText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback, so it is already closing when the
                // listener acts on the choice.
                dismiss();
                listener.ok();
            }
        });
        findViewById(R.id.noText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.no();
            }
        });
    }
}
