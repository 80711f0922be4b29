// Stand-in for GeTui's com.igexin.sdk.message.GTTransmitMessage (a pass-through message).
// Why: the GeTui SDK is not served by any registry here; only the members the app calls.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTTransmitMessage implements Serializable {
    private byte[] payload;

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
