/*
 * Handles a notification-tap broadcast: without a msgJumpUrl extra it opens BlankActivity,
 * otherwise it restarts MainActivity in a cleared task and passes the URL along.
 */
package com.obberel.kdyapp.business.message.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obberel.kdyapp.business.main.ui.activity.MainActivity;
import com.obberel.kdyapp.business.message.ui.activity.BlankActivity;

import org.apache.commons.lang3.StringUtils;

public class GeTuiNotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String msgJumpUrl = intent.getStringExtra("msgJumpUrl");

        Log.d(getClass().getName(), "=>" + msgJumpUrl);

        try {
            Intent startIntent = null;
            // An absent or empty URL opens BlankActivity with NO_HISTORY, which leaves no
            // back-stack entry; NEW_TASK is needed because a receiver's context is not an
            // activity.
            if (StringUtils.isEmpty(msgJumpUrl)) {
                startIntent = new Intent(context, BlankActivity.class);
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                startIntent = new Intent(context, MainActivity.class);
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startIntent.putExtra("msgJumpUrl", msgJumpUrl);
            }

            context.startActivity(startIntent);
        } catch (Exception ex) {
            // A failure to start the activity is only printed.
            ex.printStackTrace();
        }
    }
}
