// Stand-in for the CMB (China Merchants Bank) pay SDK's cmbapi.CMBRequest.
// Why: the CMB SDK is not served by any registry here and pays through the bank's app or H5 page.
package cmbapi;

public class CMBRequest {
    public String requestData;
    public String CMBJumpAppUrl;
    public String CMBH5Url;
    public String method;
    public boolean isShowNavigationBar = true;
}
