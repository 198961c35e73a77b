/*
 * Holds the text of one message, parsed from the msgContent JSON of a record's contactInfo.
 */
package com.selraren.woyo.bean;

public class MsgContent {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
