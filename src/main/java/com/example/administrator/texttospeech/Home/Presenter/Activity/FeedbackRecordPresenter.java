package com.example.administrator.texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.ReplyBean;
import com.example.administrator.texttospeech.Bean.feedbackListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * The user's feedback, page by page, and the answer to one.
 */
public class FeedbackRecordPresenter extends BasePresenter {
    private static final int SIZE = 10;

    private int page = 1;

    public FeedbackRecordPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /**
     * The next page (true: the first page); the callback gets a List of feedbackListBean, newest
     * first.
     */
    public void feedbackList(boolean refresh, Callback callback) {
        if (refresh) {
            page = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", page++);
        map.put("size", SIZE);
        post("feedback/list", map, new TypeReference<List<feedbackListBean>>() {
        }.getType(), callback);
    }

    /**
     * The answer to the feedback with this id (ReplyBean).
     */
    public void reply(String id, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        post("feedback/reply", map, ReplyBean.class, callback);
    }
}
