/*
 * Holds one message-center entry as plain Strings: parent code, title, content, push time and jump
 * address. The accessors do not decode the content or parse the time, so readers must decode and
 * format them, and a null field reaches them unchanged.
 */
package com.obberel.kdyapp.business.message.http.entity;

/**
 * A message of the message center; msgContent is Base64 text.
 */
public class MessageEntity {
    private String msgParentCode;
    private String msgTitle;
    private String msgContent;
    /**
     * Push time stays unparsed, so converting it for display or ordering is left to the caller.
     */
    private String msgPushTime;
    private String jumpUrl;

    public String getMsgParentCode() {
        return msgParentCode;
    }

    public void setMsgParentCode(String msgParentCode) {
        this.msgParentCode = msgParentCode;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgPushTime() {
        return msgPushTime;
    }

    public void setMsgPushTime(String msgPushTime) {
        this.msgPushTime = msgPushTime;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
