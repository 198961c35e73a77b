/*
 * Plain holder for a record's parsed contactInfo, filled through its setters and read back through
 * its getters.
 */
package com.selraren.woyo.bean;

/**
 * A record's contactInfo: call length (mins, secs) or message (msgContent and voiceInfo, each
 * JSON text of MsgContent / VoiceInfo).
 */
public class ContactInfo {
    /**
     * For a call, mins and secs together give the length, e.g. mins 2 and secs 5 for two minutes
     * five seconds.
     */
    private int mins;
    private int secs;
    /**
     * Still JSON text after this object is parsed, so it has to be parsed again into MsgContent or
     * VoiceInfo before use.
     */
    private String msgContent;
    private String voiceInfo;

    public int getMins() {
        return mins;
    }

    public void setMins(int mins) {
        this.mins = mins;
    }

    public int getSecs() {
        return secs;
    }

    public void setSecs(int secs) {
        this.secs = secs;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getVoiceInfo() {
        return voiceInfo;
    }

    public void setVoiceInfo(String voiceInfo) {
        this.voiceInfo = voiceInfo;
    }
}
