/*
 * Checks the 我的 tab against the server Host starts: the profile and its VIP wording, the banner
 * and its tap count, the text pages, sharing, cache clearing, update listing and the plain row
 * links. MeTab.open() signs in a new account and waits for the profile, and row() taps a view on
 * the tab and creates the screen it must start. Server data is shared by every test in the run, so
 * it is changed only under AccountRoutes.LOCK, and the banner test puts back what it removes.
 */
package com.example.administrator.texttospeech.Home.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.texttospeech.Home.Activity.AboutUsActivity;
import com.example.administrator.texttospeech.Home.Activity.AgreementActivity;
import com.example.administrator.texttospeech.Home.Activity.AppActivity;
import com.example.administrator.texttospeech.Home.Activity.CommonProblemActivity;
import com.example.administrator.texttospeech.Home.Activity.DraftsActivity;
import com.example.administrator.texttospeech.Home.Activity.SecurityManagementActivity;
import com.example.administrator.texttospeech.Home.Activity.ToUpdateActivity;
import com.example.administrator.texttospeech.Host;
import com.example.administrator.texttospeech.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.server.AccountRoutes;

import static com.example.administrator.texttospeech.Home.MeTab.*;
import static com.example.administrator.texttospeech.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @After
    public void leave() {
        Host.leave();
    }

    @Test
    public void profileShowsTheUser() {
        View me = fragmentView(open(), "me");
        JSONObject user = user();
        assertEquals(user.getString("nickname"), text(me, R.id.userName));
        assertEquals("ID" + user.getString("id"), text(me, R.id.idText));
        // A new account has no orders, so no expiry text is shown and the offer reads 开通.
        assertEquals("", text(me, R.id.DataText));
        assertEquals("开通VIP会员", text(me, R.id.vipText));
    }

    @Test
    public void withoutANicknameTheNameTellsTheVipType() {
        AppActivity tab = Host.signedIn();
        // Server threads read the user records concurrently, so the nickname is removed under the
        // same lock they use.
        synchronized (AccountRoutes.LOCK) {
            user().remove("nickname");
        }
        Host.click(tab, R.id.meText);
        Host.waitFor(() -> text(fragmentView(tab, "me"), R.id.userName).equals("普通用户"));
        // Adds a 30-day order with payStatus "1" for this user; reshow clears the cached profile
        // and re-enters the tab so the profile is fetched again.
        order("", "1", 30);
        reshow(tab);
        assertEquals("会员用户", text(fragmentView(tab, "me"), R.id.userName));
        assertTrue(text(fragmentView(tab, "me"), R.id.DataText).endsWith("到期"));
        assertEquals("续费VIP会员", text(fragmentView(tab, "me"), R.id.vipText));
        // A newer order with days -1 turns the name into 永久会员 and clears the expiry text.
        order("", "1", -1);
        reshow(tab);
        assertEquals("永久会员", text(fragmentView(tab, "me"), R.id.userName));
        assertEquals("", text(fragmentView(tab, "me"), R.id.DataText));
    }

    /**
     * Follows first children down to a leaf; an empty group yields null from getChildAt(0), which
     * ends the recursion, so a non-null result means the banner has a page.
     */
    private static View page(View v) {
        return v instanceof ViewGroup ? page(((ViewGroup) v).getChildAt(0)) : v;
    }

    @Test
    public void bannerTapOpensItsPageAndIsCountedAndNoBannersHideIt() {
        AppActivity tab = open();
        View banner = fragmentView(tab, "me").findViewById(R.id.banner);
        Host.waitFor(() -> page(banner) != null);
        assertEquals(View.VISIBLE, banner.getVisibility());
        int taps = bannerTaps("3");
        Host.click(page(banner));
        AgreementActivity page = Host.next(AgreementActivity.class);
        // describe gives "AgreementActivity: [个人中心]"; the replace strips everything up to the last
        // ": ", so the title must be the only visible text.
        assertEquals("[个人中心]", Host.describe(page).replaceAll(".*: ", ""));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("me1.html"));
        Host.waitFor(() -> bannerTaps("3") == taps + 1);

        List<JSONObject> banners;
        synchronized (AccountRoutes.LOCK) {
            // The carousel list is shared by later tests, so it is copied before being emptied and
            // restored in finally even if the wait times out.
            banners = new ArrayList<>(AccountRoutes.carousels);
            AccountRoutes.carousels.clear();
        }
        try {
            reshow(tab);
            Host.waitFor(() -> banner.getVisibility() == View.GONE);
        } finally {
            synchronized (AccountRoutes.LOCK) {
                AccountRoutes.carousels.addAll(banners);
            }
        }
    }

    @Test
    public void textPagesShowTheServersTexts() {
        AppActivity tab = open();
        AboutUsActivity about = row(tab, R.id.gyView, AboutUsActivity.class);
        Host.waitFor(() -> Host.describe(about).contains("示例科技有限公司专注于语音合成技术"));
        CommonProblemActivity problems = row(tab, R.id.DoubtImg, CommonProblemActivity.class);
        Host.waitFor(() -> Host.describe(problems).contains("如何把文字变成语音？"));
        // Each pair is the server's agreement key and the title expected on that page, matched
        // with rows by index.
        String[][] pages = {{"1", "用户协议"}, {"2", "隐私政策"}};
        int[] rows = {R.id.yhsmView, R.id.yssmView};
        for (int i = 0; i < 2; i++) {
            AgreementActivity page = row(tab, rows[i], AgreementActivity.class);
            assertEquals(pages[i][1], text(page, R.id.TitleText));
            // The page loads the server's agreement text as data, so the loaded data must end with
            // that same text.
            assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data
                    .endsWith(AccountRoutes.agreements.get(pages[i][0])));
        }
    }

    @Test
    public void shareHandsTheAppLinkOn() {
        AppActivity tab = open();
        Host.click(fragmentView(tab, "me"), R.id.fxView);
        Dialog sheet = ShadowDialog.getLatestDialog();
        Host.click(sheet, R.id.wxText);
        assertFalse(sheet.isShowing());
        Intent chooser = shadowOf(Host.app()).getNextStartedActivity();
        // The app starts a chooser, and the actual send intent is wrapped inside it as
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://a.app.qq.com/o/simple.jsp?pkgname=com.example.administrator.texttospeech"));
    }

    @Test
    public void clearingTheCacheDeletesItsFiles() throws Exception {
        AppActivity tab = open();
        File[] dirs = {tab.getCacheDir(), tab.getExternalCacheDir()};
        for (File dir : dirs) {
            // Each cache dir gets a file nested in a subdirectory and one at the top, so an empty
            // listing afterwards shows that subdirectories are removed as well.
            new File(dir, "d").mkdirs();
            assertTrue(new File(dir, "d/f").createNewFile());
            assertTrue(new File(dir, "g").createNewFile());
        }
        Host.click(fragmentView(tab, "me"), R.id.qcView);
        assertEquals("缓存清理完毕", Host.toast());
        for (File dir : dirs) {
            assertEquals(0, dir.list().length);
        }
    }

    @Test
    public void checkForUpdatesListsTheNewerVersionsOnly() {
        ToUpdateActivity check = row(open(), R.id.jcView, ToUpdateActivity.class);
        // Only one version row may appear, the one newer than the app's own.
        waitForRows(check, 1);
        assertTrue(Host.describe(check).endsWith("[版本 1.1] [2024-03-18 10:00:00] [新增背景音乐，优化合成速度。]"));
    }

    @Test
    public void otherRowsOpenTheirScreens() {
        AppActivity tab = open();
        // row() asserts each tap starts exactly that screen.
        row(tab, R.id.cgView, DraftsActivity.class);
        row(tab, R.id.aqView, SecurityManagementActivity.class);
    }
}
