// Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent.
// Why: Umeng's SDK uploads to Umeng's servers and is not run here; events and errors go to logcat.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum PageMode {
        MANUAL
    }

    /** How page views are counted; this stand-in counts no pages. */
    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void reportError(Context context, Throwable error) {
        Log.e(TAG, "error report", error);
    }

    /** Called before the app kills its process; nothing is held back here, so nothing to flush. */
    public static void onKillProcess(Context context) {
    }
}
