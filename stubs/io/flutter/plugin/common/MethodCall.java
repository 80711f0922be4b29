// Stand-in for the Flutter embedding's io.flutter.plugin.common.MethodCall.
// Why: the Flutter engine is not served by Maven Central; only the members the app calls.
package io.flutter.plugin.common;

import org.json.JSONObject;

import java.util.Map;

public class MethodCall {
    public final String method;
    /** null, a Map, or the JSONObject a call decoded from the channel carries. */
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The named argument, or null when absent. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        }
        if (arguments instanceof JSONObject) {
            Object value = ((JSONObject) arguments).opt(key);
            return value == JSONObject.NULL ? null : (T) value;
        }
        return null;
    }
}
