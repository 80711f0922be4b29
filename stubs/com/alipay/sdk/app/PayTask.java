// Stand-in for Alipay's com.alipay.sdk.app.PayTask.
// Why: the Alipay SDK is not served by any registry here and pays through Alipay's app and servers.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;

/** No payment is made: payV2 answers resultStatus "6001" (cancelled by the user). */
public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Blocks like the SDK (call it off the main thread) and answers the result map. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        return Collections.singletonMap("resultStatus", "6001");
    }
}
