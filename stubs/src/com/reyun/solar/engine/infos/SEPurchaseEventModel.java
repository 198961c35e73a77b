// Stands in for com.reyun.solar.engine.infos.SEPurchaseEventModel (Solar Engine attribution, which
// this machine lacks): a purchase event, kept for tests to read.
package com.reyun.solar.engine.infos;

import org.json.JSONObject;

public class SEPurchaseEventModel {

    private final String orderId;
    private final double payAmount;
    private final String currencyType;
    private final String payType;
    private final String productId;
    private final String productName;
    private final int productNum;
    private final int payStatus;
    private final String failReason;
    private final JSONObject customProperties;

    public SEPurchaseEventModel(String orderId, double payAmount, String currencyType, String payType,
                                String productId, String productName, int productNum, int payStatus,
                                String failReason, JSONObject customProperties) {
        this.orderId = orderId;
        this.payAmount = payAmount;
        this.currencyType = currencyType;
        this.payType = payType;
        this.productId = productId;
        this.productName = productName;
        this.productNum = productNum;
        this.payStatus = payStatus;
        this.failReason = failReason;
        this.customProperties = customProperties;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public String getPayType() {
        return payType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductNum() {
        return productNum;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getFailReason() {
        return failReason;
    }

    public JSONObject getCustomProperties() {
        return customProperties;
    }
}
