// Stand-in for the courier platform's API (not rebuilt): the endpoints of the app's MessageHttpService.
package server;

import static server.BackendServer.fail;
import static server.BackendServer.m;
import static server.BackendServer.ok;
import static server.BackendServer.on;
import static server.BackendServer.state;
import static server.State.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

class MessageApi {

    static void register() {
        on("/messagesend/qryMsgListByPage", true, MessageApi::messages);
        on("/messagesend/bindUserDeviceToken", true, r -> {
            JsonElement list = JsonParser.parseString(r.s("deviceIdentityList").isEmpty() ? "[]" : r.s("deviceIdentityList"));
            list.getAsJsonArray().forEach(e -> r.user.devices.put(str(e.getAsJsonObject(), "appSendChannelType"),
                    str(e.getAsJsonObject(), "deviceIdentity")));
            return ok(null);
        });
        on("/messagesend/unbindUserDeviceToken", false, r -> {
            State.User u = state().user(r.s("userId"));
            if (u == null) {
                return fail("3002", "用户不存在");
            }
            u.devices.clear();
            return ok(null);
        });
    }

    /** The courier's messages, newest first; the cursor is the offset of the next page; texts go base64. */
    static Object messages(BackendServer.Req r) {
        List<JsonObject> all = State.mine(state().messages, r.user);
        all.sort((a, b) -> Double.compare(a.get("hoursAgo").getAsDouble(), b.get("hoursAgo").getAsDouble()));
        int from = Math.max(0, r.i("cursor", 0));
        List<Object> page = BackendServer.slice(all, from, r.i("pageSize", 10)).stream()
                .map(msg -> m("msgParentCode", str(msg, "msgParentCode"), "msgTitle", str(msg, "msgTitle"),
                        "msgContent", Base64.getEncoder().encodeToString(str(msg, "text").getBytes(StandardCharsets.UTF_8)),
                        "msgPushTime", State.fmt(State.now() - (long) (msg.get("hoursAgo").getAsDouble() * State.HOUR)),
                        "jumpUrl", str(msg, "jumpUrl"))).collect(Collectors.toList());
        return ok(m("cursor", String.valueOf(from + page.size()), "msgList", page));
    }
}
