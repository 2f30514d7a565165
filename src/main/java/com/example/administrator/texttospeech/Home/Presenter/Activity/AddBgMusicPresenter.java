package com.example.administrator.texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.HcypBean;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * The add-music screen's server calls: noting a chosen track in the user's music history, making
 * the final audio (speech or recording, loops, delay, background music), and saving it as a work
 * or a draft.
 */
public class AddBgMusicPresenter extends BasePresenter {
    public AddBgMusicPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /**
     * Adds the track (name, url, voiceSize, voiceLength, backgroundMusicId) to the user's music
     * history.
     */
    public void HistoryAdd(Map<String, String> map) {
        post("music/historyAdd", map, null, null);
    }

    /**
     * Makes the audio from the fields and the files "backgroundMusic" and "voice" (both
     * optional). Answers HcypBean.
     */
    public void hcyp(Map<String, String> params, Map<String, File> files, Callback callback) {
        List<Map.Entry<String, File>> parts = new ArrayList<>();
        if (files != null) {
            for (Map.Entry<String, File> e : files.entrySet()) {
                parts.add(new AbstractMap.SimpleEntry<>(e.getKey(), e.getValue()));
            }
        }
        upload("works/hcypMusic", params, parts, HcypBean.class, callback);
    }

    /**
     * Saves a finished work. Answers the work's id as text.
     */
    public void add(Map<String, String> map, Callback callback) {
        post("works/add", map, null, callback);
    }

    /**
     * Saves a draft. Answers the draft's id as text.
     */
    public void saveTemp(Map<String, String> map, Callback callback) {
        post("works/saveTemp", map, null, callback);
    }
}
