package com.example.administrator.texttospeech.Home.Presenter.Fragment;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.MusicCategoryListBean;
import com.example.administrator.texttospeech.Bean.MusicListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * The music picker's server calls: music categories, a category's tracks page by page, the
 * user's music history or collected music page by page, and collecting a track.
 */
public class ChooseMusicPresenter extends BasePresenter {
    private static final int PAGE_SIZE = 10;
    private int musicPage = 1;
    private int historyPage = 1;

    public ChooseMusicPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /**
     * Every music category. Answers List&lt;MusicCategoryListBean&gt;.
     */
    public void MusicCategoryList(Callback callback) {
        post("music/categoryList", null, new TypeReference<List<MusicCategoryListBean>>() {
        }.getType(), callback);
    }

    /**
     * The next page of tracks in the category; firstPage starts again at the first page. Answers
     * List&lt;MusicListBean&gt;.
     */
    public void MusicList(boolean firstPage, String categoryId, Callback callback) {
        if (firstPage) {
            musicPage = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", musicPage++ + "");
        map.put("size", PAGE_SIZE + "");
        map.put("categoryId", categoryId);
        post("music/list", map, new TypeReference<List<MusicListBean>>() {
        }.getType(), callback);
    }

    /**
     * The next page of the user's music history (more "历史") or collected music ("收藏");
     * firstPage starts again at the first page. Answers List&lt;MusicListBean&gt;.
     */
    public void History(boolean firstPage, String more, Callback callback) {
        if (firstPage) {
            historyPage = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", historyPage++ + "");
        map.put("size", PAGE_SIZE + "");
        map.put("more", more);
        post("music/history", map, new TypeReference<List<MusicListBean>>() {
        }.getType(), callback);
    }

    /**
     * Adds the track to the user's collected music (collect true) or removes it.
     */
    public void Collection(boolean collect, String musicId, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("musicId", musicId);
        post(collect ? "music/collect" : "music/uncollect", map, null, callback);
    }
}
