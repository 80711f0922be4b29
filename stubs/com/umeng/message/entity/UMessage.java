// Stand-in for Umeng push's com.umeng.message.entity.UMessage (one push message).
// Why: the served Umeng push AAR works through native libraries that cannot load on the JVM.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Built like the SDK does from the message JSON:
 * {"display_type":"notification", "body":{"title","text","after_open","url","activity"}, "extra":{..}}.
 */
public class UMessage {
    public String display_type;
    public String title;
    public String text;
    public String after_open;
    public String url;
    public String activity;
    public Map<String, String> extra;

    public UMessage(JSONObject json) throws JSONException {
        display_type = json.optString("display_type");
        JSONObject body = json.getJSONObject("body");
        title = body.optString("title");
        text = body.optString("text");
        after_open = body.optString("after_open");
        url = body.optString("url");
        activity = body.optString("activity");
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            extra = new HashMap<>();
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, extras.getString(key));
            }
        }
    }
}
