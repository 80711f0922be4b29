// Stand-in for the CMB pay SDK's cmbapi.CMBEventHandler.
// Why: the CMB SDK is not served by any registry here; only the members the app calls.
package cmbapi;

public interface CMBEventHandler {
    void onResp(CMBResponse resp);
}
