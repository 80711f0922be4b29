/*
 * Keeps one CMBApi. initCMBApi creates it and at once passes the launching intent to the handler.
 * handleIntent does nothing until init has run, and nothing again after destroy, because both
 * depend on mCMBApi being non-null. destroy releases the API through the factory and clears the
 * field.
 */
package com.obberel.kdyapp.cmbapi;

import android.app.Activity;
import android.content.Intent;

import cmbapi.CMBApi;
import cmbapi.CMBApiFactory;
import cmbapi.CMBEventHandler;

/**
 * 招商银行支付SDK封装：创建、处理回调Intent、释放
 */
public class CMBPayApi {

    /**
     * The app id handed to CMBApiFactory when the API is created.
     */
    private static final String CMB_APP_ID = "YOUR_CMB_APP_ID";

    private CMBApi mCMBApi;

    /**
     * 创建CMB API，并处理启动Intent中可能带回的支付结果
     */
    public void initCMBApi(Activity activity, CMBEventHandler handler) {
        mCMBApi = CMBApiFactory.createCMBAPI(activity, CMB_APP_ID);
        // Processes the intent the activity was started with right away, so a result carried in at
        // launch is not missed.
        handleIntent(activity.getIntent(), handler);
    }

    public void handleIntent(Intent intent, CMBEventHandler handler) {
        // Quietly ignores calls made before init, after destroy, or with a null intent.
        if (mCMBApi != null && intent != null) {
            mCMBApi.handleIntent(intent, handler);
        }
    }

    public void destroy() {
        if (mCMBApi != null) {
            // destroyCMBAPI takes no instance; nulling the field afterwards makes a second destroy
            // do nothing.
            CMBApiFactory.destroyCMBAPI();
            mCMBApi = null;
        }
    }
}
