package com.example.administrator.texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.CheckBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * The update check: the versions newer than the installed one.
 */
public class ToUpdatePresenter extends BasePresenter {

    public ToUpdatePresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /**
     * Sends the installed version (appVersion, innerVersion); the callback gets the newer versions
     * (List of CheckBean, newest first), empty when this one is the latest.
     */
    public void Check(CheckBean bean, Callback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("appVersion", bean.getAppVersion());
        map.put("innerVersion", bean.getInnerVersion());
        post("app/check", map, new TypeReference<List<CheckBean>>() {
        }.getType(), callback);
    }
}
