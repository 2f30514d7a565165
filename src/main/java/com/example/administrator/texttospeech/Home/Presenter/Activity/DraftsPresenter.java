package com.example.administrator.texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.WorksList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * The drafts screen's server calls: the user's drafts page by page (optionally by name), and
 * deleting or renaming one.
 */
public class DraftsPresenter extends BasePresenter {
    private static final int PAGE_SIZE = 10;
    private int page = 1;

    public DraftsPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /**
     * The next page of drafts whose name contains name (all when name is null or empty);
     * isRefresh starts again at the first page. Answers List&lt;WorksList&gt;, never null.
     */
    public void worklist(boolean isRefresh, String name, final Callback callback) {
        if (isRefresh) {
            page = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", page++ + "");
        map.put("size", PAGE_SIZE + "");
        map.put("isTemp", "1");
        map.put("name", name);
        post("works/list", map, null, new Callback() {
            @Override
            public void getData(Object o) {
                List<WorksList> list = o == null ? null : ((JSONObject) o).getJSONArray("list").toJavaList(WorksList.class);
                callback.getData(list == null ? new ArrayList<WorksList>() : list);
            }
        });
    }

    /**
     * Deletes the draft.
     */
    public void delete(String id, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        post("works/delete", map, null, callback);
    }

    /**
     * Renames the draft: fields id and name.
     */
    public void update(Map<String, String> map, Callback callback) {
        post("works/update", map, null, callback);
    }
}
