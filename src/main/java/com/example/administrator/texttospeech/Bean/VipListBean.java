/*
 * Holds one plan as plain fields with accessors, and has no logic.
 */
package com.example.administrator.texttospeech.Bean;

/**
 * A VIP plan: its name, price (yuan) and length in days (-1: permanent).
 */
public class VipListBean {
    private String id;
    private String name;
    /**
     * Text, so it must be parsed before any arithmetic.
     */
    private String price;
    /**
     * A primitive int: -1 means permanent, and an omitted field reads 0.
     */
    private int days;
    private String intro;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
