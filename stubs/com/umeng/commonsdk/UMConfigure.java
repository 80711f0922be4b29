// Stand-in for Umeng's com.umeng.commonsdk.UMConfigure (common SDK set-up).
// Why: Umeng's SDKs talk to Umeng's servers and its push AAR needs native libraries the JVM can't load.
package com.umeng.commonsdk;

import android.content.Context;

/** Nothing here needs a set-up, so the calls do nothing. */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
