/*
 * Holds one voice type's id and name, plus a client-side flag for the chosen entry.
 */
package com.example.administrator.texttospeech.Bean;

/**
 * A type of robot voices; judge marks the chosen one.
 */
public class RobotTypeListBean {
    /**
     * A boxed Long, so it reads null rather than 0 when the reply omits it.
     */
    private Long id;
    private String name;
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

    public boolean isJudge() {
        return judge;
    }

    public void setJudge(boolean judge) {
        this.judge = judge;
    }
}
