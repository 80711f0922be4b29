// Stand-in for Sobot's com.sobot.chat.ZCSobotApi.
// Why: the Sobot chat SDK is not served by any registry here and its chat runs on Sobot's servers.
package com.sobot.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.sobot.chat.activity.SobotChatActivity;
import com.sobot.chat.api.model.Information;

/** Opening the chat starts SobotChatActivity, which says that no agent can be reached. */
public class ZCSobotApi {
    private static String sAppKey;

    public static void initSobotSDK(Context context, String appKey, String partnerId) {
        sAppKey = appKey;
    }

    /** Opens the chat screen for the session; a session with no app key (nor one from init) is refused. */
    public static void openZCChat(Context context, Information info) {
        if (TextUtils.isEmpty(info.getApp_key())) {
            info.setApp_key(sAppKey);
        }
        if (TextUtils.isEmpty(info.getApp_key())) {
            Log.e("ZCSobotApi", "openZCChat: no app key");
            return;
        }
        Intent intent = new Intent(context, SobotChatActivity.class).putExtra(SobotChatActivity.EXTRA_INFO, info);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
