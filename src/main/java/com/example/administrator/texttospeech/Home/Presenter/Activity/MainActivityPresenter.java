package com.example.administrator.texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.AppDataBean;
import com.example.administrator.texttospeech.Constants;

import rx.subscriptions.CompositeSubscription;

/**
 * The splash screen's call: the app data (company name) the server sends at start.
 */
public class MainActivityPresenter extends BasePresenter {

    public MainActivityPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /**
     * Puts the app data into Constants, then calls back; after a failed call it calls back with
     * null (the default app data stays), so the splash screen goes on.
     */
    public void getAppData(final Callback callback) {
        post("app/getAppData", null, AppDataBean.class, new Callback() {
            @Override
            public void getData(Object o) {
                if (o != null) {
                    Constants.getConstants().setmAppDataBean((AppDataBean) o);
                }
                callback.getData(o);
            }
        }, callback);
    }
}
