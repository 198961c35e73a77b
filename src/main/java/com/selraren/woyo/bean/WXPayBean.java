/*
 * Plain holder for the values a WeChat payment call needs, plus the order number of the created
 * order. All of them are text, kept as the server sends them, and each is read back through its
 * getter when the payment is started.
 */
package com.selraren.woyo.bean;

/**
 * WeChat pay parameters of a created order.
 */
public class WXPayBean {
    /**
     * The field names keep the server's casing, e.g. appID and prepayid, so a parser that matches
     * by name fills them only as written.
     */
    private String appID;
    private String prepayid;
    private String mchId;
    private String nonceStr;
    private String timeStamp;
    private String paySign;
    private String orderNo;

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getMchId() {
        return mchId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
