/*
 * Holds one payment method code as text, so it is compared as a string rather than as a number.
 */
package com.selraren.woyo.bean;

/**
 * payWay "2" WeChat, "3" Alipay.
 */
public class PayWayBean {
    private String payWay;

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
}
