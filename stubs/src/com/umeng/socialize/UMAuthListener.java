/*
 * Stand-in for Umeng's UMAuthListener (com.umeng.socialize): the Umeng sign-in service is not
 * rebuilt here.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Answers an authorisation call (on the main thread).
 */
public interface UMAuthListener {
    int ACTION_AUTHORIZE = 0;
    int ACTION_DELETE = 1;
    int ACTION_GET_PROFILE = 2;

    void onStart(SHARE_MEDIA platform);

    /** data: for ACTION_GET_PROFILE the user's "uid", "openid", "name" and "iconurl". */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
