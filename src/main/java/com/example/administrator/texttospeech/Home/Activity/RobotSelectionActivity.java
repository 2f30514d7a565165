/*
 * Lets the user pick one robot, grouped by type, and returns it to the caller. On creation the
 * presenter loads the type list; the first type's robots are loaded into the list view, and
 * tapping a type in the horizontal strip reloads the list for that type. Pull-to-refresh reloads
 * and load-more appends. Tapping a robot row records it in selectedRobot, and the right title
 * button sends it back with result code 2 under the extra "bean"; the left button closes without
 * setting a result.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.RobotListBean;
import com.example.administrator.texttospeech.Bean.RobotTypeListBean;
import com.example.administrator.texttospeech.Home.Adapter.RobotAdapter;
import com.example.administrator.texttospeech.Home.Adapter.RobotSelectionAdapter;
import com.example.administrator.texttospeech.Home.Presenter.Activity.AudioSynthesisPresenter;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.AudioPlaybackUtil;
import com.example.administrator.texttospeech.Util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 机器人选择列表
 */

public class RobotSelectionActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    //标题栏
    ImageView LButton;

    TextView text;
    TextView TitleText;


    SmartRefreshLayout smartRefreshLayout;
    ListView listview;
    RecyclerView recyclerView;

    /**
     * Type whose robots are shown: set to the first type once the types load, changed by taps in
     * the type strip, and read by every getRobotList call.
     */
    private Long typeId;

    private AudioSynthesisPresenter mAudioSynthesisPresenter;
    private List<RobotListBean> mdata;
    private RobotSelectionAdapter mRobotSelectionAdapter;
    private RobotAdapter mRobotAdapter;
    /**
     * Stays null until a row is tapped; right_buttonClick refuses to return while it is null.
     */
    private RobotListBean selectedRobot;

    /**
     * context must be an Activity, since it is cast to start this screen for a result; this form
     * uses request code 100.
     */
    public static void startRobotSelectionActivity(Context context) {
        Activity activity = (Activity) context;
        Intent intent = new Intent(context, RobotSelectionActivity.class);
        activity.startActivityForResult(intent, 100);
    }

    public static void startRobotSelectionActivity(Context context, int requestCode) {
        Activity activity = (Activity) context;
        Intent intent = new Intent(context, RobotSelectionActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        TitleText.setText("机器人选择");
        text.setText("确定");
        LButton.setImageResource(R.mipmap.home_backw);
        smartRefreshLayout.setOnRefreshListener(this);//刷新监听
        smartRefreshLayout.setOnLoadMoreListener(this);//加载监听
        mAudioSynthesisPresenter = new AudioSynthesisPresenter(this, mCompositeSubscriptions);
        mAudioPlayback = new AudioPlaybackUtil();


        mdata = new ArrayList<>();
        // A null row from the adapter is ignored, so an earlier choice stays selected.
        mRobotSelectionAdapter = new RobotSelectionAdapter(this, mdata, new RobotSelectionAdapter.hd() {
            @Override
            public void hdff(RobotListBean robotListBean) {
                if (robotListBean == null) {
                    return;
                }
                selectedRobot = robotListBean;
            }
        });
        listview.setAdapter(mRobotSelectionAdapter);

        recyclerView.setFocusable(false);
        // Types scroll sideways in one row above the robot list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        mAudioSynthesisPresenter.getAllList(new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                List<RobotTypeListBean> list = (List<RobotTypeListBean>) data;
                // The first type is shown by default and its robots are loaded with a reset before
                // the type strip is filled.
                typeId = list.get(0).getId();
                getRobotList(true);
                mRobotAdapter = new RobotAdapter(RobotSelectionActivity.this, list, new RobotAdapter.hd() {
                    @Override
                    public void hdff(Long typeId) {
                        RobotSelectionActivity.this.typeId = typeId;
                        getRobotList(true);
                    }
                });
                recyclerView.setAdapter(mRobotAdapter);
            }
        });

    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_robot_selection;
    }

    /**
     * The system back key does nothing here; only left_buttonClick and right_buttonClick close the
     * screen.
     */
    @Override
    public void onBackPressed() {//导航栏返回

    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getRobotList(false);
        // The load-more spinner is ended after 2000 ms whether or not the data has arrived.
        refreshLayout.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getRobotList(true);
        // The refresh spinner is likewise ended after 2000 ms.
        refreshLayout.finishRefresh(2000);
    }


    public void left_buttonClick() {
        this.finish();
    }


    public void right_buttonClick() {
        if (selectedRobot == null) {
            new ToastUtil(this).getToast(false, "请先选择机器人").show();
            return;
        }
        Intent it = new Intent();
        it.putExtra("bean", selectedRobot);
        // The caller reads the robot from the extra "bean" when it receives result code 2.
        setResult(2, it);
        this.finish();
    }


    private void getRobotList(boolean isReset) {
        // A reset clears the rows before the request so the previous type's robots don't stay on
        // screen. Otherwise new rows are appended.
        // A later reset supersedes the requests before it: their late answers are dropped.
        if (isReset) {
            // Example: choosing type A sets resets to 1, then type B sets it to 2; A's answer
            // arrives carrying 1 and is ignored. Load-more keeps the current count, so its rows
            // are kept.
            resets++;
            mdata.clear();
            mRobotSelectionAdapter.notifyDataSetChanged();
        }
        final int reset = resets;

        mAudioSynthesisPresenter.getRobotList(isReset, typeId, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                if (reset != resets) {
                    return;
                }
                List<RobotListBean> list = (List<RobotListBean>) data;
                mdata.addAll(list);
                mRobotSelectionAdapter.notifyDataSetChanged();
            }
        });
    }

    private AudioPlaybackUtil mAudioPlayback;
    /**
     * Counts reset requests; each callback compares its captured value with this one.
     */
    private int resets;

    //播放
    public void play(String path) throws IOException {
        mAudioPlayback.play(path, null);
    }

    //停止试听
    public void stop() {
        mAudioPlayback.stop();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before teardown, so audio started here ends with the screen.
        stop();
        super.onDestroy();
    }


}
