// Stand-in for the Flutter embedding's io.flutter.plugin.common.MethodChannel.
// Why: the Flutter engine is not served by Maven Central and runs natively.
package io.flutter.plugin.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Calls and answers travel through the BinaryMessenger as UTF-8 JSON: a call {"method","args"},
 * an answer [result] or [code, message, details], no answer (null) for not implemented.
 */
public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    /**
     * Unlike the Flutter class, which encodes with StandardMethodCodec unless given another codec,
     * this stub takes no codec and always sends and reads JSON, so both sides of the messenger
     * must use this JSON form.
     */
    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Calls the method on the other side of the channel; its answer goes to callback. */
    public void invokeMethod(String method, Object arguments, final Result callback) {
        JSONObject call = new JSONObject();
        try {
            call.put("method", method).put("args", JSONObject.wrap(arguments));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // The Flutter class accepts a null callback to ignore the answer; here a null callback
        // throws a NullPointerException once the reply arrives.
        messenger.send(name, encode(call.toString()), reply -> {
            if (reply == null) {
                callback.notImplemented();
                return;
            }
            try {
                JSONArray envelope = new JSONArray(decode(reply));
                if (envelope.length() == 1) {
                    callback.success(unwrap(envelope.opt(0)));
                } else {
                    callback.error(envelope.getString(0), (String) unwrap(envelope.opt(1)), unwrap(envelope.opt(2)));
                }
            } catch (JSONException e) {
                callback.error("error", e.getMessage(), null);
            }
        });
    }

    /** Calls from the other side go to handler (null: no handler). */
    public void setMethodCallHandler(final MethodCallHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) -> {
            MethodCall call;
            try {
                JSONObject json = new JSONObject(decode(message));
                call = new MethodCall(json.getString("method"), json.optJSONObject("args"));
            } catch (JSONException e) {
                reply.reply(encode(new JSONArray().put("error").put(e.getMessage()).put(JSONObject.NULL).toString()));
                return;
            }
            Result result = new Result() {
                @Override
                public void success(Object value) {
                    reply.reply(encode(new JSONArray().put(JSONObject.wrap(value)).toString()));
                }

                @Override
                public void error(String code, String message, Object details) {
                    reply.reply(encode(new JSONArray().put(code).put(JSONObject.wrap(message))
                            .put(JSONObject.wrap(details)).toString()));
                }

                @Override
                public void notImplemented() {
                    reply.reply(null);
                }
            };
            try {
                handler.onMethodCall(call, result);
            } catch (RuntimeException e) {
                result.error("error", e.getMessage(), null);
            }
        });
    }

    private static ByteBuffer encode(String text) {
        return ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String decode(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static Object unwrap(Object value) {
        return value == JSONObject.NULL ? null : value;
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}
