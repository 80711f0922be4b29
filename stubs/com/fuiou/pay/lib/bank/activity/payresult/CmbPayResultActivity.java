// Stand-in for Fuiou pay SDK's com.fuiou.pay.lib.bank.activity.payresult.CmbPayResultActivity.
// Why: the Fuiou SDK is not served by any registry here and starts no payment here.
package com.fuiou.pay.lib.bank.activity.payresult;

import android.app.Activity;
import android.os.Bundle;

/** Where the bank app returns after a Fuiou payment; none is started, so it closes at once. */
public class CmbPayResultActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
