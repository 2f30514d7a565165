package com.example.administrator.texttospeech.Home.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.administrator.texttospeech.R;

/**
 * Bottom sheet of the pause markers for the synthesis text: the tapped one closes the sheet and is
 * reported as "[0.5秒]" or "[1秒]" (AudioSynthesisActivity turns them into SSML breaks).
 */
public class PauseDialog extends BottomDialog {

    public interface hd {
        void hd(String pause);
    }

    private hd listener;

    public PauseDialog(Context context, hd listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_pause);
        choice(R.id.pause05Text, "[0.5秒]");
        choice(R.id.pause1Text, "[1秒]");
        findViewById(R.id.noText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void choice(int id, final String pause) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.hd(pause);
            }
        });
    }
}
