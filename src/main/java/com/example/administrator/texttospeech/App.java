package com.example.administrator.texttospeech;

import android.app.Application;

import com.example.administrator.texttospeech.Dao.DbHelper;

import org.xutils.x;

/**
 * Opens the local database, reads the app's settings (server address, WeChat app id) into
 * Constants and starts xUtils, whose HTTP client the report screen uses.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        DbHelper.init(this);
        Constants.getConstants().setBaseUrl(getString(R.string.base_url));
        Constants.getConstants().setAppId(getString(R.string.wx_app_id));
        x.Ext.init(this);
    }
}
