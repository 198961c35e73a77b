/*
 * Plain holder for one friend row, read and written only through its getters and setters; every
 * field is a String or an int.
 */
package com.selraren.woyo.bean;

import java.io.Serializable;

/**
 * 好友. Serializable because it travels in an Intent. pinyinFirst is not sent by the server; it
 * is set by PinyinUtil.
 */
public class FriendBean implements Serializable {
    private int friendId;
    private String friendNick;
    /**
     * Kept as text, so leading zeros and any plus sign stay as given.
     */
    private String friendPhone;
    private int friendUser;
    /**
     * Null until PinyinUtil sets it, because the server answer never fills it; code that sorts or
     * groups by it must run after that step.
     */
    private String pinyinFirst;

    public int getFriendId() {
        return friendId;
    }

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }

    public String getFriendNick() {
        return friendNick;
    }

    public void setFriendNick(String friendNick) {
        this.friendNick = friendNick;
    }

    public String getFriendPhone() {
        return friendPhone;
    }

    public void setFriendPhone(String friendPhone) {
        this.friendPhone = friendPhone;
    }

    public int getFriendUser() {
        return friendUser;
    }

    public void setFriendUser(int friendUser) {
        this.friendUser = friendUser;
    }

    public String getPinyinFirst() {
        return pinyinFirst;
    }

    public void setPinyinFirst(String pinyinFirst) {
        this.pinyinFirst = pinyinFirst;
    }
}
