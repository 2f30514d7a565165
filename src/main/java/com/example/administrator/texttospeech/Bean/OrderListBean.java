/*
 * Holds one order as six String fields with plain accessors, and has no logic.
 */
package com.example.administrator.texttospeech.Bean;

/**
 * A VIP order of the user.
 */
public class OrderListBean {
    private String orderNo;
    private String vipName;
    /**
     * The amount is text, so it must be parsed before any arithmetic or comparison.
     */
    private String money;
    /**
     * The status is kept as text and compared as text; no code here maps it to states.
     */
    private String payStatus;
    private String createTime;
    /**
     * Also text, even though it reads as a count.
     */
    private String month;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
