/*
 * A dialog anchored to the bottom of the screen for picking a speaking volume, a pitch and one of
 * five speech-rate steps, with the starting values passed to the constructor. onCreate finds the
 * views, wires the clicks and then restores those starting values. The OK button reports all three
 * values through hd.hdff and closes the dialog, while the cancel button closes it without
 * reporting anything.
 */
package com.example.administrator.texttospeech.Home.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.example.administrator.texttospeech.R;

public class ToneOfVoiceSpeedDialog extends Dialog {

    public interface hd {
        void hdff(int volume, int speechRate, int pitchRate);
    }

    private hd listener;
    private ImageView[] imgs = new ImageView[5];
    private ImageView[] cimgs = new ImageView[5];
    /**
     * The five speech-rate steps, in the same order as imgs and cimgs: tapping cimgs[i] selects
     * nums[i] and shows imgs[i] as its marker.
     */
    private int[] nums = {-500, -250, 0, 250, 500};
    private SeekBar timeline;
    private SeekBar timeydline;

    /**
     * The constructor overwrites these defaults before onCreate reads them.
     */
    private int ivolume = 50;
    private int ispeechRate = 0;
    private int ipitchRate = 0;

    public ToneOfVoiceSpeedDialog(Context context, hd listener, int ivolume, int ispeechRate, int ipitchRate) {
        super(context, R.style.HomeDialog);
        this.listener = listener;
        this.ivolume = ivolume;
        this.ispeechRate = ispeechRate;
        this.ipitchRate = ipitchRate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_tone_of_voice_speed);
        timeline = findViewById(R.id.timeline);
        timeydline = findViewById(R.id.timeydline);
        timeline.setMax(100);
        // The pitch bar runs from 0 to 1000 so that subtracting 500 gives -500..500. For example,
        // progress 750 is reported as pitch 250.
        timeydline.setMax(1000);
        imgs[0] = findViewById(R.id.img6);
        imgs[1] = findViewById(R.id.img8);
        imgs[2] = findViewById(R.id.img10);
        imgs[3] = findViewById(R.id.img12);
        imgs[4] = findViewById(R.id.img14);

        cimgs[0] = findViewById(R.id.cimg6);
        cimgs[1] = findViewById(R.id.cimg8);
        cimgs[2] = findViewById(R.id.cimg10);
        cimgs[3] = findViewById(R.id.cimg12);
        cimgs[4] = findViewById(R.id.cimg14);

        View.OnClickListener o = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The tapped view is matched to its step by view id, so each cimgs entry needs a
                // distinct id in the layout.
                for (int i = 0; i < 5; i++) {
                    if (cimgs[i].getId() == view.getId()) {
                        ispeechRate = nums[i];
                        style(i);
                    }
                }
            }
        };
        for (ImageView ig : cimgs) {
            ig.setOnClickListener(o);
        }

        findViewById(R.id.noImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.okImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Volume is read straight from its bar, and pitch is shifted back by 500. Speech
                // rate comes from the last step chosen, or from the constructor value if no step
                // was tapped.
                listener.hdff(timeline.getProgress(), ispeechRate, timeydline.getProgress() - 500);
                dismiss();
            }
        });

        timeline.setProgress(ivolume);
        // This is the inverse of the OK mapping. For example, an initial pitch of -250 sets
        // progress 250.
        timeydline.setProgress(ipitchRate + 500);
        // If the initial speech rate matches none of the steps, no marker is shown, and that value
        // is reported unchanged on OK.
        for (int i = 0; i < nums.length; i++) {
            if (ispeechRate == nums[i]) {
                ispeechRate = nums[i];
                style(i);
                break;
            }
        }
    }

    /**
     * Hides every marker, then shows the one at arg, so exactly one is visible afterwards; arg
     * must be 0..4.
     */
    private void style(int arg) {
        for (ImageView ig : imgs) {
            ig.setVisibility(View.INVISIBLE);
        }
        imgs[arg].setVisibility(View.VISIBLE);
    }


    @Override
    public void show() {
        super.show();
        // The window attributes are changed after super.show(), so the dialog spans the full width
        // at the bottom. The decor padding is cleared so that no inset is left at the edges.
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
