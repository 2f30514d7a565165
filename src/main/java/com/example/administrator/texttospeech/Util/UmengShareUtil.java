/*
 * Collects the parts of a web link through setters, then builds a UMWeb from them in Share and
 * sends it with a ShareAction to the chosen platform. Only a failure gets a visible response, a
 * short toast; start, result and cancel do nothing.
 */
package com.example.administrator.texttospeech.Util;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web link (title, thumbnail, description) to a platform through Umeng; set the parts,
 * then call Share.
 */
public class UmengShareUtil {
    private Activity activity;
    private String url;
    private String title;
    /**
     * The int is passed to UMImage together with the activity. It stays 0 if setThumb was never
     * called.
     */
    private int thumb;
    private String description;

    public UmengShareUtil(Activity activity) {
        this.activity = activity;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(int thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Shares the link to the platform; a failure shows "分享失败".
     */
    public void Share(SHARE_MEDIA platform) {
        // The setters' values are read only here, so they must be set before Share; any string
        // left unset is passed on as null.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(activity, thumb));
        web.setDescription(description);
        // The callback below handles the outcome; only onError reacts, while onStart, onResult and
        // onCancel are left empty.
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // The toast uses the short duration.
                        new ToastUtil(activity).getToast(false, "分享失败").show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                })
                .share();
    }
}
