/*
 * A plain holder for one feedback entry, with a getter and setter per field and no checks.
 */
package com.example.administrator.texttospeech.Bean;

/**
 * A feedback the user sent; isReply is 1 once it has an answer.
 */
public class feedbackListBean {
    private String id;
    private String content;
    /**
     * All images of the entry in one String; nothing here splits it.
     */
    private String imgs;
    private String createTime;
    /**
     * An int, so an entry whose reply flag was never set reads 0, not 1.
     */
    private int isReply;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIsReply() {
        return isReply;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }
}
