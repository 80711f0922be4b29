/*
 * Receives events from the GeTui push SDK. The reported client ID is stored in GlobalData. A
 * transmitted payload marks a new message, is parsed from JSON into a GetuiMessageEntity, sets the
 * launcher badge and is posted as a notification with its decoded text and jump URL. Tapping a
 * notification parses its content the same way and reopens MainActivity with the jump URL as an
 * extra. The remaining callbacks only log or do nothing.
 */
package com.obberel.kdyapp.business.message.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.obberel.kdyapp.business.main.ui.activity.MainActivity;
import com.obberel.kdyapp.business.message.http.entity.GetuiMessageEntity;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.utility.CommonUtils;
import com.obberel.kdyapp.utility.NotificationUtils;
import com.obberel.kdyapp.utility.ShortcutBadger;

import org.apache.commons.lang3.StringUtils;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class GeTuiIntentService extends GTIntentService {
    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(getClass().getName(), "pid=>" + pid);
    }

    /**
     * 个推ClientId注册成功, 保存ClientId
     * @param context
     * @param clientId
     */
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.d(getClass().getName(), "client id=>" + clientId);
        GlobalData.getInstance().setGetuiDeviceToken(clientId);
    }

    /**
     * 收到个推消息(处理透传消息), 解析后显示到通知栏
     * @param context
     * @param gtTransmitMessage
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // The flag is set before the payload is checked, so even an empty or unparseable message
        // counts as new.
        GlobalData.getInstance().markHasNewMessage(true);

        String data = new String(gtTransmitMessage.getPayload());
        if (StringUtils.isEmpty(data)) {
            return;
        }

        try {
            Gson gson = new Gson();
            GetuiMessageEntity notificationData = gson.fromJson(data, GetuiMessageEntity.class);
            // Gson returns null for JSON that holds no value, such as the literal null, so such
            // payloads stop here with no badge or notification.
            if (notificationData == null) {
                return;
            }

            // 设置Badge未读条数
            ShortcutBadger.getInstance(context).showShortcutBadger(1);

            // 显示到通知栏
            String messageText = CommonUtils.base64Decode(notificationData.getMsgText());
            // The badge count passed above is the constant 1, not a running total, and this
            // service is used as the notification's context.
            NotificationUtils.addNotification(
                    this,
                    notificationData.getMsgTitle(),
                    messageText,
                    notificationData.getMsgJumpUrl());
        } catch (Exception ex) {
            // Malformed JSON, or a failure while decoding or posting, is only printed; no
            // notification appears.
            ex.printStackTrace();
        }
    }

    /**
     * cid 离线上线通知
     * @param context
     * @param b
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        Log.d(getClass().getName(), "client online=>" + b);
    }

    /**
     * 通知消息到达回调
     * @param context
     * @param gtNotificationMessage
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        Log.d(getClass().getName(), "message2=>" + gtNotificationMessage.getMessageId() + ":" + gtNotificationMessage.getContent());
    }

    /**
     * 通知消息点击回调, 打开主界面并传递跳转地址
     * @param context
     * @param gtNotificationMessage
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        final String data = gtNotificationMessage.getContent();
        // Unlike onReceiveMessageData, this path neither marks a new message nor touches the
        // badge.
        if (StringUtils.isEmpty(data)) {
            return;
        }

        try {
            Gson gson = new Gson();
            GetuiMessageEntity notificationData = gson.fromJson(data, GetuiMessageEntity.class);
            if (notificationData == null) {
                return;
            }

            Intent intent = new Intent(context, MainActivity.class);
            // NEW_TASK is required to start an activity from a non-activity context, and
            // CLEAR_TASK finishes the existing task so MainActivity starts as its new root.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The extra is added even when the jump URL is null; unlike the click receiver, this
            // path has no BlankActivity fallback.
            intent.putExtra("msgJumpUrl", notificationData.getMsgJumpUrl());
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 接收所有命令响应的返回结果
     * @param context
     * @param gtCmdMessage
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
    }
}
