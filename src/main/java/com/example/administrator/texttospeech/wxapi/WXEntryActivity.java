/*
 * Empty subclass of the Umeng WeChat callback activity, so its handling is entirely inherited.
 */
package com.example.administrator.texttospeech.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
