package com.example.administrator.texttospeech.Home;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.texttospeech.Constants;
import com.example.administrator.texttospeech.Home.Activity.AppActivity;
import com.example.administrator.texttospeech.Host;
import com.example.administrator.texttospeech.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.server.AccountRoutes;

/** The 我的 tab as a user reaches it, and the user's orders on the stand-in. */
public final class MeTab {
    /** A new user, signed in, on the 我的 tab once the profile has arrived. */
    public static AppActivity open() {
        AppActivity tab = Host.signedIn();
        Host.click(tab, R.id.meText);
        Host.waitFor(() -> !Host.text(Host.fragmentView(tab, "me"), R.id.idText).isEmpty());
        return tab;
    }

    /** Taps the 我的 tab's view; the screen it opens. */
    public static <T extends Activity> T row(AppActivity tab, int id, Class<T> screen) {
        Host.click(Host.fragmentView(tab, "me"), id);
        return Host.next(screen);
    }

    /** An order of the signed-in user, made on the stand-in by the test (the app cannot pay). */
    public static void order(String month, String payStatus, int days) {
        JSONObject o = new JSONObject();
        o.put("userId", Host.user().getString("id"));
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
}
