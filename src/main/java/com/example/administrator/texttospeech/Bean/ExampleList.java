/*
 * Holds one example work as five String fields with plain accessors. Nothing checks or converts
 * them, and any field missing from the JSON stays null.
 */
package com.example.administrator.texttospeech.Bean;

/**
 * A demonstration work shown on the 作品 tab to users who have none of their own.
 */
public class ExampleList {
    private String id;
    private String name;
    private String img;
    private String text;
    /**
     * The example's audio link, kept as text and not checked here.
     */
    private String resultUrl;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }
}
