/*
 * Holds one category's id and name, plus a flag the client sets for the chosen entry.
 */
package com.example.administrator.texttospeech.Bean;

/**
 * A background-music category; judge marks the chosen one.
 */
public class MusicCategoryListBean {
    private String id;
    private String name;
    /**
     * Starts false; only setJudge changes it.
     */
    private boolean judge;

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

    public boolean isJudge() {
        return judge;
    }

    public void setJudge(boolean judge) {
        this.judge = judge;
    }
}
