// Stand-in for the Flutter embedding's io.flutter.plugin.common.MethodCall.
// Why: the Flutter engine is not served by Maven Central; only the members the app calls.
package io.flutter.plugin.common;

import org.json.JSONObject;

public class MethodCall {
    public final String method;
    /** The arguments object the call decoded from the channel carries, or null. */
    private final JSONObject mArguments;

    public MethodCall(String method, JSONObject arguments) {
        this.method = method;
        mArguments = arguments;
    }

    /** The named argument, or null when absent. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        Object value = mArguments == null ? null : mArguments.opt(key);
        return value == JSONObject.NULL ? null : (T) value;
    }
}
