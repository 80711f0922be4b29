// Stand-in for GeTui's com.igexin.sdk.PushManager.
// Why: the GeTui SDK is not served by any registry here and registers with GeTui's servers.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import java.util.UUID;

/**
 * Makes a client id on the device and hands it, like the SDK, to the app's GTIntentService
 * subclass declared in the manifest.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static final String PREFS = "com.igexin.sdk";

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts push: the client id (made once, then kept) goes to the app's intent service. */
    public void initialize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String clientId = prefs.getString("clientId", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientId", clientId).apply();
        }
        startIntentService(context, new Intent().putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
    }

    public void turnOnPush(Context context) {
        startIntentService(context, new Intent().putExtra(GTIntentService.EXTRA_ONLINE, true));
    }

    public void turnOffPush(Context context) {
        startIntentService(context, new Intent().putExtra(GTIntentService.EXTRA_ONLINE, false));
    }

    /** Hands the event to the app's intent service, if it declares one. */
    private void startIntentService(Context context, Intent event) {
        Class<?> service = findIntentService(context);
        if (service != null) {
            context.startService(event.setClass(context, service));
        }
    }

    /** The app's GTIntentService subclass among the services its manifest declares, or null. */
    private static Class<?> findIntentService(Context context) {
        ServiceInfo[] services;
        try {
            services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
            try {
                Class<?> cls = Class.forName(info.name, false, context.getClassLoader());
                if (GTIntentService.class.isAssignableFrom(cls)) {
                    return cls;
                }
            } catch (ClassNotFoundException e) {
                // a declared service this build does not hold
            }
        }
        return null;
    }
}
