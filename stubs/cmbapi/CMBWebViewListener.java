// Stand-in for the CMB pay SDK's cmbapi.CMBWebViewListener.
// Why: the CMB SDK is not served by any registry here; only the members the app calls.
package cmbapi;

public interface CMBWebViewListener {
    void onClosed(int respCode, String recordID);

    void onTitleChanged(String title);
}
