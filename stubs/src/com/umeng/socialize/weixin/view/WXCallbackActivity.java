/*
 * Stand-in for Umeng's WXCallbackActivity (com.umeng.socialize.weixin.view): the Umeng WeChat
 * sign-in and share are not rebuilt here, so no WeChat answer ever needs handling.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen WeChat would come back to after a sign-in or share; it just closes.
 */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
