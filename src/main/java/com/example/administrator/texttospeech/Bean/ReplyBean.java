/*
 * Holds one feedback entry: the user's content and the answer with its time. All three fields are
 * Strings that stay null when absent.
 */
package com.example.administrator.texttospeech.Bean;

/**
 * The answer to a feedback.
 */
public class ReplyBean {
    private String content;
    private String reply;
    private String replyTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }
}
