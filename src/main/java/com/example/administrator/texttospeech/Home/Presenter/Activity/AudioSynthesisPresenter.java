package com.example.administrator.texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.HcypBean;
import com.example.administrator.texttospeech.Bean.RobotListBean;
import com.example.administrator.texttospeech.Bean.RobotTypeListBean;
import com.example.administrator.texttospeech.Bean.WorkDetailsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * The single-voice synthesis screen's server calls (also used by the robot picker and the Home
 * tab): robot types, robot voices page by page, a spoken preview of the text, and a work to
 * re-edit.
 */
public class AudioSynthesisPresenter extends BasePresenter {
    private static final int PAGE_SIZE = 10;
    private int page = 1;

    public AudioSynthesisPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /**
     * The next page of robot voices (of one type when typeId is not null); reset starts again at
     * the first page. Answers List&lt;RobotListBean&gt;.
     */
    public void getRobotList(boolean reset, Long typeId, Callback callback) {
        if (reset) {
            page = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", page++ + "");
        map.put("size", PAGE_SIZE + "");
        if (typeId != null) {
            map.put("typeId", typeId + "");
        }
        post("robot/getRobotList", map, new TypeReference<List<RobotListBean>>() {
        }.getType(), callback);
    }

    /**
     * Every robot type. Answers List&lt;RobotTypeListBean&gt;.
     */
    public void getAllList(Callback callback) {
        post("robot/getAllList", null, new TypeReference<List<RobotTypeListBean>>() {
        }.getType(), callback);
    }

    /**
     * Speaks the text (text, robotVoiceIds, volume, speechRate, pitchRate, type). Answers
     * HcypBean, whose resultUrl plays.
     */
    public void hcyp(Map<String, String> map, Callback callback) {
        post("works/hcyp", map, HcypBean.class, callback);
    }

    /**
     * A work or draft of the user's, for editing again. Answers WorkDetailsBean.
     */
    public void getWorks(String id, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        post("works/getWorks", map, WorkDetailsBean.class, callback);
    }
}
