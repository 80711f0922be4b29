// Stand-in for GeTui's com.igexin.sdk.PushService (the SDK's push connection service).
// Why: the GeTui SDK is not served by any registry here and its service talks to GeTui's servers.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** An idle service, so the app's empty subclass can be declared and started. */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
