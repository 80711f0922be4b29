// Stand-in for the CMB pay SDK's cmbapi.CMBResponse (0 = paid, 8 = cancelled).
// Why: the CMB SDK is not served by any registry here and pays through the bank's app or H5 page.
package cmbapi;

public class CMBResponse {
    public int respCode;
    public String respMsg;

    public CMBResponse(int respCode, String respMsg) {
        this.respCode = respCode;
        this.respMsg = respMsg;
    }
}
