// Stand-in for JD Pay's com.jdpaysdk.author.JDPayAuthor.
// Why: the JD Pay SDK is not served by any registry here and pays through JD's app and servers.
package com.jdpaysdk.author;

import android.app.Activity;
import android.util.Log;

/** No payment is made: the order stays unpaid. */
public class JDPayAuthor {
    public void author(Activity activity, String orderId, String merchant, String appId, String signData,
                       String extraInfo) {
        Log.w("JDPayAuthor", "JD Pay is not available here; order " + orderId + " of merchant " + merchant + " is not paid");
    }
}
