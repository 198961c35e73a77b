/*
 * Holds one user's account data as plain private fields. Each field is read and written through
 * its own getter and setter, with no checks or logic between them. Every field starts at Java's
 * default, 0 or null, until its setter runs.
 */
package com.selraren.woyo.bean;

//会员
public class UserBean {
    /**
     * userId and userIdShow are separate ints, and nothing here ties one to the other.
     */
    private int userId;
    private String userHead;
    private int userIdShow;
    private String userNick;
    private String userPhone;
    /**
     * timesAcctTime, smsAcctTime and createTime are stored as text and never parsed here.
     */
    private String timesAcctTime;
    /**
     * smsUsefulNum and smsTotal are independent, and no code here keeps one at or below the other.
     */
    private int smsUsefulNum;
    private int smsTotal;
    private String smsAcctTime;
    /**
     * isRealName and userStatus are Strings rather than booleans, so any value is stored exactly
     * as given.
     */
    private String isRealName;
    private String createTime;
    private int availVoice;
    private int availSMS;
    /**
     * is_new and isFree are ints, not booleans, and read 0 until set. The accessors getIs_new and
     * setIs_new keep the field's underscore.
     */
    private int is_new;
    private int isFree;
    private String userStatus;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public int getUserIdShow() {
        return userIdShow;
    }

    public void setUserIdShow(int userIdShow) {
        this.userIdShow = userIdShow;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getTimesAcctTime() {
        return timesAcctTime;
    }

    public void setTimesAcctTime(String timesAcctTime) {
        this.timesAcctTime = timesAcctTime;
    }

    public int getSmsUsefulNum() {
        return smsUsefulNum;
    }

    public void setSmsUsefulNum(int smsUsefulNum) {
        this.smsUsefulNum = smsUsefulNum;
    }

    public int getSmsTotal() {
        return smsTotal;
    }

    public void setSmsTotal(int smsTotal) {
        this.smsTotal = smsTotal;
    }

    public String getSmsAcctTime() {
        return smsAcctTime;
    }

    public void setSmsAcctTime(String smsAcctTime) {
        this.smsAcctTime = smsAcctTime;
    }

    public String getIsRealName() {
        return isRealName;
    }

    public void setIsRealName(String isRealName) {
        this.isRealName = isRealName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getAvailVoice() {
        return availVoice;
    }

    public void setAvailVoice(int availVoice) {
        this.availVoice = availVoice;
    }

    public int getAvailSMS() {
        return availSMS;
    }

    public void setAvailSMS(int availSMS) {
        this.availSMS = availSMS;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }
}
