/*
 * Customizes what happens when a Umeng notification is tapped. handleMessage runs the SDK's
 * default handling first. If the message carries extras, it then opens MainActivity in a cleared
 * task with the msgJumpUrl extra, or BlankActivity when there is no URL, and finally logs every
 * extra. The other overrides only delegate to the SDK.
 */
package com.obberel.kdyapp.business.message.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.obberel.kdyapp.business.main.ui.activity.MainActivity;
import com.obberel.kdyapp.business.message.ui.activity.BlankActivity;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class UmengClickNotification extends UmengNotificationClickHandler {
    /**
     * 该方法用于自定义友盟通知栏消息处理
     * @param msg 消息内容类UMessage
     * @param context 上下文
     */
    @Override
    public void handleMessage(final Context context, final UMessage msg) {
        // The default handling runs first, so the activity started below comes after it.
        super.handleMessage(context, msg);

        Log.d(getClass().getName(), "handleMessage=>text:" + msg.text);

        // A message with no extras starts no activity; only the default handling above applies.
        if (msg.extra == null || msg.extra.size() == 0) {
            return;
        }

        String msgJumpUrl = null;
        // A missing key leaves msgJumpUrl null, which takes the BlankActivity branch, just as an
        // empty value does.
        if (msg.extra.containsKey("msgJumpUrl")) {
            msgJumpUrl = msg.extra.get("msgJumpUrl");
        }

        Intent intent;
        if (StringUtils.isEmpty(msgJumpUrl)) {
            intent = new Intent(context, BlankActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("msgJumpUrl", msgJumpUrl);
        }
        // Unlike the GeTui receiver, this start is not wrapped in a try, so an exception
        // propagates out of handleMessage to the SDK caller.
        context.startActivity(intent);

        for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
            Log.d(getClass().getName(), "handleMessage=>key:" + entry.getKey() + "#value:" + entry.getValue());
        }
    }

    /**
     * 该方法用于自定义打开url事件处理
     * @param context 上下文
     * @param msg 消息内容
     */
    @Override
    public void openUrl(final Context context, final UMessage msg) {
        // Only delegates to the SDK default.
        super.openUrl(context, msg);
    }

    /**
     * 该方法用于自定义打开activity事件处理
     * @param context 上下文
     * @param msg 消息内容
     */
    @Override
    public void openActivity(final Context context, UMessage msg) {
        super.openActivity(context, msg);
    }

    /**
     * 该方法用于自定义启动APP默认Launcher Activity事件处理
     * @param context 上下文
     * @param msg 消息内容
     */
    @Override
    public void launchApp(final Context context, UMessage msg) {
        super.launchApp(context, msg);
    }

    /**
     * 该方法用于自定义点击通知栏消息后,消失或者执行其他操作
     * @param context 上下文
     * @param msg 消息内容
     */
    @Override
    public void dealWithCustomAction(final Context context, UMessage msg) {
        super.dealWithCustomAction(context, msg);
    }
}
