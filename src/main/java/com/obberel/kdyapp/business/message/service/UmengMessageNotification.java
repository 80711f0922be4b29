/*
 * Handles an incoming Umeng message. It logs the title and text, marks a new message in
 * GlobalData, sets the launcher badge to 1, notifies an optional listener, logs the extras and
 * then hands the message to the SDK's default handling.
 */
package com.obberel.kdyapp.business.message.service;

import android.content.Context;
import android.util.Log;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.utility.ShortcutBadger;

import java.util.Map;

public class UmengMessageNotification extends UmengMessageHandler {
    /**
     * Stays null until setNewMessageListener is called; a null listener is skipped.
     */
    protected OnNewMessageListener mNewMessageListener = null;

    @Override
    public void handleMessage(final Context context, final UMessage msg) {
        Log.d(getClass().getName(), "message");
        Log.d(getClass().getName(), "\ttitle=>" + msg.title);
        Log.d(getClass().getName(), "\ttext=>" + msg.text);

        // 标识存在新消息
        GlobalData.getInstance().markHasNewMessage(true);

        // 设置Badge未读条数
        ShortcutBadger.getInstance(context).showShortcutBadger(1);

        if (mNewMessageListener != null) {
            mNewMessageListener.onNewMessage();
        }

        if (msg.extra != null) {
            for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
                Log.d(getClass().getName(), "\tkey=>" + entry.getKey() + "#value=>" + entry.getValue());
            }
        }
        // The default handling comes last, so the flag, the badge and the listener have all run
        // before it.
        super.handleMessage(context, msg);
    }

    public void setNewMessageListener(OnNewMessageListener listener) {
        this.mNewMessageListener = listener;
    }

    public interface OnNewMessageListener {
        void onNewMessage();
    }
}
