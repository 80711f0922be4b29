// Stand-in for Umeng's com.umeng.commonsdk.UMConfigure (common SDK set-up).
// Why: Umeng's SDKs talk to Umeng's servers and its push AAR needs native libraries the JVM can't load.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/** Nothing here needs a set-up; the calls only log, when logging is on. */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean sLogEnabled;

    public static void preInit(Context context, String appKey, String channel) {
        log("preInit " + appKey + " channel " + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        log("init " + appKey + " channel " + channel + " device " + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    private static void log(String message) {
        if (sLogEnabled) {
            Log.d("UMConfigure", message);
        }
    }
}
