package com.example.administrator.texttospeech.Home;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.texttospeech.Constants;
import com.example.administrator.texttospeech.Home.Activity.AppActivity;
import com.example.administrator.texttospeech.Host;
import com.example.administrator.texttospeech.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import standin.server.AccountRoutes;

import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab as a user reaches it, and the pulls on its screens' lists. */
public final class MeTab {
    public static View me(AppActivity tab) {
        return tab.getSupportFragmentManager().findFragmentByTag("me").getView();
    }

    /** A new user, signed in, on the 我的 tab once the profile has arrived. */
    public static AppActivity open() {
        AppActivity tab = Host.signedIn();
        Host.click(tab, R.id.meText);
        Host.waitFor(() -> !Host.text(me(tab), R.id.idText).isEmpty());
        return tab;
    }

    /** Taps the 我的 tab's view; the screen it opens. */
    public static <T extends Activity> T row(AppActivity tab, int id, Class<T> screen) {
        Host.click(me(tab).findViewById(id));
        return Host.next(screen);
    }

    /** The signed-in user's record on the stand-in (the newest account). */
    public static JSONObject user() {
        synchronized (AccountRoutes.LOCK) {
            return AccountRoutes.users.get(AccountRoutes.users.size() - 1);
        }
    }

    /** An order of the signed-in user, made on the stand-in by the test (the app cannot pay). */
    public static void order(String month, String payStatus, int days) {
        JSONObject o = new JSONObject();
        o.put("userId", user().getString("id"));
        o.put("vipName", "会员");
        o.put("money", "9.90");
        o.put("payStatus", payStatus);
        o.put("days", days);
        o.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        o.put("month", month);
        synchronized (AccountRoutes.LOCK) {
            AccountRoutes.orders.add(o);
        }
    }

    /** Shows another tab, then 我的 again, and waits for the profile to arrive. */
    public static void reshow(AppActivity tab) {
        Constants.getConstants().setmUserDataBean(null);
        Host.click(tab, R.id.homeText);
        Host.click(tab, R.id.meText);
        Host.waitFor(() -> Constants.getConstants().getmUserDataBean() != null);
    }

    public static int rows(Activity screen) {
        return ((ListView) screen.findViewById(R.id.listview)).getCount();
    }

    /** Waits for the list to hold n rows. */
    public static void rows(Activity screen, int n) {
        Host.waitFor(() -> rows(screen) == n);
    }

    /** A finger's pull on the screen's list: down at its top (refresh), or up at its end (load more). */
    public static void pull(Activity screen, boolean down) {
        ListView list = screen.findViewById(R.id.listview);
        list.setSelection(down ? 0 : list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View layout = screen.findViewById(R.id.smartRefreshLayout);
        float y = layout.getHeight() / 2f, d = (down ? 100 : -100) * screen.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 10, y + d * Math.min(i, 2) / 2, 0));
        }
        Host.idle();
    }
}
