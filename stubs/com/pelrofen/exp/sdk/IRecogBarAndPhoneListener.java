// Stand-in for the Pelrofen OCR SDK's com.pelrofen.exp.sdk.IRecogBarAndPhoneListener.
// Why: the SDK (a licensed native engine) is not served by any registry here.
package com.pelrofen.exp.sdk;

public interface IRecogBarAndPhoneListener {
    void onRecognizeExpAndPhone(String phone, String expressNo);

    void onRecognizeError(int code);
}
