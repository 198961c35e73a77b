/*
 * Holds one voice message's stored key and length, parsed from a record's voiceInfo text.
 */
package com.selraren.woyo.bean;

/**
 * url is the object key the upload handed back; time is the length in seconds.
 */
public class VoiceInfo {
    private String url;
    private int time;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Whole seconds as an int, e.g. 65 for one minute five seconds.
     */
    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
