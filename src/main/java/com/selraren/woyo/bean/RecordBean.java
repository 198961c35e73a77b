/*
 * Plain holder for one record row, mixing values read from the server with three booleans that the
 * screen flips as the user acts on the list.
 */
package com.selraren.woyo.bean;

/**
 * 通讯记录. contactType "0" call, "1" text, other voice; contactInfo is JSON text (ContactInfo);
 * createTime is millisecond text. select, play and mute are screen state only.
 */
public class RecordBean {
    private int id;
    private int objId;
    private int objType;
    private String targetPhone;
    private int userId;
    private String friendNick;
    /**
     * Compared as text, so any value other than "0" and "1", e.g. "2", is treated as voice.
     */
    private String contactType;
    /**
     * Parse this into ContactInfo first; for a text or voice record its msgContent or voiceInfo
     * then needs a second parse.
     */
    private String contactInfo;
    /**
     * Parse with Long.parseLong rather than Integer.parseInt, because the int limit of 2147483647
     * milliseconds is only about 24.8 days.
     */
    private String createTime;
    /**
     * These three default to false and are filled only on the device, so each freshly parsed
     * record starts unselected, not playing and not muted.
     */
    private boolean select;
    private boolean play;
    private boolean mute;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getObjId() {
        return objId;
    }

    public void setObjId(int objId) {
        this.objId = objId;
    }

    public int getObjType() {
        return objType;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public String getTargetPhone() {
        return targetPhone;
    }

    public void setTargetPhone(String targetPhone) {
        this.targetPhone = targetPhone;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getFriendNick() {
        return friendNick;
    }

    public void setFriendNick(String friendNick) {
        this.friendNick = friendNick;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
