package com.example.administrator.texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Bean.AudioInformationBean;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.TimeStampUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * First step of making a work from a recording (制作, from SoundRecordingActivity): shows the
 * recording's name and length; 下一步 goes on to AddBgMusicActivity with a type "2" work whose
 * voice is the recording's file.
 */
public class MakingAudioActivity extends BaseActivity {

    ImageView LButton;
    TextView TitleText;
    TextView text;
    TextView nameText;
    TextView DurationText;

    private AudioInformationBean bean;

    public static void startMakingAudioActivity(Context context, AudioInformationBean bean) {
        Intent intent = new Intent(context, MakingAudioActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_making_audio;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("制作音频");
        text.setText("下一步");
        LButton.setImageResource(R.mipmap.home_backw);

        bean = (AudioInformationBean) getIntent().getSerializableExtra("bean");
        nameText.setText(bean.getFileName());
        DurationText.setText(new TimeStampUtil().formatHoursMinutesSeconds(bean.getDuration() / 1000));
    }

    public void left_buttonClick() {
        finish();
    }

    /**
     * 下一步: the recording becomes the voice ("voicepath") of a type "2" work. Its text is the
     * recording's name as a one-paragraph JSON array (AddBgMusicActivity reads text as one), and
     * the name, without extension, is offered when the work is saved.
     */
    public void right_buttonClick() {
        String name = bean.getFileName() != null ? bean.getFileName() : "";
        if (name.lastIndexOf('.') > 0) {
            name = name.substring(0, name.lastIndexOf('.'));
        }
        List<String> texts = new ArrayList<>();
        texts.add(name);

        HashMap<String, String> httpdata = new HashMap<>();
        httpdata.put("type", "2");
        httpdata.put("voicepath", bean.getFileUrl());
        httpdata.put("text", JSON.toJSONString(texts));
        httpdata.put("name", name);
        httpdata.put("volume", "100");
        httpdata.put("speechRate", "0");
        httpdata.put("pitchRate", "0");
        AddBgMusicActivity.startAddBgMusicActivity(this, httpdata);
    }
}
