// Stand-in for Alipay's com.alipay.sdk.app.PayTask.
// Why: the Alipay SDK is not served by any registry here and pays through Alipay's app and servers.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** No payment is made: payV2 answers "6001" (cancelled by the user) unless a test set an answer. */
public class PayTask {
    private static volatile String sTestResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payV2 calls answer; null restores "6001". */
    public static void setResultStatusForTest(String resultStatus) {
        sTestResultStatus = resultStatus;
    }

    /** Blocks like the SDK (call it off the main thread) and answers the result map. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = sTestResultStatus != null ? sTestResultStatus : "6001";
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "6001".equals(status) ? "用户中途取消" : "");
        return result;
    }
}
