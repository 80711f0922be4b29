/*
 * Blocks outdated installs. It compares the installed version code with the minimum stored in
 * GlobalData and shows an update notice when the installed one is lower. The time of the last
 * prompt is kept in GlobalData, so repeat calls within PROMPT_INTERVAL show nothing. Confirming
 * the notice clears that time, opens the app-market page and finishes every activity. The activity
 * passed in must be a FragmentActivity because of the cast.
 */
package com.obberel.kdyapp.utility;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.pm.PackageInfoCompat;
import androidx.fragment.app.FragmentActivity;

import com.obberel.kdyapp.base.BaseActivity;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.dialog.CommonDialog;

/**
 * 强制更新：当前版本号低于 /menus 返回的 Android 最低版本号时，弹出必须确认的更新提示
 */
public class ForceUpdateUtils {

    // 提示未确认前，该时间内不重复弹出（登录页与首页可能先后触发）
    private static final long PROMPT_INTERVAL = 60 * 1000;

    public static void forceUpdate(final Activity activity) {
        int minVersionCode = GlobalData.getInstance().getMinUpdateVersionCode();
        // For example, installed 12 and minimum 15 shows the prompt, while 15 or higher returns; a
        // finishing activity never prompts.
        if (activity.isFinishing() || getVersionCode(activity) >= minVersionCode) {
            return;
        }
        long now = System.currentTimeMillis();
        // For example, a last prompt 30000 ms ago is under 60000, so this call returns.
        if (now - GlobalData.getInstance().getRequestForceUpdateTime() < PROMPT_INTERVAL) {
            return;
        }
        GlobalData.getInstance().setRequestForceUpdateTime(now);
        CommonDialog.notice(((FragmentActivity) activity).getSupportFragmentManager(), "版本更新",
                "当前版本过低，请更新至最新版本后使用", "去更新", false, result -> {
                    // Reset so the next check can prompt again at once rather than waiting out the
                    // interval.
                    GlobalData.getInstance().setRequestForceUpdateTime(0);
                    openAppMarket(activity);
                    // 旧版本不可继续使用
                    BaseActivity.finishAllActivity();
                });
    }

    private static long getVersionCode(Activity activity) {
        try {
            return PackageInfoCompat.getLongVersionCode(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A failed lookup counts as version 0, which is below any positive minimum and so
            // triggers the prompt.
            return 0;
        }
    }

    // 打开应用市场的本应用详情页，没有应用市场时不处理
    private static void openAppMarket(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
