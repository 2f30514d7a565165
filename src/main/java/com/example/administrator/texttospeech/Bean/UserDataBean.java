/*
 * Holds the user's profile as five String fields with plain accessors, and has no logic.
 */
package com.example.administrator.texttospeech.Bean;

/**
 * The signed-in user as the server describes it. vipType: "1" member until vipTime, "3" permanent
 * member, anything else an ordinary user.
 */
public class UserDataBean {
    private String id;
    private String nickname;
    private String headPic;
    /**
     * A String, so tests must compare text, for example "1".equals(getVipType()); a null value
     * then falls to an ordinary user.
     */
    private String vipType;
    /**
     * Kept as the server's text and never parsed into a date here.
     */
    private String vipTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public String getVipTime() {
        return vipTime;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }
}
