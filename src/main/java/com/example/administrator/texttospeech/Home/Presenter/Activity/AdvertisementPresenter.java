package com.example.administrator.texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.example.administrator.texttospeech.Base.BasePresenter;

import rx.subscriptions.CompositeSubscription;

/**
 * The start-up ad.
 */
public class AdvertisementPresenter extends BasePresenter {

    public AdvertisementPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /**
     * Calls back with the ad (a JSONObject with "img"), or with null when there is none
     * or the call failed.
     */
    public void ad(Callback callback) {
        post("app/ad", null, null, callback, callback);
    }
}
