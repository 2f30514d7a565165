package com.example.administrator.texttospeech.Home.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Home.Fragment.ChooseMusicFragment;
import com.example.administrator.texttospeech.R;

import kr.co.namee.permissiongen.PermissionGen;

/**
 * Background-music picker, started for result by AddBgMusicActivity. Three pages, each a
 * ChooseMusicFragment in its own mode: 在线音乐 (online categories), 历史收藏 (history and
 * collection) and 本地音乐 (audio on the device). A track's 使用 returns it (result 2, extra
 * "MusicListBean") and closes this screen.
 */
public class ChooseMusicActivity extends BaseActivity {

    ImageView LButton;
    TextView TitleText;
    TextView onlineText;
    TextView historyText;
    TextView localText;
    ViewPager viewPager;

    private ChooseMusicFragment[] fragments;

    /**
     * Opens the picker; the chosen track comes back to activity under request code 100.
     */
    public static void startChooseMusicActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ChooseMusicActivity.class), 100);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_choose_music;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("选择音乐");
        LButton.setImageResource(R.mipmap.home_backw);

        // Each fragment's mode is set here, before the pager creates its view (operation()).
        fragments = new ChooseMusicFragment[]{
                new ChooseMusicFragment().getChooseMusicFragment(null),
                new ChooseMusicFragment().getChooseMusicFragment(true),
                new ChooseMusicFragment().getChooseMusicFragment(false)
        };
        viewPager.setOffscreenPageLimit(fragments.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabStyle(position);
                // Only the shown page may keep playing.
                for (int i = 0; i < fragments.length; i++) {
                    if (i != position && fragments[i].getView() != null) {
                        fragments[i].onPauseMusic();
                    }
                }
            }
        });
        tabStyle(0);
    }

    public void left_buttonClick() {
        finish();
    }

    public void onlineTextClick() {
        viewPager.setCurrentItem(0);
    }

    public void historyTextClick() {
        viewPager.setCurrentItem(1);
    }

    public void localTextClick() {
        viewPager.setCurrentItem(2);
    }

    private void tabStyle(int position) {
        TextView[] tabs = {onlineText, historyText, localText};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.ChooseMusicActivityTextColor4 : R.color.ChooseMusicActivityTextColor1));
            tabs[i].getPaint().setFakeBoldText(i == position);
            tabs[i].invalidate();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A page asks for storage (to download a track) through this activity when it is not yet
        // granted; the answer belongs to the page shown.
        if (requestCode == 1621) {
            PermissionGen.onRequestPermissionsResult(fragments[viewPager.getCurrentItem()], requestCode, permissions, grantResults);
        }
    }
}
