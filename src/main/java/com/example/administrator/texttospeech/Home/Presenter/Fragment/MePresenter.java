package com.example.administrator.texttospeech.Home.Presenter.Fragment;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.CarouselListBean;
import com.example.administrator.texttospeech.Home.Presenter.Activity.SignInPresenter;
import com.example.administrator.texttospeech.Util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * The Me tab's calls: its banners, the user's data, banner statistics, logging out and deleting
 * the account.
 */
public class MePresenter extends BasePresenter {

    public MePresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /**
     * The Me tab's banners (List of CarouselListBean).
     */
    public void carouselList(Callback callback) {
        post("me/carouselList", null, new TypeReference<List<CarouselListBean>>() {
        }.getType(), callback);
    }

    /**
     * The signed-in user (id, nickname, headPic, vipType, vipTime) as JSON: its text is the JSON.
     */
    public void info(Callback callback) {
        post("user/info", null, null, callback);
    }

    /**
     * Counts a banner tap: "2" home, "3" Me.
     */
    public void Statistics(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        post("statistics/add", map, null, null);
    }

    /**
     * Logs out (on the server, and on the device even when the call fails) and returns to signing
     * in.
     */
    public void logout() {
        Callback signOut = new Callback() {
            @Override
            public void getData(Object o) {
                SignInPresenter.signOut(context);
            }
        };
        post("user/logout", null, null, signOut, signOut);
    }

    /**
     * Deletes the account, then returns to signing in.
     */
    public void remove() {
        post("user/remove", null, null, new Callback() {
            @Override
            public void getData(Object o) {
                new ToastUtil(context).getToast(false, "账号已注销").show();
                SignInPresenter.signOut(context);
            }
        });
    }
}
