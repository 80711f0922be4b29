// Stand-in for Sobot's com.sobot.chat.SobotApi (the older entry point of the same SDK).
// Why: the Sobot chat SDK is not served by any registry here; it opens the same chat as ZCSobotApi.
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.model.Information;

public class SobotApi {
    public static void startSobotChat(Context context, Information info) {
        ZCSobotApi.openZCChat(context, info);
    }
}
