/*
 * Stand-in for Umeng's UMImage (com.umeng.socialize.media): the Umeng share service is not
 * rebuilt here.
 */
package com.umeng.socialize.media;

import android.content.Context;

/**
 * A picture attached to a share, here an app resource. Android's share sheet gets text only, so it
 * is carried and not sent.
 */
public class UMImage {
    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
