/*
 * Holds a saved work's content and settings so a screen can refill its editor from them. Two
 * fields are JSON arrays kept as text, and a caller must parse them before use. The numeric
 * settings are mixed: volume and pitchRate are ints, while speechRate is text.
 */
package com.example.administrator.texttospeech.Bean;

/**
 * A work or draft opened again for editing: its text (a JSON array of strings), voices (a JSON array of robot ids) and settings.
 */
public class WorkDetailsBean {
    private String id;
    private String name;
    /**
     * A JSON array held as text, for example ["Hi","Bye"]; it must be parsed, not shown as is.
     */
    private String text;
    /**
     * Also JSON text, for example [3,7]; parsing gives the robot ids.
     */
    private String robotVoiceIds;
    private int volume;
    /**
     * Text, unlike volume and pitchRate, so it must be parsed before numeric use.
     */
    private String speechRate;
    private int pitchRate;
    /**
     * A String flag, compared as text.
     */
    private String isTemp;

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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRobotVoiceIds() {
        return robotVoiceIds;
    }

    public void setRobotVoiceIds(String robotVoiceIds) {
        this.robotVoiceIds = robotVoiceIds;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getSpeechRate() {
        return speechRate;
    }

    public void setSpeechRate(String speechRate) {
        this.speechRate = speechRate;
    }

    public int getPitchRate() {
        return pitchRate;
    }

    public void setPitchRate(int pitchRate) {
        this.pitchRate = pitchRate;
    }

    public String getIsTemp() {
        return isTemp;
    }

    public void setIsTemp(String isTemp) {
        this.isTemp = isTemp;
    }
}
