// Stand-in for Fuiou pay SDK's com.fuiou.pay.sdk.FUPayCallBack (the payment's answer).
// Why: the Fuiou SDK is not served by any registry here; only the members the app calls.
package com.fuiou.pay.sdk;

public interface FUPayCallBack {
    void payResultCallBack(boolean isSuc, String message, String code);
}
