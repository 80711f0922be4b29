// Stand-in for the CMB pay SDK's cmbapi.CMBApi.
// Why: the CMB SDK is not served by any registry here; only the members the app calls.
package cmbapi;

import android.content.Intent;

public interface CMBApi {
    /** Whether a bank app that opens the CMB pay link is installed. */
    boolean isCMBAppInstalled();

    /** Opens the bank app with the request; throws IllegalArgumentException for an incomplete one. */
    void sendReq(CMBRequest request);

    /** Reads the bank app's answer from the intent it came back with, if any, into the handler. */
    void handleIntent(Intent intent, CMBEventHandler handler);
}
