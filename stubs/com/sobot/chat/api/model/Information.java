// Stand-in for Sobot's com.sobot.chat.api.model.Information (the chat session's parameters).
// Why: the Sobot chat SDK is not served by any registry here and its chat runs on Sobot's servers.
package com.sobot.chat.api.model;

import java.io.Serializable;
import java.util.Map;

public class Information implements Serializable {
    private String app_key;
    private Map<String, String> params;

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
