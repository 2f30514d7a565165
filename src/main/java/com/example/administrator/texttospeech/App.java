package com.example.administrator.texttospeech;

import android.app.Application;

import org.xutils.x;

/**
 * Reads the app's settings (server address, WeChat app id) into Constants and starts xUtils,
 * whose HTTP client the report screen uses.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Constants.getConstants().setBaseUrl(getString(R.string.base_url));
        Constants.getConstants().setAppId(getString(R.string.wx_app_id));
        x.Ext.init(this);
    }
}
