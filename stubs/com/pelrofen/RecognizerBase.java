// Stand-in for the Pelrofen OCR SDK's com.pelrofen.RecognizerBase (recognizer licence and set-up).
// Why: the SDK is licensed and not served; its licence check stays in force and always refuses.
package com.pelrofen;

import android.app.Application;

/** Holds no valid key, so initRecognizer always refuses with the key-error code. */
public class RecognizerBase {
    /** The init result for a refused key ("AppKEY错误"). */
    private static final int ERROR_APP_KEY = 101;

    /** Checks the licence for this app; it never passes here, so the recognizer stays off. */
    public int initRecognizer(Application application, String appKey) {
        return ERROR_APP_KEY;
    }

    /** Releases the recognizer; it was never started. */
    public void releaseRecognizer() {
    }
}
