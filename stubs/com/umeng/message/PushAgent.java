// Stand-in for Umeng push's com.umeng.message.PushAgent.
// Why: the served Umeng push AAR works through native libraries that cannot load on the JVM.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Makes the device token on the device and holds the app's message and click handlers, which get
 * each message (a UMessage) the way the SDK hands it over.
 */
public class PushAgent {
    private static PushAgent sInstance;
    private final Context mContext;
    private UmengMessageHandler mMessageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler mNotificationClickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    /** Registers the device: its token (44 characters, made once, then kept) goes to the callback. */
    public void register(IUmengRegisterCallback callback) {
        SharedPreferences prefs = mContext.getSharedPreferences("com.umeng.message", Context.MODE_PRIVATE);
        String token = prefs.getString("deviceToken", null);
        if (token == null) {
            token = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 44);
            prefs.edit().putString("deviceToken", token).apply();
        }
        callback.onSuccess(token);
    }

    /** Umeng counts app starts on its servers for push statistics; nothing is counted here. */
    public void onAppStart() {
    }

    public void enable(IUmengCallback callback) {
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        callback.onSuccess();
    }

    public UmengMessageHandler getMessageHandler() {
        return mMessageHandler;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        mMessageHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return mNotificationClickHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        mNotificationClickHandler = handler;
    }
}
