/*
 * Stand-in for Umeng's UMImage (com.umeng.socialize.media): the Umeng share service is not
 * rebuilt here.
 */
package com.umeng.socialize.media;

import android.content.Context;

/**
 * A picture attached to a share, here an app resource. Android's share sheet gets text only, so it
 * is not kept.
 */
public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
