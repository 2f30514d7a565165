package com.example.administrator.texttospeech;

import com.example.administrator.texttospeech.Bean.AppDataBean;
import com.example.administrator.texttospeech.Bean.UserDataBean;

/**
 * What the whole app shares: the server's address, the signed-in user's token and data, the app
 * data the server sends at start and the install's channel.
 */
public class Constants {
    private static final Constants constants = new Constants();

    private String baseUrl;
    private String token;
    private String appId;
    private String channelCode;
    // A default bean, so screens can read the company name before the server has answered.
    private AppDataBean mAppDataBean = new AppDataBean();
    private UserDataBean mUserDataBean;

    public static Constants getConstants() {
        return constants;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public AppDataBean getmAppDataBean() {
        return mAppDataBean;
    }

    public void setmAppDataBean(AppDataBean mAppDataBean) {
        this.mAppDataBean = mAppDataBean;
    }

    public UserDataBean getmUserDataBean() {
        return mUserDataBean;
    }

    public void setmUserDataBean(UserDataBean mUserDataBean) {
        this.mUserDataBean = mUserDataBean;
    }
}
