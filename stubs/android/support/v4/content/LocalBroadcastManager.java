// Stand-in for the support library's android.support.v4.content.LocalBroadcastManager.
// Why: Paho's served android service 1.1.1 calls it and the support library is not used; forwards to androidx.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Forwards the four calls Paho's bytecode makes to androidx.localbroadcastmanager. */
public final class LocalBroadcastManager {
    private final androidx.localbroadcastmanager.content.LocalBroadcastManager mTarget;

    private LocalBroadcastManager(androidx.localbroadcastmanager.content.LocalBroadcastManager target) {
        mTarget = target;
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return new LocalBroadcastManager(androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context));
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        mTarget.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        mTarget.unregisterReceiver(receiver);
    }

    public boolean sendBroadcast(Intent intent) {
        return mTarget.sendBroadcast(intent);
    }
}
