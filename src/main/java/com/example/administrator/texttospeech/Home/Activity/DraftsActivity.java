/*
 * Shows the user's drafts in a searchable, pull-to-refresh list, and offers delete and rename
 * through the public delete and update methods. DraftsPresenter.worklist loads pages with a reset
 * flag and the search keyword held in name; results go into listdata, which the adapter shares.
 * Before list, delete and update change any data, each makes the same two SwipeLayoutManager
 * singleton calls. The list is first loaded in onCreate and again on search, pull-down and
 * pull-up.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.WorksList;
import com.example.administrator.texttospeech.Home.Adapter.DraftsActivityAdapter;
import com.example.administrator.texttospeech.Home.Presenter.Activity.DraftsPresenter;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.View.SwipeLayout.SwipeLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 草稿箱
 */
public class DraftsActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    //左上角图标
    ImageView LButton;
    //标题
    TextView TitleText;

    EditText searchEdit;

    ListView listview;
    SmartRefreshLayout smartRefreshLayout;

    private DraftsActivityAdapter mDraftsActivityAdapter;
    private DraftsPresenter mDraftsPresenter;

    /**
     * The same instance is passed to the adapter, so it must be changed in place and never
     * replaced.
     */
    private List<WorksList> listdata = new ArrayList<>();

    /**
     * The keyword is sent with every list request and starts as an empty string. It changes only
     * when the keyboard's search action fires, so refresh and load-more reuse the last submitted
     * keyword even if the box has since been edited.
     */
    private String name = "";

    public static void startDraftsActivity(Context context) {
        Intent intent = new Intent(context, DraftsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_drafts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LButton.setBackgroundResource(R.mipmap.home_backw);
        TitleText.setText("草稿箱");

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        mDraftsActivityAdapter = new DraftsActivityAdapter(this, listdata);
        listview.setAdapter(mDraftsActivityAdapter);

        mDraftsPresenter = new DraftsPresenter(this, mCompositeSubscriptions);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // String concatenation takes a snapshot of the current text as a String.
                    name = "" + searchEdit.getText();
                    list(true);
                    // Returning true consumes the search action. Any other action returns false
                    // and is left to default handling.
                    return true;
                }
                return false;
            }
        });

        list(true);
    }

    //左上角    关闭
    public void left_buttonClick() {
        finish();
    }

    /**
     * smartRefreshLayout 加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        list(false);
        refreshlayout.finishLoadMore(2000);
    }

    /**
     * smartRefreshLayout 刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        list(true);
        refreshlayout.finishRefresh(2000);
    }

    /**
     * With flg true, listdata is cleared and the adapter notified before the request; with false,
     * results are appended. The callback adds whatever List the presenter delivers.
     */
    private void list(boolean flg) {
        SwipeLayoutManager.getInstance().closeCurrentLayout();
        SwipeLayoutManager.getInstance().clearCurrentLayout();
        if (flg) {
            listdata.clear();
            mDraftsActivityAdapter.notifyDataSetChanged();
        }

        mDraftsPresenter.worklist(flg, name, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                List list = (List) data;
                listdata.addAll(list);
                mDraftsActivityAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * position indexes listdata when called, and get throws if it is out of range. The draft's id
     * is sent to the presenter, and the row is removed locally only in the success callback.
     */
    public void delete(final int position) {
        SwipeLayoutManager.getInstance().closeCurrentLayout();
        SwipeLayoutManager.getInstance().clearCurrentLayout();

        mDraftsPresenter.delete(listdata.get(position).getId(), new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                listdata.remove(position);
                mDraftsActivityAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The name parameter hides the search-keyword field, so the field is not changed here. The
     * presenter gets a map of id and new name. The local item is renamed only after the callback.
     */
    public void update(final int position, final String name) {
        SwipeLayoutManager.getInstance().closeCurrentLayout();
        SwipeLayoutManager.getInstance().clearCurrentLayout();


        Map<String, String> map = new HashMap<>();
        map.put("id", listdata.get(position).getId());
        map.put("name", name);
        mDraftsPresenter.update(map, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                listdata.get(position).setName(name);
                mDraftsActivityAdapter.notifyDataSetChanged();
            }
        });

    }
}
