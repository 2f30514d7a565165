/*
 * Stand-in for Umeng's UMWeb (com.umeng.socialize.media): the Umeng share service is not rebuilt
 * here.
 */
package com.umeng.socialize.media;

/**
 * A web link to share, with its title and description (the thumbnail is not kept).
 */
public class UMWeb {
    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
