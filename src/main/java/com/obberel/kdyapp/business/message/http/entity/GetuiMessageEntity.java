/*
 * Holds a push message's title, text and jump address as Strings. The accessors neither decode the
 * text nor check the address, so any decoding happens in the code that reads it.
 */
package com.obberel.kdyapp.business.message.http.entity;

/**
 * Payload of a push message; msgText is Base64 text.
 */
public class GetuiMessageEntity {
    private String msgTitle;
    private String msgText;
    private String msgJumpUrl;

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgText() {
        return msgText;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public String getMsgJumpUrl() {
        return msgJumpUrl;
    }

    public void setMsgJumpUrl(String msgJumpUrl) {
        this.msgJumpUrl = msgJumpUrl;
    }
}
