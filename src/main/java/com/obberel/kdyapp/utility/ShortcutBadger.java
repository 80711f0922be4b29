/*
 * Sets the launcher badge count through a broadcast that names the app's launch activity. The
 * shared instance holds the application context from the first getInstance call, and later calls
 * reuse it.
 */
package com.obberel.kdyapp.utility;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标（未读条数），通过启动器通用广播设置
 */
public class ShortcutBadger {

    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private static ShortcutBadger mInstance;
    private final Context mContext;

    private ShortcutBadger(Context context) {
        // The application context keeps the singleton from holding on to an activity.
        mContext = context.getApplicationContext();
    }

    public static synchronized ShortcutBadger getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ShortcutBadger(context);
        }
        return mInstance;
    }

    /**
     * @param count 未读条数，0 清除角标
     */
    public void showShortcutBadger(int count) {
        Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        ComponentName component = launchIntent == null ? null : launchIntent.getComponent();
        // With no launch activity there is no class name to report, so nothing is sent.
        if (component == null) {
            return;
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        // Negative counts are clamped, so -3 is sent as 0, which clears the badge.
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        mContext.sendBroadcast(intent);
    }
}
