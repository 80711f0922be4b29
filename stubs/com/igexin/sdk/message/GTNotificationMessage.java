// Stand-in for GeTui's com.igexin.sdk.message.GTNotificationMessage (a notification message).
// Why: the GeTui SDK is not served by any registry here; only the members the app calls.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTNotificationMessage implements Serializable {
    private String messageId;
    private String content;

    public String getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
