// Stand-in for the courier platform's HTTP API (the platform is not rebuilt): HTTP plumbing, JSON helpers, token check.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Loopback HTTP server answering /api/kdy/... in the JSON shapes the app's beans read. */
public class BackendServer {

    /** A grey 74x35 PNG, sent for every picture under /img/. */
    static final String PLACEHOLDER_PNG = "iVBORw0KGgoAAAANSUhEUgAAAEoAAAAjCAIAAAC8SQu0AAAAOUlEQVR42u3PQREAAAwCIPt3tIst9thBA9LXoqen"
            + "p6enp6enp6enp6enp6enp6enp6enp6enp6d3YJQuNTlXqnqyAAAAAElFTkSuQmCC";

    interface Handler {
        Object handle(Req r);
    }

    /** One request: the JSON body, the headers, the signed-in user, and the HTTP status to send. */
    static class Req {
        JsonObject body;
        HttpExchange ex;
        State.User user;
        int status = 200;

        String s(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String key) {
            try {
                return Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }
    }

    private static final Map<String, Handler> ROUTES = new HashMap<>();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;
    private static State state;
    static String baseUrl;
    static long shortTokenSpan = 7200;

    /** Starts the server once per JVM and returns its base URL, e.g. http://127.0.0.1:41234/ */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        try {
            state = State.load();
            UserApi.register();
            ExpressApi.register();
            AccountApi.register();
            SiteApi.register();
            MessageApi.register();
            AdApi.register();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", BackendServer::serve);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    public static State state() {
        return state;
    }

    /** Span (seconds) of the short tokens issued from now on; a small value makes the app refresh. */
    public static void setShortTokenSpan(long seconds) {
        shortTokenSpan = seconds;
    }

    /** An endpoint; with auth it answers only for a live short token (header "token"). */
    static void on(String path, boolean auth, Handler h) {
        ROUTES.put("/api/kdy" + path, !auth ? h : r -> r.user == null ? fail("1001", "登录已失效，请重新登录") : h.handle(r));
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try (InputStream in = ex.getRequestBody()) {
            byte[] raw = in.readAllBytes();
            Handler h = ROUTES.get(path);
            if (path.startsWith("/img/")) {
                out = Base64.getDecoder().decode(PLACEHOLDER_PNG);
                type = "image/png";
            } else if (h == null) {
                status = 404;
                out = GSON.toJson(fail("404", "no such endpoint")).getBytes(StandardCharsets.UTF_8);
            } else {
                Req r = new Req();
                r.ex = ex;
                r.body = parse(raw, ex.getRequestHeaders().getFirst("Content-Type"));
                Object answer;
                synchronized (state) {
                    r.user = state.userByToken(r.header("token"), false);
                    answer = h.handle(r);
                }
                status = r.status;
                out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(fail("9999", "服务异常")).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A JSON body as an object; a multipart or empty body gives an empty object. */
    private static JsonObject parse(byte[] raw, String contentType) {
        if (raw.length == 0 || (contentType != null && contentType.startsWith("multipart"))) {
            return new JsonObject();
        }
        JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = m("code", "0", "msg", "成功");
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    static Map<String, Object> fail(String code, String msg) {
        return m("code", code, "msg", msg);
    }

    /** An ordered map from key, value, key, value... */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Up to size items of a list from the offset on (a page, or the next rows after a cursor). */
    static <T> List<T> slice(List<T> all, int from, int size) {
        from = Math.min(Math.max(0, from), all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    /** One page (pageNo from 1, pageSize or else defSize items) of a list. */
    static <T> List<T> page(List<T> all, Req r, int defSize) {
        int size = r.i("pageSize", defSize);
        return slice(all, (r.i("pageNo", 1) - 1) * size, size);
    }

    /** One page of a list with its total, as {total, list}. */
    static Map<String, Object> paged(List<?> all, Req r) {
        return m("total", String.valueOf(all.size()), "list", page(all, r, 10));
    }
}
