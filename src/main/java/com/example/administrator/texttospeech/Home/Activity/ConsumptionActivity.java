/*
 * Shows the user's consumption records in a pull-to-refresh ListView whose adapter reads a list of
 * OrderListBean groups. ConsumptionPresenter loads the data through OrderList, where a true flag
 * means "start over" and false means "load more". The activity reloads from the start on every
 * onResume and on pull-down, and appends on pull-up. The view fields must already be assigned when
 * super.onCreate returns, because onCreate uses them straight away.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.OrderListBean;
import com.example.administrator.texttospeech.Home.Adapter.ConsumptionActivityTimeAdapter;
import com.example.administrator.texttospeech.Home.Presenter.Activity.ConsumptionPresenter;
import com.example.administrator.texttospeech.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ConsumptionActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    //标题
    TextView TitleText;
    //左上角图标
    ImageView LButton;
    SmartRefreshLayout smartRefreshLayout;
    ListView listview;

    /**
     * Each element is one group of orders, a List<OrderListBean>. The adapter holds this same list
     * instance, so changing it and then calling notifyDataSetChanged is how the screen updates.
     */
    private List<List<OrderListBean>> mdata;
    private ConsumptionActivityTimeAdapter mConsumptionActivityTimeAdapter;
    private ConsumptionPresenter mConsumptionPresenter;

    public static void startConsumptionActivity(Context context) {
        Intent intent = new Intent(context, ConsumptionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_consumption;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleText.setText("消费记录");

        LButton.setImageResource(R.mipmap.home_backw);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        // The presenter gets the base activity's mCompositeSubscriptions, so its requests are
        // tracked with the activity's other subscriptions.
        mConsumptionPresenter = new ConsumptionPresenter(this, mCompositeSubscriptions);
        mdata = new ArrayList<>();
        mConsumptionActivityTimeAdapter = new ConsumptionActivityTimeAdapter(this, mdata);
        listview.setAdapter(mConsumptionActivityTimeAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start and on every return to the foreground, so the first load happens
        // here and not in onCreate.
        OrderList(true);
    }

    /**
     * smartRefreshLayout 加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        OrderList(false);
        // The footer closes after 2000 ms whether or not the request has finished.
        refreshlayout.finishLoadMore(2000);
    }

    /**
     * smartRefreshLayout 刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        OrderList(true);
        refreshlayout.finishRefresh(2000);
    }

    //左上角    关闭
    public void left_buttonClick() {
        finish();
    }

    /**
     * With flg true, the list is emptied and the adapter notified before the request, so old rows
     * vanish at once. With false, the result is added after the existing groups. For example, a
     * refresh leaves 0 groups and then shows page one; a later load-more adds the next groups
     * after them.
     */
    private void OrderList(boolean flg) {
        if (flg) {
            mdata.clear();
            mConsumptionActivityTimeAdapter.notifyDataSetChanged();
        }

        mConsumptionPresenter.OrderList(flg, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                // Raw cast: the presenter's data must be a List whose elements fit mdata's element
                // type.
                List list = (List) data;
                mdata.addAll(list);
                mConsumptionActivityTimeAdapter.notifyDataSetChanged();
            }
        });
    }


}
