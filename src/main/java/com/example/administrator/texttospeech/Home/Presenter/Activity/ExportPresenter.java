/*
 * Posts the export request and, once the server answers, shows a toast saying the mail was sent;
 * the caller gets no callback and no result.
 */
package com.example.administrator.texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Util.ToastUtil;

import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * Sends a work's link to an e-mail address.
 */
public class ExportPresenter extends BasePresenter {

    public ExportPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /**
     * E-mails {name, resultUrl} to {email}.
     */
    public void export(Map map) {
        // A null type leaves the answer unparsed; the answer is ignored, and the toast appears
        // only when the call succeeds.
        post("export/email", map, null, new Callback() {
            @Override
            public void getData(Object o) {
                new ToastUtil(context).getToast(false, "已发送到邮箱").show();
            }
        });
    }
}
