/*
 * Stand-in for Umeng's UMShareAPI (com.umeng.socialize): the WeChat/QQ sign-in services behind it
 * are not rebuilt here. Authorisation completes at once with an identity made from the platform and
 * this device's id, so the app's third-party sign-in runs end to end.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in through a platform: getPlatformInfo answers (on the main thread) with the user's
 * "uid"/"openid" ("WEIXIN-" + device id, for example), "name" ("微信用户" + the id's first six
 * characters) and "iconurl" (empty: there is no avatar); deleteOauth forgets nothing and answers
 * done.
 */
public class UMShareAPI {
    /** Used when the device has no ANDROID_ID. */
    static final String FALLBACK_DEVICE_ID = "0000000000000000";

    private static UMShareAPI instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Results of the platforms' own sign-in screens; the stand-in opens none, so none come. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Removes the platform's authorisation, then answers ACTION_DELETE done. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    /** Authorises with the platform and answers ACTION_GET_PROFILE with the user's identity. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (deviceId == null || deviceId.isEmpty()) {
            deviceId = FALLBACK_DEVICE_ID;
        }
        final Map<String, String> data = new HashMap<>();
        String id = platform.name() + "-" + deviceId;
        data.put("uid", id);
        data.put("openid", id);
        data.put("name", userLabel(platform) + deviceId.substring(0, Math.min(6, deviceId.length())));
        data.put("iconurl", "");
        listener.onStart(platform);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
            }
        });
    }

    private static String userLabel(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "微信用户";
            case QQ:
            case QZONE:
                return "QQ用户";
            default:
                return "微博用户";
        }
    }
}
