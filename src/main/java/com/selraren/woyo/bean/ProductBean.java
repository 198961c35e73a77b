/*
 * Plain holder for one membership product from the server, read through its getters; nothing here
 * checks the codes its fields carry.
 */
package com.selraren.woyo.bean;

/**
 * 会员产品. productType 1 is a call plan, others SMS plans; isDefault "1" marks the selected one;
 * indateUnit 1 day, 2 week, 3 month, 4 year, -1 none; productExtend is JSON text
 * (ProductExtendBean).
 */
public class ProductBean {
    private String productCode;
    private String productName;
    /**
     * Kept as text, so it shows exactly as given, and any sum or comparison has to parse it first.
     */
    private String productPrice;
    private String productDesc;
    /**
     * Defaults to 0 when never set, and 0 counts among the SMS plans because only 1 marks a call
     * plan.
     */
    private int productType;
    /**
     * Text, not a boolean: compare with "1", e.g. "1".equals(getIsDefault()), which also copes
     * with null.
     */
    private String isDefault;
    /**
     * Defaults to 0 when never set, and 0 is none of the listed units.
     */
    private int indateUnit;
    /**
     * Still JSON text, so it has to be parsed again into ProductExtendBean before its values can
     * be read.
     */
    private String productExtend;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public int getIndateUnit() {
        return indateUnit;
    }

    public void setIndateUnit(int indateUnit) {
        this.indateUnit = indateUnit;
    }

    public String getProductExtend() {
        return productExtend;
    }

    public void setProductExtend(String productExtend) {
        this.productExtend = productExtend;
    }
}
