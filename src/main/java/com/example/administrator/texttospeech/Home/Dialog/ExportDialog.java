package com.example.administrator.texttospeech.Home.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.administrator.texttospeech.R;

/**
 * Bottom sheet of the ways to hand on a work. The tapped choice closes the sheet and is reported
 * by its tag: 1 QQ, 2 微信, 3 生成二维码, 4 链接, 5 导出, 6 下载.
 */
public class ExportDialog extends BottomDialog {

    public interface hd {
        void hdff(int tag);
    }

    private hd listener;

    public ExportDialog(Context context, hd listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_export);
        choice(R.id.qqText, 1);
        choice(R.id.wxText, 2);
        choice(R.id.qrText, 3);
        choice(R.id.linkText, 4);
        choice(R.id.exportText, 5);
        choice(R.id.downloadText, 6);
        findViewById(R.id.noText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void choice(int id, final int tag) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.hdff(tag);
            }
        });
    }
}
