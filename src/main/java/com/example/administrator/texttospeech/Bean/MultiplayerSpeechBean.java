package com.example.administrator.texttospeech.Bean;

/**
 * One row of the multi-voice screen: its voice (robot id, name, gender 1 male) and its text, null until typed.
 */
public class MultiplayerSpeechBean {
    private Long id;
    private String name;
    private int gender;
    private String text;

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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
