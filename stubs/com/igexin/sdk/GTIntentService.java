// Stand-in for GeTui's com.igexin.sdk.GTIntentService, the app's receiver of GeTui events.
// Why: the GeTui SDK is not served by any registry here and its events come from GeTui's servers.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.Serializable;

/**
 * As with the SDK, events reach the app's subclass as intents started on it (by PushManager, or by
 * a test playing GeTui's server); onStartCommand hands each to its callback.
 */
public abstract class GTIntentService extends Service {
    /** String: the client id, given to onReceiveServicePid and onReceiveClientId. */
    static final String EXTRA_CLIENT_ID = "com.igexin.sdk.extra.CLIENT_ID";
    /** boolean: the online state, given to onReceiveOnlineState. */
    static final String EXTRA_ONLINE = "com.igexin.sdk.extra.ONLINE";
    /** A GTTransmitMessage or GTNotificationMessage. */
    public static final String EXTRA_MESSAGE = "com.igexin.sdk.extra.MESSAGE";
    /** boolean, with a GTNotificationMessage: true when the user tapped it, else it arrived. */
    public static final String EXTRA_CLICKED = "com.igexin.sdk.extra.CLICKED";

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent.hasExtra(EXTRA_CLIENT_ID)) {
            onReceiveServicePid(this, Process.myPid());
            onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
        }
        if (intent.hasExtra(EXTRA_ONLINE)) {
            onReceiveOnlineState(this, intent.getBooleanExtra(EXTRA_ONLINE, false));
        }
        Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message instanceof GTTransmitMessage) {
            onReceiveMessageData(this, (GTTransmitMessage) message);
        } else if (message instanceof GTNotificationMessage) {
            if (intent.getBooleanExtra(EXTRA_CLICKED, false)) {
                onNotificationMessageClicked(this, (GTNotificationMessage) message);
            } else {
                onNotificationMessageArrived(this, (GTNotificationMessage) message);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
