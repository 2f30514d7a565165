package com.example.administrator.texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Util.ToastUtil;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * Sending feedback, and uploading local images (also for the recommendation screen).
 */
public class FeedbackPresenter extends BasePresenter {

    public FeedbackPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /**
     * Sends a feedback {content, imgs (comma-joined image URLs)}.
     */
    public void add(Map map, final Callback callback) {
        post("feedback/add", map, null, new Callback() {
            @Override
            public void getData(Object o) {
                new ToastUtil(context).getToast(false, "提交成功").show();
                callback.getData(o);
            }
        });
    }

    /**
     * Uploads the images at these local paths; the callback gets a JSON array of their URLs
     * (its text is the JSON).
     */
    public void multiUpload(List<String> paths, Callback callback) {
        List<Map.Entry<String, File>> files = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                files.add(new AbstractMap.SimpleEntry<String, File>("files", new File(path)));
            }
        }
        upload("upload/multiUpload", null, files, null, callback);
    }
}
