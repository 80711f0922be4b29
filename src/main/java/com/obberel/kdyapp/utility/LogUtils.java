/*
 * Sends debug logs through Log.d only after logInit(true); logging is off until then.
 */
package com.obberel.kdyapp.utility;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    private static boolean mIsLog = false;

    /**
     * 设置是否输出日志
     */
    public static void logInit(boolean isLog) {
        mIsLog = isLog;
    }

    public static void logt(String tag, String msg) {
        if (mIsLog) {
            Log.d(tag, msg);
        }
    }
}
