package com.example.administrator.texttospeech.Home.Presenter.Fragment;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.ExampleList;
import com.example.administrator.texttospeech.Bean.WorksList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * The Works tab's server calls: the user's works page by page, the demonstration works, deleting
 * a work, and applying for a work to be recommended. getNum() is the total count of the list last
 * answered.
 */
public class FilePresenter extends BasePresenter {
    private static final int PAGE_SIZE = 10;
    private int workPage = 1;
    private int examplePage = 1;
    private int num;

    public FilePresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /**
     * The total count of the list last answered (works or examples).
     */
    public int getNum() {
        return num;
    }

    /**
     * The next page of the user's works whose name contains keyword (all when null); refresh
     * starts again at the first page. Answers List&lt;WorksList&gt;, or null when the first page
     * is asked for and there are no works.
     */
    public void worklist(final boolean refresh, String keyword, final Callback callback) {
        if (refresh) {
            workPage = 1;
        }
        final int page = workPage++;
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", PAGE_SIZE + "");
        map.put("isTemp", "0");
        map.put("name", keyword);
        post("works/list", map, null, new Callback() {
            @Override
            public void getData(Object o) {
                JSONObject reply = o == null ? new JSONObject() : (JSONObject) o;
                num = reply.getIntValue("total");
                if (page == 1 && num == 0) {
                    callback.getData(null);
                    return;
                }
                List<WorksList> list = reply.getJSONArray("list") == null ? null : reply.getJSONArray("list").toJavaList(WorksList.class);
                callback.getData(list == null ? new ArrayList<WorksList>() : list);
            }
        });
    }

    /**
     * The next page of demonstration works; refresh starts again at the first page. Answers
     * List&lt;ExampleList&gt;.
     */
    public void examplelist(boolean refresh, final Callback callback) {
        if (refresh) {
            examplePage = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", examplePage++ + "");
        map.put("size", PAGE_SIZE + "");
        post("example/list", map, null, new Callback() {
            @Override
            public void getData(Object o) {
                JSONObject reply = o == null ? new JSONObject() : (JSONObject) o;
                num = reply.getIntValue("total");
                List<ExampleList> list = reply.getJSONArray("list") == null ? null : reply.getJSONArray("list").toJavaList(ExampleList.class);
                callback.getData(list == null ? new ArrayList<ExampleList>() : list);
            }
        });
    }

    /**
     * Deletes the work.
     */
    public void delete(String id, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        post("works/delete", map, null, callback);
    }

    /**
     * Applies for the work to be recommended, with the title (remarks), the intro and picture
     * (auditRecord) and the applicant.
     */
    public void setAudit(String id, String remarks, String auditRecord, String userId, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("remarks", remarks);
        map.put("auditRecord", auditRecord);
        map.put("userId", userId);
        post("works/setAudit", map, null, callback);
    }
}
