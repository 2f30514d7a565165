/*
 * Holds one voice as plain fields with accessors. It is Serializable, so it can be passed whole
 * between screens in an Intent or a Bundle. The server fills the data fields, and the client flips
 * judge.
 */
package com.example.administrator.texttospeech.Bean;

import java.io.Serializable;

/**
 * A robot voice: its sample (url), picture and description; sex 1 is male; judge marks the chosen one.
 */
public class RobotListBean implements Serializable {
    /**
     * A boxed Long, so it can be null when absent, unlike sex, which falls back to 0.
     */
    private Long id;
    private String name;
    /**
     * Defaults to 0, which is not 1, so a voice whose reply omits it counts as not male.
     */
    private int sex;
    private String img;
    private String url;
    private String description;
    /**
     * Starts false; only setJudge changes it.
     */
    private boolean judge;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isJudge() {
        return judge;
    }

    public void setJudge(boolean judge) {
        this.judge = judge;
    }
}
