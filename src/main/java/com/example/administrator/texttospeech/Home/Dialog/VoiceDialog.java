/*
 * A bottom-anchored dialog with a single 0–100 volume bar, where volume always mirrors the bar's
 * position. The play button passes the current volume to hd.play without closing the dialog. The
 * OK button passes it to hd.ok and dismisses, and the cancel button just dismisses.
 */
package com.example.administrator.texttospeech.Home.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.example.administrator.texttospeech.R;

public class VoiceDialog extends Dialog {

    public interface hd {
        void ok(int i);

        void play(int i);
    }

    private hd listener;
    private SeekBar timeline;
    /**
     * This stays 0 when the two-argument constructor is used, so the bar then starts at 0.
     */
    private int volume;

    public VoiceDialog(Context context, hd listener) {
        super(context, R.style.HomeDialog);
        this.listener = listener;
    }

    public VoiceDialog(Context context, hd listener, int i) {
        super(context, R.style.HomeDialog);
        this.listener = listener;
        this.volume = i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_voice);
        timeline = findViewById(R.id.timeline);
        timeline.setMax(100);
        timeline.setProgress(volume);

        timeline.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Any progress change, whether from the user or from code, updates volume, so the
                // OK and play buttons always use the bar's current value.
                volume = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        findViewById(R.id.noImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.okImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.ok(volume);
                dismiss();
            }
        });
        findViewById(R.id.voiceImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preview only: the dialog stays open, and the value can still be changed before
                // OK.
                listener.play(volume);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        //设置显示位置
        params.gravity = Gravity.BOTTOM;
        //设置宽度
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(params);
    }
}
