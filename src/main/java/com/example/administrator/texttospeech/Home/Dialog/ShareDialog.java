package com.example.administrator.texttospeech.Home.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.administrator.texttospeech.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Bottom sheet of the share platforms 微信 and QQ. The tapped one closes the sheet and is reported
 * with an empty content (the callers share their own link).
 */
public class ShareDialog extends BottomDialog {

    public interface hd {
        void hdff(SHARE_MEDIA media, String content);
    }

    private hd listener;

    public ShareDialog(Context context, hd listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_share);
        choice(R.id.wxText, SHARE_MEDIA.WEIXIN);
        choice(R.id.qqText, SHARE_MEDIA.QQ);
        findViewById(R.id.noText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void choice(int id, final SHARE_MEDIA media) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.hdff(media, "");
            }
        });
    }
}
