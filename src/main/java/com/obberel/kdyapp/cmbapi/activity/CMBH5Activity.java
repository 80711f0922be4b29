/*
 * Hosts the bank's H5 payment page in a CMBWebview. The launching intent supplies the url, method
 * and request data, which are sent as a CMBRequest with the bank's navigation bar hidden. The page
 * ends through the webview's onClosed callback, the title-bar back button, or an exception from
 * sendRequest. The first two store a response code first, and all three call handleRespMessage,
 * which sets any result and finishes. Title changes reported by the page are copied into the local
 * title bar.
 */
package com.obberel.kdyapp.cmbapi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import cmbapi.CMBRequest;
import cmbapi.CMBResponse;
import cmbapi.CMBTitleBar;
import cmbapi.CMBWebViewListener;
import cmbapi.CMBWebview;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.utility.CommonDefine;
import com.obberel.kdyapp.utility.PayUtils;
import com.obberel.kdyapp.utility.ToastUtil;

/*******************************************************
 *    招行H5页面
 *******************************************************/
public class CMBH5Activity extends Activity {
    /**
     * getCmbParams replaces these three with getStringExtra results, which are null for a missing
     * extra; the empty defaults remain only when there is no intent.
     */
    private String mStrUrl = "";
    private String mStrMethod = "";
    private String mStrRequestData = "";
    // CMB_USER_CANCEL: payment cancelled
    private int mRespCode = CommonDefine.CMB_USER_CANCEL;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to run before setContentView, because window features cannot be requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_cmb_h5_webview);

        // Runs before initViews because the request is built from these fields.
        getCmbParams();

        initViews();
    }

    private void getCmbParams(){
        Intent intent = getIntent();
        if (null == intent)
            return;

        mStrUrl = intent.getStringExtra("url");
        mStrMethod = intent.getStringExtra("method");
        mStrRequestData = intent.getStringExtra("requestData");
    }

    private void initViews(){
        CMBWebview webview = findViewById(R.id.cmb_h5_webview);
        final CMBTitleBar titlebar = findViewById(R.id.cmb_h5_titleBar);

        CMBRequest request = new CMBRequest();
        request.CMBH5Url = mStrUrl;
        request.method = mStrMethod;
        request.requestData = mStrRequestData;
        request.isShowNavigationBar = false;

        try {
            if (webview != null) {
                // Any exception from sendRequest closes the page with the code still
                // CMB_USER_CANCEL, so the caller receives RESULT_CANCELED.
                webview.sendRequest(request, new CMBWebViewListener() {
                    @Override
                    public void onClosed(int requestCode, String recordID) {
                        // The page's code replaces the default, so onDestroy shows its toast only
                        // if this code is also the cancel code.
                        mRespCode = requestCode;
                        handleRespMessage();
                    }

                    @Override
                    public void onTitleChanged(String title) {
                        titlebar.setTitle(title);
                    }

                });
            }
        } catch (Exception e1) {
            handleRespMessage();
        }

        // Back reads the code from the webview's current response instead of waiting for onClosed.
        titlebar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMBResponse response =  webview.getCMBResponse();
                mRespCode = response.respCode;
                handleRespMessage();
            }
        });
    }

    /**
     * Only CMB_PAY_SUCCESS sets result CMB_H5_ACTIVITY_RESULT_CODE. Any other code finishes without
     * calling setResult, so the caller receives RESULT_CANCELED.
     */
    private void handleRespMessage(){
        if (mRespCode == CommonDefine.CMB_PAY_SUCCESS) {
            setResult(PayUtils.CMB_H5_ACTIVITY_RESULT_CODE, new Intent());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // The code stays CMB_USER_CANCEL when neither onClosed nor the title-bar back reported
        // another value, for example on a system back press.
        if (mRespCode == CommonDefine.CMB_USER_CANCEL){
            ToastUtil.showToast("取消支付");
        }
        super.onDestroy();
    }
}
