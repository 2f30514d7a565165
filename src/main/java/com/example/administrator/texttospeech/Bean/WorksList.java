/*
 * Holds one row of the user's works and drafts as plain fields with accessors. The text field
 * comes in two forms, so readers must check which one they have before parsing.
 */
package com.example.administrator.texttospeech.Bean;

/**
 * A work or draft of the user. type: 1 synthesis, 2 recording, 3 multi-voice; text is a JSON array of strings or plain text.
 */
public class WorksList {
    private String id;
    private String name;
    private String resultUrl;
    /**
     * Either a JSON array such as ["a","b"] or plain text, so a parse should be tried and plain
     * text kept when it fails.
     */
    private String text;
    /**
     * A primitive int: an omitted field reads 0, which matches none of 1, 2 or 3.
     */
    private int type;
    private String voiceLength;
    /**
     * Kept as the server's text and never parsed here.
     */
    private String createTime;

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

    public String getResultUrl() {
        return resultUrl;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(String voiceLength) {
        this.voiceLength = voiceLength;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
