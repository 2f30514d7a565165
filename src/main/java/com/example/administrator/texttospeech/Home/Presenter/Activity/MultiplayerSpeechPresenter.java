package com.example.administrator.texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.HcypBean;
import com.example.administrator.texttospeech.Bean.RobotListBean;
import com.example.administrator.texttospeech.Bean.WorkDetailsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * The multi-voice screen's server calls: every robot voice at once (rows look voices up by id),
 * a spoken preview of one or more rows, and a work to re-edit.
 */
public class MultiplayerSpeechPresenter extends BasePresenter {
    public MultiplayerSpeechPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /**
     * All robot voices of every type. Answers List&lt;RobotListBean&gt;.
     */
    public void getRobotList(Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("size", "1000");
        post("robot/getRobotList", map, new TypeReference<List<RobotListBean>>() {
        }.getType(), callback);
    }

    /**
     * A work or draft of the user's, for editing again. Answers WorkDetailsBean.
     */
    public void getWorks(String id, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        post("works/getWorks", map, WorkDetailsBean.class, callback);
    }

    /**
     * Speaks the rows (parallel JSON arrays robotVoiceIds and text, volume, speechRate, pitchRate,
     * type 3). Answers HcypBean, whose resultUrl plays.
     */
    public void hcyp(Map<String, String> map, Callback callback) {
        post("works/hcyp", map, HcypBean.class, callback);
    }
}
