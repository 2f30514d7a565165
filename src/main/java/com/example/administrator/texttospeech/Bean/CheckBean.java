/*
 * Holds one version record as plain fields with a getter and setter each, and has no logic. When
 * this class is the requested type, BasePresenter's JSON conversion fills it from a reply's data.
 */
package com.example.administrator.texttospeech.Bean;

/**
 * A version of the app: what the update check sends (appVersion, innerVersion) and what it lists.
 */
public class CheckBean {
    private String appVersion;
    /**
     * A primitive int, so it reads 0 when the field is absent, unlike the String fields, which
     * stay null.
     */
    private int innerVersion;
    private String content;
    private String url;
    /**
     * Kept as the server's text and never parsed here.
     */
    private String createTime;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getInnerVersion() {
        return innerVersion;
    }

    public void setInnerVersion(int innerVersion) {
        this.innerVersion = innerVersion;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
