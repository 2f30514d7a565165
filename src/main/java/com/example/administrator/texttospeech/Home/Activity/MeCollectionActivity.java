/*
 * Shows the user's favourites in two tabs, 百变样音 and 智能主播, with the tab held as a string in type
 * and sent with every list request. Requests go through MeCollectionPayment, and each callback
 * appends its page to listdata, which is the list the adapter renders, then notifies the adapter.
 * Pull-to-refresh and tab clicks reload from an empty list, and load-more appends the next page.
 * One AudioPlaybackUtil is shared by play, stop and Collection, and playback is stopped on a tab
 * change, after unfavouriting and when the screen is destroyed.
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
import com.example.administrator.texttospeech.Bean.BBListBean;
import com.example.administrator.texttospeech.Home.Adapter.MeCollectionAdapter;
import com.example.administrator.texttospeech.Home.Presenter.Activity.MeCollectionPayment;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.AudioPlaybackUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**我的收藏*/
public class MeCollectionActivity extends BaseActivity implements OnRefreshListener , OnLoadMoreListener {
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.bbyyText)
    TextView bbyyText;
    @BindView(R.id.bbyyxhxText)
    TextView bbyyxhxText;
    @BindView(R.id.znzbText)
    TextView znzbText;
    @BindView(R.id.znzbxhxText)
    TextView znzbxhxText;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.listview)
    ListView listview;

    private MeCollectionPayment mMeCollectionPayment;
    private MeCollectionAdapter mMeCollectionAdapter;
    /**
     * This list is changed in place and never reassigned, because the adapter holds this same
     * instance; every change must be followed by notifyDataSetChanged.
     */
    private List<BBListBean> listdata=new ArrayList<>();
    /**
     * Only the two literal tab strings are ever assigned. The response guard in list compares
     * against this field, so it must be set before list is called.
     */
    private String type="百变样音";//百变样音//智能主播
    private AudioPlaybackUtil mAudioPlayback;//音频播放对象
    public static void startMeCollectionActivity(Context mContext) {
        Intent intent = new Intent(mContext, MeCollectionActivity.class);
        mContext.startActivity(intent);
    }
    @Override
    public int intiLayout() {
        return R.layout.home_activity_me_collection;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bound view fields are used right after super.onCreate, so they must already be bound
        // by then or these calls fail with null.
        LButton.setBackgroundResource(R.mipmap.home_backw);
        TitleText.setText("我的收藏");

        mAudioPlayback=new AudioPlaybackUtil();//音频播放对象

        mMeCollectionPayment = new MeCollectionPayment(this,mCompositeSubscriptions);//我的收藏的 接口处理 对象
        mMeCollectionAdapter = new MeCollectionAdapter(this,listdata);//适配器对象
        listview.setAdapter(mMeCollectionAdapter);//设置适配器
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        list(true);
    }
    @Override
    protected void onDestroy() {
        stop();
        super.onDestroy();
    }
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        list(false);
        // The indicator closes after a fixed 2000 ms delay, whenever the page response actually
        // arrives.
        refreshlayout.finishLoadMore(2000);
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        list(true);
        refreshlayout.finishRefresh(2000);
    }
    @OnClick(R.id.bbyyText)
    public void bbyyTextClick() {
        // The tab is switched before reloading so that both the request and its stale-response
        // guard use the new value.
        type="百变样音";
        list(true);
        stop();

        bbyyText.getPaint().setFakeBoldText(true);
        znzbText.getPaint().setFakeBoldText(false);
        bbyyText.setTextColor(getResources().getColor(R.color.HomeFragmentHomeText1));
        znzbText.setTextColor(getResources().getColor(R.color.HomeFragmentHomeText2));

        bbyyxhxText.setVisibility(View.VISIBLE);
        znzbxhxText.setVisibility(View.GONE);
    }
    @OnClick(R.id.znzbText)
    public void znzbTextClick() {
        type="智能主播";
        list(true);
        stop();
        bbyyText.getPaint().setFakeBoldText(false);
        znzbText.getPaint().setFakeBoldText(true);
        bbyyText.setTextColor(getResources().getColor(R.color.HomeFragmentHomeText2));
        znzbText.setTextColor(getResources().getColor(R.color.HomeFragmentHomeText1));

        bbyyxhxText.setVisibility(View.GONE);
        znzbxhxText.setVisibility(View.VISIBLE);
    }
    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }
    /**获取收藏列表*/
    private void list(boolean isFirstLoad) {
        // A reload empties the rows at once, so the previous tab's items disappear before the new
        // page arrives.
        if (isFirstLoad) {
            listdata.clear();
            mMeCollectionAdapter.notifyDataSetChanged();
        }
        // This captures the tab at request time. If 百变样音 is requested and the user switches to
        // 智能主播 before it answers, tab is 百变样音 and type is 智能主播, so that page is skipped.
        final String tab = type;
        mMeCollectionPayment.list(isFirstLoad,type, new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                // Each response is appended, so a reload relies on the clear above to avoid
                // duplicates; a response for a tab no longer shown is dropped.
                if (!tab.equals(type)) {
                    return;
                }
                // The callback result is assumed to be a List<BBListBean> delivered by the
                // presenter.
                List<BBListBean> mList= (List<BBListBean>) o;
                listdata.addAll(mList);
                mMeCollectionAdapter.notifyDataSetChanged();
            }
        });
    }
    /**从我的收藏取消收藏*/
    public void Collection(final int position){
        // The row is captured as an object before the request, so the callback removes it with
        // remove(Object) even if rows shifted in the meantime. If a reload already cleared it,
        // nothing is removed.
        final BBListBean bean = listdata.get(position);
        mMeCollectionPayment.Collection(bean.getType(), bean.getId(), new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                listdata.remove(bean);
                mMeCollectionAdapter.notifyDataSetChanged();

                mAudioPlayback.stop();//音频停止播放
            }
        });
    }
    /**开始播放*/
    public void play(String url) throws IOException {
        // Passing a null listener means no start or end notifications. An IOException from the
        // player is passed on to the caller.
        mAudioPlayback.play(url,null);
    }
    /**停止播放*/
    public void stop() {
        mAudioPlayback.stop();
    }
}
