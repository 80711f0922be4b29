/*
 * Posts push notifications whose tap broadcasts a jump URL to GeTuiNotificationClickReceiver, and
 * helps manage the app's notification settings. addNotification creates the shared channel on
 * Android 8.0 and later before posting, and clearNotification deletes that channel.
 * isNotificationEnabled reports whether the user allows notifications, and gotoNotification opens
 * the settings screen that fits the running API level.
 */
package com.obberel.kdyapp.utility;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.message.service.GeTuiNotificationClickReceiver;

public class NotificationUtils {

    /**
     * Channel shared by addNotification and clearNotification. Deleting it is undone the next time
     * addNotification runs.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "kdyapp_channel_id";

    public static void addNotification(Context context, String title, String content, String msgJumpUrl) {
        // The millisecond clock truncated to int is both the PendingIntent request code and the
        // notification id. Notifications posted in different milliseconds therefore stack instead
        // of replacing each other, and each keeps its own msgJumpUrl extra.
        int requestCode = (int) System.currentTimeMillis();
        Intent intent = new Intent(context, GeTuiNotificationClickReceiver.class);
        intent.putExtra("msgJumpUrl", msgJumpUrl);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        if (Build.VERSION.SDK_INT < 26) {
            Notification.Builder builder = new Notification.Builder(context);
            // The second setDefaults call replaces the first, so sound, vibration and lights are
            // all requested.
            builder.setContentTitle(title)
                    .setAutoCancel(true)
                    .setContentText(content)
                    .setTicker(context.getResources().getString(R.string.notification_ticker))
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.push_small)
                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND);
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        } else {
            // Creating a channel whose id already exists does not fail, so this step runs safely
            // on every call. On Android 8.0 and later the channel's settings, such as its high
            // importance, govern alerts rather than setDefaults.
            notificationManager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID, context.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
            builder.setContentTitle(title)
                    .setAutoCancel(true)
                    .setContentText(content)
                    .setTicker(context.getResources().getString(R.string.notification_ticker))
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.push_small)
                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND);
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        }

        if (notification != null) {
            notificationManager.notify(requestCode, notification);
        }
    }

    /**
     * 清除通知
     */
    public static void clearNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        // Below Android 8.0 there are no channels, so nothing is cleared.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.deleteNotificationChannel(NOTIFICATION_CHANNEL_ID);
        }
    }

    /**
     * 判断是否开启推送
     */
    public static boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // A null manager is treated as notifications being enabled.
        if (notificationManagerCompat == null) {
            return true;
        }
        return notificationManagerCompat.areNotificationsEnabled();
    }

    public static boolean gotoNotification(Context context) {

        if (context == null) {
            return false;
        }

        Intent intent = new Intent();
        // From 5.0 the app's notification settings screen is used, with the app_package and
        // app_uid extras below 8.0. Older levels fall back to the app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //这种方案适用于 API21——25，即 5.0——7.1 之间的版本可以使用
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            //这种方案适用于 API 19, 即4.4
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
        } else if (Build.VERSION.SDK_INT >= 15) {
            // 4.0
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Reached on API 15 to 18 and on 20. Only this branch adds FLAG_ACTIVITY_NEW_TASK, so
            // the other branches need a context that can start activities without it, such as an
            // Activity.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else {
            // Below API 15 no screen opens and false is returned.
            return false;
        }

        context.startActivity(intent);
        return true;
    }

}
