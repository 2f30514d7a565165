/*
 * Holds one track as plain fields with accessors. It is Serializable, so it can be placed whole
 * into an Intent or a Bundle. Text fields default to null and numeric fields to 0 until they are
 * set.
 */
package com.example.administrator.texttospeech.Bean;

import java.io.Serializable;

/**
 * A background-music track: online (url), downloaded or local (fileUrl), its size and length, whether collected, and the download's progress in percent (jd).
 */
public class MusicListBean implements Serializable {
    private String id;
    private String name;
    private String url;
    /**
     * The local path. It is separate from url, so a track can carry both an online link and a file
     * on the device.
     */
    private String fileUrl;
    /**
     * The size is a long number, while voiceLength stays text and must be parsed before use.
     */
    private long voiceSize;
    private String voiceLength;
    private String backgroundMusicId;
    /**
     * A primitive int: it is 0 when the reply omits it, the same as not collected.
     */
    private int isCollected;
    /**
     * Download progress from 0 to 100. It starts at 0 and changes only through setJdsetJd, for
     * example 40 after 40 percent.
     */
    private int jd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getVoiceSize() {
        return voiceSize;
    }

    public void setVoiceSize(long voiceSize) {
        this.voiceSize = voiceSize;
    }

    public String getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(String voiceLength) {
        this.voiceLength = voiceLength;
    }

    public String getBackgroundMusicId() {
        return backgroundMusicId;
    }

    public void setBackgroundMusicId(String backgroundMusicId) {
        this.backgroundMusicId = backgroundMusicId;
    }

    public int getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public int getJd() {
        return jd;
    }

    public void setJd(int jd) {
        this.jd = jd;
    }
}
