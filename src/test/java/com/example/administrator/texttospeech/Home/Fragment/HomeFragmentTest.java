package com.example.administrator.texttospeech.Home.Fragment;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Constants;
import com.example.administrator.texttospeech.Home.Activity.*;
import com.example.administrator.texttospeech.HomeSteps;
import com.example.administrator.texttospeech.Host;
import com.example.administrator.texttospeech.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.server.AccountRoutes;

import static com.example.administrator.texttospeech.HomeSteps.image;
import static com.example.administrator.texttospeech.HomeSteps.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static int bannerTaps() {
        synchronized (AccountRoutes.LOCK) {
            return AccountRoutes.statistics.getOrDefault("2", 0);
        }
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void bannerCardsAndTitleIconsOpenTheirScreens() throws Exception {
        View home = HomeSteps.home(HomeSteps.signedIn());
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        HomeSteps.later(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        assertEquals(3, pager.getAdapter().getCount());
        int taps = bannerTaps();
        Host.click(pager.getChildAt(0));
        AgreementActivity page = Host.next(AgreementActivity.class);
        assertEquals("首页", ((TextView) page.findViewById(R.id.TitleText)).getText().toString());
        assertTrue(page.getIntent().getStringExtra("content").endsWith("/banner_1.html"));
        Host.waitFor(() -> bannerTaps() == taps + 1);

        Host.waitFor(() -> text(home, R.id.duorenIntroduceText).length() > 0);
        assertEquals("输入文字，一键合成自然流畅的语音", text(home, R.id.hechengIntroduceText));
        assertEquals("录制你的声音，再配上背景音乐", text(home, R.id.luzhiIntroduceText));
        assertEquals("多个角色轮流说话，制作情景对话", text(home, R.id.duorenIntroduceText));
        int[] views = {R.id.hechengView, R.id.luzhiView, R.id.duorenView, R.id.left_button, R.id.right_button};
        Class<?>[] screens = {AudioSynthesisActivity.class, SoundRecordingActivity.class,
                MultiplayerSpeechActivity.class, MeCollectionActivity.class, DraftsActivity.class};
        for (int i = 0; i < views.length; i++) {
            Host.click(home.findViewById(views[i]));
            Host.next(screens[i].asSubclass(android.app.Activity.class));
        }
    }

    @Test
    public void sampleTabsPageRefreshAndFilterByRobotType() throws Exception {
        View home = HomeSteps.home(HomeSteps.signedIn());
        ListView list = home.findViewById(R.id.listview);
        View layout = home.findViewById(R.id.smartRefreshLayout);
        Host.waitFor(() -> list.getChildCount() == 10);
        assertTrue(rows(list, R.id.TitleText).startsWith("超市促销 新店开业"));
        ((ScrollView) home.findViewById(R.id.IScrollView)).fullScroll(View.FOCUS_DOWN);
        HomeSteps.pull(layout, -400);
        Host.waitFor(() -> list.getChildCount() == 13);
        assertTrue(rows(list, R.id.TitleText).endsWith("会议通知 商品介绍 宣传口号 排队叫号"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.findViewById(R.id.IScrollView).scrollTo(0, 0);
        HomeSteps.pull(layout, 400);
        Host.waitFor(() -> list.getChildCount() == 10);

        Host.click(home.findViewById(R.id.znzbText));
        RecyclerView types = home.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, types.getVisibility());
        Host.waitFor(() -> rows(list, R.id.TitleText).startsWith("晓云主播 晓东主播"));
        Host.click(types.getChildAt(1).findViewById(R.id.nameText));
        Host.waitFor(() -> rows(list, R.id.TitleText).equals("豆豆主播 乐乐主播 甜甜主播"));
        Host.click(home.findViewById(R.id.bbyyText));
        assertEquals(View.GONE, types.getVisibility());
        Host.waitFor(() -> rows(list, R.id.TitleText).startsWith("超市促销"));
    }

    @Test
    public void aCollectedSampleIsMarkedOnceTheServerAnswersAndListedInCollection() throws Exception {
        View home = HomeSteps.home(HomeSteps.signedIn());
        ListView list = home.findViewById(R.id.listview);
        Host.waitFor(() -> list.getChildCount() > 2);
        for (int row = 1; row <= 2; row++) {
            list.getChildAt(row).findViewById(R.id.CollectionImg).performClick();
            assertEquals(R.mipmap.home_img, image(list.getChildAt(row), R.id.CollectionImg));
            int collected = row;
            Host.waitFor(() -> image(list.getChildAt(collected), R.id.CollectionImg) == R.mipmap.home_img_fav);
        }
        list.getChildAt(1).findViewById(R.id.CollectionImg).performClick();
        Host.waitFor(() -> image(list.getChildAt(1), R.id.CollectionImg) == R.mipmap.home_img);

        Host.click(home.findViewById(R.id.left_button));
        ListView mine = Host.next(MeCollectionActivity.class).findViewById(R.id.listview);
        Host.waitFor(() -> mine.getChildCount() > 0);
        assertEquals("温馨提示", rows(mine, R.id.TitleText));
    }

    @Test
    public void aRefusedCollectLeavesTheMark() throws Exception {
        View home = HomeSteps.home(HomeSteps.signedIn());
        ListView list = home.findViewById(R.id.listview);
        Host.waitFor(() -> list.getChildCount() > 0);
        Constants.getConstants().setToken("expired");
        Host.click(list.getChildAt(0).findViewById(R.id.CollectionImg));
        Host.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.home_img, image(list.getChildAt(0), R.id.CollectionImg));
    }

    private static boolean playing(ListView list, int row) {
        return image(list.getChildAt(row), R.id.playImg) == R.drawable.home_playbutton2;
    }

    @Test
    public void aPlayingRowIsMarkedUntilItEndsOrIsStopped() throws Exception {
        AppActivity app = HomeSteps.signedIn();
        View home = HomeSteps.home(app);
        ListView list = home.findViewById(R.id.listview);
        Host.waitFor(() -> list.getChildCount() > 1);
        Host.click(list.getChildAt(0).findViewById(R.id.playImg));
        assertTrue(playing(list, 0));
        assertTrue(HomeSteps.played.get(0).endsWith("/sample_1.wav"));
        HomeSteps.later(() -> !playing(list, 0));

        Host.click(list.getChildAt(0).findViewById(R.id.playImg));
        Host.click(list.getChildAt(1).findViewById(R.id.playImg));
        assertTrue(!playing(list, 0) && playing(list, 1));
        Host.click(list.getChildAt(1).findViewById(R.id.playImg));
        assertTrue(!playing(list, 1));

        Host.click(list.getChildAt(1).findViewById(R.id.playImg));
        Host.click(app.findViewById(R.id.fileText));
        assertTrue(!playing(list, 1));
    }
}
