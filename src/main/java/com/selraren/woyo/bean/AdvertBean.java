/*
 * Holds one advertisement record as plain private fields. Each field has a getter and setter pair
 * with no validation, conversion or other logic.
 */
package com.selraren.woyo.bean;

//广告位
public class AdvertBean {
    /**
     * The int fields advertId, displaySort and linkWay read 0 until set, and that default can't be
     * told apart from a stored 0.
     */
    private int advertId;
    /**
     * The spelling advertPalce is shared by the field and both accessors, so all three must change
     * together.
     */
    private int advertPalce;
    private String advertTitle;
    private String advertUrl;
    private String advertiser;
    /**
     * alterTime and createTime are kept as text; nothing here parses or checks their format.
     */
    private String alterTime;
    private String copywriter;
    private String createTime;
    private int displaySort;
    /**
     * isValid is a String rather than a boolean, so whatever value the caller stores is kept as
     * given.
     */
    private String isValid;
    private int linkWay;
    private String opMan;
    private String platformCode;

    public int getAdvertId() {
        return advertId;
    }

    public void setAdvertId(int advertId) {
        this.advertId = advertId;
    }

    public int getAdvertPalce() {
        return advertPalce;
    }

    public void setAdvertPalce(int advertPalce) {
        this.advertPalce = advertPalce;
    }

    public String getAdvertTitle() {
        return advertTitle;
    }

    public void setAdvertTitle(String advertTitle) {
        this.advertTitle = advertTitle;
    }

    public String getAdvertUrl() {
        return advertUrl;
    }

    public void setAdvertUrl(String advertUrl) {
        this.advertUrl = advertUrl;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public String getAlterTime() {
        return alterTime;
    }

    public void setAlterTime(String alterTime) {
        this.alterTime = alterTime;
    }

    public String getCopywriter() {
        return copywriter;
    }

    public void setCopywriter(String copywriter) {
        this.copywriter = copywriter;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDisplaySort() {
        return displaySort;
    }

    public void setDisplaySort(int displaySort) {
        this.displaySort = displaySort;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public int getLinkWay() {
        return linkWay;
    }

    public void setLinkWay(int linkWay) {
        this.linkWay = linkWay;
    }

    public String getOpMan() {
        return opMan;
    }

    public void setOpMan(String opMan) {
        this.opMan = opMan;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }
}
