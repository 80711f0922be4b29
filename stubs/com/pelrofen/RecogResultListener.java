// Stand-in for the Pelrofen OCR SDK's com.pelrofen.RecogResultListener.
// Why: the SDK (a licensed native engine) is not served by any registry here.
package com.pelrofen;

public interface RecogResultListener {
    void onRecognizeResult(String result, int type);

    void onRecognizeError(int code);
}
