package com.example.administrator.texttospeech.Home.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.texttospeech.R;

/**
 * Bottom sheet of the five speech rates, shown as 0.5x 0.75x 1.0x 1.25x 1.5x and sent to the
 * server as -500, -250, 0, 250, 500 (the rate range ToneOfVoiceSpeedDialog uses too). The current
 * rate is highlighted; the tapped one closes the sheet and is reported.
 */
public class SpeechRateDialog extends BottomDialog {

    public interface hd {
        void getNum(int y);
    }

    private static final int[] RATES = {-500, -250, 0, 250, 500};
    private static final int[] IDS = {R.id.rate1Text, R.id.rate2Text, R.id.rate3Text, R.id.rate4Text, R.id.rate5Text};

    private hd listener;
    private int current;

    public SpeechRateDialog(Context context, hd listener, int current) {
        super(context);
        this.listener = listener;
        this.current = current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_speech_rate);
        for (int i = 0; i < RATES.length; i++) {
            final int rate = RATES[i];
            TextView rateText = (TextView) findViewById(IDS[i]);
            rateText.setTextColor(getContext().getResources().getColor(rate == current ? R.color.AboutUsTextColor2 : R.color.HomeFragmentHomeText1));
            rateText.getPaint().setFakeBoldText(rate == current);
            rateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    listener.getNum(rate);
                }
            });
        }
        findViewById(R.id.noText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
