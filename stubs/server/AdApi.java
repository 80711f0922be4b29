// Stand-in for the courier platform's API (not rebuilt): the endpoint of the app's AdHttpService.
package server;

import static server.BackendServer.m;
import static server.BackendServer.ok;
import static server.BackendServer.on;
import static server.BackendServer.state;
import static server.State.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class AdApi {

    /** The platform's own ads (adFetch "1"; "2" sends the app to the BeiZi SDK): group 1 carousel, 2 splash, 3 daily popup; pictures from this server. */
    static void register() {
        on("/ad/adList", true, r -> {
            List<Object> groups = new ArrayList<>();
            for (JsonElement e : state().ads) {
                JsonObject g = e.getAsJsonObject();
                List<Object> ads = new ArrayList<>();
                g.getAsJsonArray("list").forEach(a -> ads.add(m("imageUrl", State.url(str(a.getAsJsonObject(), "imageUrl")),
                        "adUrl", str(a.getAsJsonObject(), "adUrl"), "dailyOpenType", g.get("dailyOpenType").getAsInt())));
                groups.add(m("id", g.get("id").getAsInt(), "name", str(g, "name"), "dailyOpenType", g.get("dailyOpenType").getAsInt(),
                        "listMd5", State.md5(g.getAsJsonArray("list").toString()), "list", ads));
            }
            return ok(m("adFetch", state().adFetch, "list", groups));
        });
    }
}
