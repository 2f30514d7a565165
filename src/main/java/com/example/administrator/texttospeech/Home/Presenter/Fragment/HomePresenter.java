package com.example.administrator.texttospeech.Home.Presenter.Fragment;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.BBListBean;
import com.example.administrator.texttospeech.Bean.FuncDescGetBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * The Home tab's server calls: banners, banner-tap statistics, the three function descriptions,
 * the sample rows (百变样音 / 智能主播) page by page, and collecting a sample.
 */
public class HomePresenter extends BasePresenter {
    private static final int PAGE_SIZE = 10;
    private int page = 1;

    public HomePresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /**
     * The Home banners. Answers List&lt;Map&lt;String,String&gt;&gt; with keys img and url.
     */
    public void carouselList(Callback callback) {
        post("home/carouselList", null, new TypeReference<List<Map<String, String>>>() {
        }.getType(), callback);
    }

    /**
     * Counts a tap (code "2" = a Home banner).
     */
    public void Statistics(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        post("statistics/add", map, null, null);
    }

    /**
     * The texts under the three functions. Answers FuncDescGetBean.
     */
    public void FuncDescGet(Callback callback) {
        post("home/funcDescGet", null, FuncDescGetBean.class, callback);
    }

    /**
     * The next page of sample rows of type "百变样音" or "智能主播" (智能主播 of the robot type
     * robotTypeId, all types when it is "null"); restart starts again at the first page. Answers
     * List&lt;BBListBean&gt;.
     */
    public void list(boolean restart, String type, String robotTypeId, Callback callback) {
        if (restart) {
            page = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", page++ + "");
        map.put("size", PAGE_SIZE + "");
        map.put("type", type);
        if (robotTypeId != null && !"null".equals(robotTypeId)) {
            map.put("robotTypeId", robotTypeId);
        }
        post("home/list", map, new TypeReference<List<BBListBean>>() {
        }.getType(), callback);
    }

    /**
     * Adds the sample to the user's collection (collect true) or removes it.
     */
    public void Collection(boolean collect, String type, String id, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("id", id);
        post(collect ? "collection/add" : "collection/delete", map, null, callback);
    }
}
