package com.example.administrator.texttospeech.Util;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Third-party sign-in (WeChat, QQ) through Umeng: drops an earlier authorisation and fetches the
 * user's openid, nickname and avatar.
 */
public class UmengUtil {

    /**
     * Forgets the platform's earlier authorisation, so the next sign-in asks again.
     */
    public void umengDeleteOauth(Activity activity, SHARE_MEDIA platform) {
        UMShareAPI.get(activity).deleteOauth(activity, platform, null);
    }

    /**
     * Signs in with the platform and hands the user's openid, nickname and avatar address to
     * lonIn (on the main thread); openid is null when it fails or is cancelled.
     */
    public void shareLoginUmeng(Activity activity, SHARE_MEDIA platform, final LonginUmeng lonIn) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                String openid = map.get("openid");
                if (openid == null) {
                    openid = map.get("uid");
                }
                lonIn.isData(openid, map.get("name"), map.get("iconurl"));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                lonIn.isData(null, null, null);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                lonIn.isData(null, null, null);
            }
        });
    }

    /**
     * The signed-in user's openid (null on failure), nickname and avatar address.
     */
    public interface LonginUmeng {
        void isData(String openid, String nickname, String headPic);
    }
}
