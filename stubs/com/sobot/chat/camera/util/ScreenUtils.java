// Stand-in for Sobot's com.sobot.chat.camera.util.ScreenUtils.
// Why: the Sobot chat SDK is not served by any registry here; the app borrows this one helper.
package com.sobot.chat.camera.util;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
