package com.example.administrator.texttospeech.Bean;

/**
 * A type of robot voices; jydge marks the chosen one.
 */
public class RobotTypeListBean {
    private Long id;
    private String name;
    private boolean jydge;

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

    public boolean isJydge() {
        return jydge;
    }

    public void setJydge(boolean jydge) {
        this.jydge = jydge;
    }
}
