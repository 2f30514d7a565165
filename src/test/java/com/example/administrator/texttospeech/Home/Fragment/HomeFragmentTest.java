/*
 * Drives the home tab of a freshly signed-in tab screen the way a user would, against the server
 * Host starts, and checks what comes back: the banner and the entry cards, the sample list's
 * paging and tab filtering, collecting samples, and sample playback. Each test gets a new account
 * from Host.signedIn(), so collect state left by one test cannot reach another. Replies arrive on
 * other threads, so each check after a tap goes through Host.waitFor. Checks that also need
 * virtual time to pass, such as image loading or playback, go through waitWhileTimePasses.
 */
package com.example.administrator.texttospeech.Home.Fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.example.administrator.texttospeech.*;
import com.example.administrator.texttospeech.Home.Activity.*;
import com.example.administrator.texttospeech.Host;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import static com.example.administrator.texttospeech.HomeSteps.*;
import static com.example.administrator.texttospeech.Host.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Destroys every screen still alive so its worker threads stop before the next test sets the
     * host up again.
     */
    @After
    public void leave() {
        Host.leave();
    }

    @Test
    public void bannerCardsAndTitleIconsOpenTheirScreens() throws Exception {
        View home = fragmentView(signedIn(), "home");
        ViewPager pager = (ViewPager) ((ViewGroup) view(home, R.id.banner)).getChildAt(0);
        // The banner image loads asynchronously, so virtual time is advanced 100 ms a turn until
        // the first page shows a drawable.
        waitWhileTimePasses(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        assertEquals(3, pager.getAdapter().getCount());
        int taps = bannerTaps("2");
        Host.click(pager.getChildAt(0));
        // Host.next fails unless the next started intent targets AgreementActivity, and only then
        // creates that screen.
        AgreementActivity page = Host.next(AgreementActivity.class);
        assertEquals("首页", text(page, R.id.TitleText));
        assertTrue(page.getIntent().getStringExtra("content").endsWith("/banner_1.html"));
        // The tap is counted on the server after the screen opens, so the count is awaited rather
        // than asserted.
        Host.waitFor(() -> bannerTaps("2") == taps + 1);

        // The introduce texts come from a server reply, so one non-empty text marks that they have
        // all arrived.
        Host.waitFor(() -> text(home, R.id.duorenIntroduceText).length() > 0);
        assertEquals("输入文字，一键合成自然流畅的语音", text(home, R.id.hechengIntroduceText));
        assertEquals("录制你的声音，再配上背景音乐", text(home, R.id.luzhiIntroduceText));
        int[] views = {R.id.hechengView, R.id.luzhiView, R.id.duorenView, R.id.left_button, R.id.right_button};
        Class<?>[] screens = {AudioSynthesisActivity.class, SoundRecordingActivity.class,
                MultiplayerSpeechActivity.class, MeCollectionActivity.class, DraftsActivity.class};
        for (int i = 0; i < views.length; i++) {
            click(home, views[i]);
            // views[i] and screens[i] are paired by index, and each tap must start exactly that
            // screen; asSubclass is needed because the array holds Class<?>.
            Host.next(screens[i].asSubclass(android.app.Activity.class));
        }
    }

    @Test
    public void sampleTabsPageRefreshAndFilterByRobotType() throws Exception {
        View home = fragmentView(signedIn(), "home");
        ListView list = list(home);
        Host.waitFor(() -> list.getChildCount() == 10);
        assertTrue(rows(list, R.id.TitleText).startsWith("超市促销 新店开业"));
        // A scroll far past the end clamps to the bottom, so the upward pull below reaches the
        // load-more edge: 10 rows become 13.
        view(home, R.id.IScrollView).scrollTo(0, 99999);
        pull(view(home, R.id.smartRefreshLayout), -400);
        Host.waitFor(() -> list.getChildCount() == 13);
        assertTrue(rows(list, R.id.TitleText).endsWith("会议通知 商品介绍 宣传口号 排队叫号"));
        // Lets the load-more refresh close before the next pull; Host.pull notes a refresh closes
        // 2 s after it starts.
        idleFor(2000);
        view(home, R.id.IScrollView).scrollTo(0, 0);
        pull(view(home, R.id.smartRefreshLayout), 400);
        Host.waitFor(() -> list.getChildCount() == 10);

        click(home, R.id.znzbText);
        RecyclerView types = view(home, R.id.recyclerView);
        assertEquals(View.VISIBLE, types.getVisibility());
        Host.waitFor(() -> rows(list, R.id.TitleText).startsWith("晓云主播 晓东主播"));
        // Picking the second robot type narrows the list to that type's three samples.
        click(types.getChildAt(1), R.id.nameText);
        Host.waitFor(() -> rows(list, R.id.TitleText).equals("豆豆主播 乐乐主播 甜甜主播"));
        click(home, R.id.bbyyText);
        assertEquals(View.GONE, types.getVisibility());
    }

    @Test
    public void aSampleIsMarkedCollectedOnceTheServerAgreesAndListedInCollection() throws Exception {
        View home = fragmentView(signedIn(), "home");
        ListView list = list(home);
        Host.waitFor(() -> list.getChildCount() > 2);
        // Row 1 is toggled twice and row 2 once, so row 1 ends uncollected and row 2 collected.
        // Each tap must leave the icon unchanged until the server answers.
        for (int row : new int[]{1, 2, 1}) {
            int mark = image(list.getChildAt(row), R.id.CollectionImg);
            view(list.getChildAt(row), R.id.CollectionImg).performClick();
            assertEquals(mark, image(list.getChildAt(row), R.id.CollectionImg));
            Host.waitFor(() -> image(list.getChildAt(row), R.id.CollectionImg) != mark);
        }
        assertEquals(R.mipmap.home_img, image(list.getChildAt(1), R.id.CollectionImg));
        click(home, R.id.left_button);
        ListView mine = list(Host.next(MeCollectionActivity.class));
        Host.waitFor(() -> mine.getChildCount() > 0);
        assertEquals("温馨提示", rows(mine, R.id.TitleText));
        // A refusal leaves the mark.
        Constants.getConstants().setToken("expired");
        // Row 2 is collected at this point, so this tap asks to undo it with a token the server
        // rejects.
        click(list.getChildAt(2), R.id.CollectionImg);
        waitForToast("请先登录");
        assertEquals(R.mipmap.home_img_fav, image(list.getChildAt(2), R.id.CollectionImg));
    }

    @Test
    public void aCollectAnsweredAfterATabSwitchLeavesTheNewRowsAlone() throws Exception {
        View home = fragmentView(signedIn(), "home");
        ListView list = list(home);
        Host.waitFor(() -> list.getChildCount() > 2);
        // The collect reply arrives only after the tab switch has replaced the rows, and it must
        // not mark whichever row now sits at index 1.
        view(list.getChildAt(1), R.id.CollectionImg).performClick();
        click(home, R.id.znzbText);
        Host.waitFor(() -> rows(list, R.id.TitleText).startsWith("晓云主播 晓东主播"));
        assertEquals(R.mipmap.home_img, image(list.getChildAt(1), R.id.CollectionImg));
    }

    /**
     * A row counts as playing while its play button shows home_playbutton2.
     */
    private static boolean playing(ListView list, int row) {
        return image(list.getChildAt(row), R.id.playImg) == R.drawable.home_playbutton2;
    }

    private static void play(ListView list, int row) {
        click(list.getChildAt(row), R.id.playImg);
    }

    @Test
    public void aPlayingRowIsMarkedUntilItEndsOrIsStopped() throws Exception {
        AppActivity app = signedIn();
        ListView list = list(fragmentView(app, "home"));
        Host.waitFor(() -> list.getChildCount() > 1);
        play(list, 0);
        // The player's length comes from the WAV header via the media info provider Host installs,
        // so the mark must clear once that much virtual time has passed.
        assertTrue(playing(list, 0) && lastSource().endsWith("/sample_1.wav"));
        waitWhileTimePasses(() -> !playing(list, 0));
        play(list, 0);
        play(list, 1);
        // Starting another row stops the first.
        assertTrue(!playing(list, 0) && playing(list, 1));
        play(list, 1);
        assertFalse(playing(list, 1));
        // Leaving the tab for the file tab must stop playback too.
        play(list, 1);
        click(app, R.id.fileText);
        assertFalse(playing(list, 1));
    }
}
