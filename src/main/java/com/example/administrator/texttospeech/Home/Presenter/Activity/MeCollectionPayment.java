package com.example.administrator.texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.BBListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * The favourites screen's server calls (despite the name, nothing here is about payment): the
 * user's collected samples of one kind page by page, and un-collecting one.
 */
public class MeCollectionPayment extends BasePresenter {
    private static final int PAGE_SIZE = 10;
    private int page = 1;

    public MeCollectionPayment(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /**
     * The next page of collected samples of type "百变样音" or "智能主播"; isFirstLoad starts again
     * at the first page. Answers List&lt;BBListBean&gt;.
     */
    public void list(boolean isFirstLoad, String type, Callback callback) {
        if (isFirstLoad) {
            page = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", page++ + "");
        map.put("size", PAGE_SIZE + "");
        map.put("type", type);
        post("collection/list", map, new TypeReference<List<BBListBean>>() {
        }.getType(), callback);
    }

    /**
     * Removes the sample from the user's collection.
     */
    public void Collection(String type, String id, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("id", id);
        post("collection/delete", map, null, callback);
    }
}
