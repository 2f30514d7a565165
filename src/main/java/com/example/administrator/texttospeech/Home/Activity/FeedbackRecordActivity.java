/*
 * Shows the user's feedback records in a list that supports pull-to-refresh and load-more, and
 * opens a dialog with the reply to a chosen record. The view fields at the bottom are filled by
 * the generated binding and are used right after super.onCreate, so binding has to happen inside
 * it. A refresh clears the list and passes true to the presenter, while load-more passes false.
 * Both append the delivered rows to the same mData list that the adapter displays.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.ReplyBean;
import com.example.administrator.texttospeech.Bean.feedbackListBean;
import com.example.administrator.texttospeech.Home.Adapter.FeedbackRecordAdapter;
import com.example.administrator.texttospeech.Home.Dialog.FeedbackRecordDialog;
import com.example.administrator.texttospeech.Home.Presenter.Activity.FeedbackRecordPresenter;
import com.example.administrator.texttospeech.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FeedbackRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    public static void startFeedbackRecordActivity(Context context) {
        Intent intent = new Intent(context, FeedbackRecordActivity.class);
        context.startActivity(intent);
    }

    private FeedbackRecordPresenter mFeedbackRecordPresenter;

    private FeedbackRecordAdapter mFeedbackRecordAdapter;

    /**
     * Shared with the adapter by reference; every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<feedbackListBean> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("反馈记录");
        LButton.setImageResource(R.mipmap.home_backw);
        mFeedbackRecordPresenter = new FeedbackRecordPresenter(this, mCompositeSubscriptions);
        mData = new ArrayList<>();
        // The adapter calls hdff with a record id; the reply for that id is fetched and shown in a
        // FeedbackRecordDialog.
        mFeedbackRecordAdapter = new FeedbackRecordAdapter(this, mData, new FeedbackRecordAdapter.hd() {
            @Override
            public void hdff(String id) {
                mFeedbackRecordPresenter.reply(id, new BasePresenter.Callback() {
                    @Override
                    public void getData(Object object) {
                        // The cast assumes the presenter delivers a ReplyBean for reply requests.
                        ReplyBean replyBean = (ReplyBean) object;
                        new FeedbackRecordDialog(FeedbackRecordActivity.this, replyBean).show();
                    }
                });
            }
        });
        listview.setAdapter(mFeedbackRecordAdapter);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // The first load is treated as a refresh, so the list starts empty.
        list(true);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_feedback_record;
    }

    public void left_buttonClick() {
        this.finish();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        list(false);
        // Closes the loading indicator after 2000 ms, whether or not the request has finished by
        // then.
        refreshlayout.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        list(true);
        refreshlayout.finishRefresh(2000);
    }

    private void list(boolean refresh) {
        if (refresh) {
            // Clearing before the request means stale rows never mix with the newly loaded ones.
            mData.clear();
            mFeedbackRecordAdapter.notifyDataSetChanged();
        }
        mFeedbackRecordPresenter.feedbackList(refresh, new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                // A raw List whose elements are expected to be feedbackListBean, because the
                // adapter reads mData as that type.
                List feedbackListBeen = (List) object;
                mData.addAll(feedbackListBeen);
                // For example, if a refresh returns zero items, mData stays empty and noView
                // becomes visible; any later page with rows hides it again.
                noView.setVisibility(mData.size() > 0 ? View.GONE : View.VISIBLE);
                mFeedbackRecordAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Set by FeedbackRecordActivity_ViewBinding and nulled by its unbind.
     */
    TextView TitleText;

    ImageView LButton;

    ListView listview;

    SmartRefreshLayout smartRefreshLayout;

    View noView;
}
