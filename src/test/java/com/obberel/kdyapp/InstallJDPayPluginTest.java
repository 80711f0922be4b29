package com.obberel.kdyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/** JD Pay from a Flutter page: the test plays the Flutter host, which attaches the plug-in and calls jdPayAuthor on the "jdPay" channel. */
@RunWith(RobolectricTestRunner.class)
public class InstallJDPayPluginTest {

    /** Host and plug-in share one process: a message sent on a channel goes straight to its handler. */
    private final Map<String, BinaryMessenger.BinaryMessageHandler> handlers = new HashMap<>();
    private final BinaryMessenger loopback = new BinaryMessenger() {
        @Override
        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            BinaryMessenger.BinaryMessageHandler handler = handlers.get(channel);
            if (handler == null) {
                callback.reply(null);
            } else {
                handler.onMessage(message, callback);
            }
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            handlers.put(channel, handler);
        }
    };

    /** What the host's call came back with: "" while no answer came. */
    private String answer = "";

    private void call(String payOrderInfo) {
        Map<String, Object> args = new HashMap<>();
        args.put("payOrderInfo", payOrderInfo);
        new MethodChannel(loopback, "jdPay").invokeMethod("jdPayAuthor", args, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer = "success";
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                answer = "error";
            }

            @Override
            public void notImplemented() {
                answer = "notImplemented";
            }
        });
    }

    @Test
    public void jdPayAuthorWithGoodOrderAndWithAMissingKey() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new InstallJDPayPlugin(activity).onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(loopback));

        call("{\"orderId\":\"JD1001\",\"merchant\":\"M100\",\"appId\":\"A1\",\"singData\":\"sig\"}");
        assertNull(ShadowToast.getLatestToast()); // handed to JD Pay, which leaves the order unpaid
        assertEquals("", answer); // the plug-in answers nothing to the host for an order handed on

        call("{\"orderId\":\"JD1001\",\"merchant\":\"M100\",\"appId\":\"A1\"}");
        assertEquals("支付失败，请检查是否安装京东APP", ShadowToast.getTextOfLatestToast());
        assertEquals("error", answer); // the code rethrows after the toast; the channel answers an error
    }
}
