// Stands in for com.reyun.solar.engine.infos.SEPurchaseEventModel (Solar Engine attribution, which
// this machine lacks): a purchase event, kept for tests to read.
package com.reyun.solar.engine.infos;

import org.json.JSONObject;

public class SEPurchaseEventModel {

    private final String orderId;
    private final double payAmount;
    private final String payType;
    private final String productId;
    private final String productName;

    /**
     * Only the order id, amount, pay type, product id and product name are kept in this stub; the
     * currency, product count, pay status, fail reason and custom properties are dropped, whereas
     * the SDK's model carries them.
     */
    public SEPurchaseEventModel(String orderId, double payAmount, String currencyType, String payType,
                                String productId, String productName, int productNum, int payStatus,
                                String failReason, JSONObject customProperties) {
        this.orderId = orderId;
        this.payAmount = payAmount;
        this.payType = payType;
        this.productId = productId;
        this.productName = productName;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getPayAmount() {
        return payAmount;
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
}
