package com.example.administrator.texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.VipListBean;
import com.example.administrator.texttospeech.Bean.WxPayBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * The VIP plans, and a new order for one of them.
 */
public class BuyingMembersPresenter extends BasePresenter {

    public BuyingMembersPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /**
     * The plans (List of VipListBean).
     */
    public void vipList(Callback callback) {
        post("vip/list", null, new TypeReference<List<VipListBean>>() {
        }.getType(), callback);
    }

    /**
     * Creates an unpaid order for the plan; the callback gets the WeChat pay parameters
     * (WxPayBean).
     */
    public void createOrder(String vipId, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("vipId", vipId);
        post("order/create", map, WxPayBean.class, callback);
    }
}
