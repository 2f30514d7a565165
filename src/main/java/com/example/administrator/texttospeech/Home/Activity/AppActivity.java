package com.example.administrator.texttospeech.Home.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.UserDataBean;
import com.example.administrator.texttospeech.Constants;
import com.example.administrator.texttospeech.Home.Fragment.FileFragment;
import com.example.administrator.texttospeech.Home.Fragment.HomeFragment;
import com.example.administrator.texttospeech.Home.Fragment.MeFragment;
import com.example.administrator.texttospeech.Home.Presenter.Fragment.MePresenter;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.AudioPlaybackUtil;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;

import kr.co.namee.permissiongen.PermissionGen;

/**
 * The app's main screen: the tabs 首页 (HomeFragment), 作品 (FileFragment) and 我的 (MeFragment),
 * each added once and shown or hidden (a shown tab reloads through LazyLoad). It also plays the
 * tabs' audio (one track at a time, see play/stop), hands the recommendation form's result to the
 * 作品 tab, and opens the 作品 tab when a saved work brings it back to the front.
 */
public class AppActivity extends BaseActivity {

    /**
     * What a tab is told about the track it asked for: start() once it plays, stop() when it ends,
     * fails or is stopped.
     */
    public interface PlayCallback {
        void start();

        void stop();
    }

    private static final String[] TAGS = {"home", "file", "me"};

    TextView homeText;
    TextView fileText;
    TextView meText;

    private HomeFragment homeFragment;
    private FileFragment fileFragment;
    private MeFragment meFragment;
    private Fragment[] fragments;
    /**
     * The tab shown: 0 首页, 1 作品, 2 我的.
     */
    private int current = 0;

    private AudioPlaybackUtil mAudioPlayback;
    /**
     * The callback of the track playing now, null when nothing plays.
     */
    private PlayCallback mPlayCallback;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_app;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAudioPlayback = new AudioPlaybackUtil();

        FragmentManager manager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            // All three are added at once; only the shown one loads (LazyLoad).
            homeFragment = new HomeFragment();
            fileFragment = new FileFragment();
            meFragment = new MeFragment();
            fragments = new Fragment[]{homeFragment, fileFragment, meFragment};
            FragmentTransaction transaction = manager.beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                transaction.add(R.id.fragmentLayout, fragments[i], TAGS[i]);
                if (i != current) {
                    transaction.hide(fragments[i]);
                }
            }
            transaction.commit();
        } else {
            // Recreated: the fragment manager has brought the fragments back, shown or hidden.
            homeFragment = (HomeFragment) manager.findFragmentByTag(TAGS[0]);
            fileFragment = (FileFragment) manager.findFragmentByTag(TAGS[1]);
            meFragment = (MeFragment) manager.findFragmentByTag(TAGS[2]);
            fragments = new Fragment[]{homeFragment, fileFragment, meFragment};
            current = savedInstanceState.getInt("tab", 0);
        }
        tabStyle();
        // The signed-in user's record, loaded as the 我的 tab loads it: the 作品 tab's
        // recommendation form sends its id (onActivityResult) before 我的 may have been opened.
        new MePresenter(this, mCompositeSubscriptions).info(new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                Constants.getConstants().setmUserDataBean(JSON.parseObject(data + "", new TypeReference<UserDataBean>() {
                }));
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", current);
    }

    public void homeTextClick() {
        showTab(0);
    }

    public void fileTextClick() {
        showTab(1);
    }

    public void meTextClick() {
        showTab(2);
    }

    /**
     * Shows tab i and hides the others; the audio of the tab left behind stops.
     */
    private void showTab(int i) {
        if (i == current) {
            return;
        }
        stop();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int j = 0; j < fragments.length; j++) {
            if (j == i) {
                transaction.show(fragments[j]);
            } else {
                transaction.hide(fragments[j]);
            }
        }
        transaction.commit();
        current = i;
        tabStyle();
    }

    private void tabStyle() {
        TextView[] tabs = {homeText, fileText, meText};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == current ? R.color.AboutUsTextColor2 : R.color.HomeFragmentHomeText2));
            tabs[i].getPaint().setFakeBoldText(i == current);
            tabs[i].invalidate();
        }
    }

    /**
     * judge true: stops what plays and plays url, telling cb start() once it plays and stop() when
     * it ends or fails. The callback of the track stopped here is dropped without a call: the
     * caller has already reset its rows. judge false: stops.
     */
    public void play(String url, boolean judge, final PlayCallback cb) throws IOException {
        mPlayCallback = null;
        mAudioPlayback.stop();
        if (!judge) {
            return;
        }
        mPlayCallback = cb;
        try {
            mAudioPlayback.play(url, new AudioPlaybackUtil.AudioPlaybackPlay() {
                @Override
                public void playStart() {
                    if (mPlayCallback == cb) {
                        cb.start();
                    }
                }

                @Override
                public void playEnd() {
                    if (mPlayCallback == cb) {
                        mPlayCallback = null;
                        cb.stop();
                    }
                }
            });
        } catch (IOException e) {
            mPlayCallback = null;
            cb.stop();
            throw e;
        }
    }

    /**
     * Stops the audio and tells the tab that asked for it (its rows show stopped again).
     */
    public void stop() {
        mAudioPlayback.stop();
        PlayCallback cb = mPlayCallback;
        mPlayCallback = null;
        if (cb != null) {
            cb.stop();
        }
    }

    /**
     * AddBgMusicActivity brings this screen back (CLEAR_TOP | SINGLE_TOP) after saving a work:
     * the 作品 tab is shown, and reloaded when it already was.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (current == 1) {
            fileFragment.LazyLoad();
        } else {
            showTab(1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // YourMotherBlastActivity (推荐设置), started by the 作品 tab: title, intro and picture of
        // the work offered for recommendation. The title goes as remarks, the intro and picture
        // as the JSON object auditRecord {"jj":..., "img":...}.
        if (requestCode == 10 && resultCode == 10 && data != null) {
            JSONObject auditRecord = new JSONObject();
            auditRecord.put("jj", data.getStringExtra("jj"));
            auditRecord.put("img", data.getStringExtra("img"));
            UserDataBean user = Constants.getConstants().getmUserDataBean();
            fileFragment.setAudit(data.getStringExtra("id"), data.getStringExtra("bt"), auditRecord.toJSONString(), user != null ? user.getId() : null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The 作品 tab asks for storage through this activity when it is not yet granted; its
        // answer belongs to the tab.
        if (requestCode == 1514) {
            PermissionGen.onRequestPermissionsResult(fileFragment, requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        mAudioPlayback.stop();
        mPlayCallback = null;
        super.onDestroy();
    }
}
