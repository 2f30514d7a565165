/*
 * Carries a synthesis reply as six String fields with plain accessors. Nothing here converts or
 * checks them, and any field the reply leaves out stays null.
 */
package com.example.administrator.texttospeech.Bean;

/**
 * What a synthesis answers: the audio made (resultUrl), the voice alone, its size and length, and the work's picture and intro.
 */
public class HcypBean {
    private String resultUrl;
    private String voiceUrl;
    /**
     * Size and length are text, not numbers, so a caller must parse them before doing any
     * arithmetic; "12" becomes 12 only after parsing.
     */
    private String voiceSize;
    private String voiceLength;
    private String img;
    private String intro;

    public String getResultUrl() {
        return resultUrl;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getVoiceSize() {
        return voiceSize;
    }

    public void setVoiceSize(String voiceSize) {
        this.voiceSize = voiceSize;
    }

    public String getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(String voiceLength) {
        this.voiceLength = voiceLength;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
