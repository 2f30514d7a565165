package com.example.administrator.texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.OrderListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * The user's orders, grouped by month, page by page.
 */
public class ConsumptionPresenter extends BasePresenter {
    private static final int SIZE = 10;

    private int page = 1;

    public ConsumptionPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /**
     * The next page of months (true: the first page); the callback gets a List of months, each a
     * List of OrderListBean, newest first.
     */
    public void OrderList(boolean refresh, Callback callback) {
        if (refresh) {
            page = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", page++);
        map.put("size", SIZE);
        post("order/list", map, new TypeReference<List<List<OrderListBean>>>() {
        }.getType(), callback);
    }
}
