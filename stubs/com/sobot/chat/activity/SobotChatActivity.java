// Stand-in for Sobot's chat screen com.sobot.chat.activity.SobotChatActivity (started by ZCSobotApi).
// Why: the chat runs on Sobot's servers, which are not reached from here.
package com.sobot.chat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** Says that no agent can be reached. Declared in the app manifest. */
public class SobotChatActivity extends Activity {
    public static final String EXTRA_INFO = "sobot_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("在线客服暂时无法连接，请稍后再试");
        setContentView(text);
    }
}
