// Stand-in for the locker device and its MQTT broker (not rebuilt): a Moquette broker with TLS on
// loopback, and the locker's own client, which takes the app's s/req/... topics and answers on
// s/rsp/... in the pipe-separated form of the app's *Req/*Res beans, from the backend stand-in's state.
package server;

import static server.BackendServer.state;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/** One broker per JVM; the locker serves every site of the state. */
public class Locker {

    /** A door opened for a parcel being stored, by storage tag; the parcel is recorded on confirm. */
    static class Open {
        String siteId, cellId, waybill, phone, companyId, orderId;
    }

    private static String url;
    private static MqttClient client;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final Map<String, Open> OPEN = new ConcurrentHashMap<>();
    private static final Set<String> JAMMED = ConcurrentHashMap.newKeySet();
    /** The last heartbeat per site: serialId|occupyToken|timestamp|pageCountdown|actName. */
    public static final Map<String, String> HEARTBEATS = new ConcurrentHashMap<>();
    /** Requests still to be lost on the way, as on a bad network. */
    public static volatile int lose;

    /** Starts the broker and the locker once; returns the broker's address, e.g. ssl://127.0.0.1:41234 */
    public static synchronized String start() {
        if (url != null) {
            return url;
        }
        BackendServer.start();
        try {
            int port;
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
            Properties p = new Properties();
            p.setProperty("host", "127.0.0.1");
            p.setProperty("port", "disabled");
            p.setProperty("ssl_port", String.valueOf(port));
            p.setProperty("jks_path", "server/mqtt-server.jks");
            p.setProperty("key_store_password", "kdyapp");
            p.setProperty("key_manager_password", "kdyapp");
            p.setProperty("allow_anonymous", "true");
            p.setProperty("persistence_enabled", "false");
            p.setProperty("telemetry_enabled", "false");
            p.setProperty("netty.epoll", "false");
            new Server().startServer(new MemoryConfig(p));
            url = "ssl://127.0.0.1:" + port;

            KeyStore ks = KeyStore.getInstance("JKS");
            try (InputStream in = Locker.class.getResourceAsStream("/server/mqtt-server.jks")) {
                ks.load(in, "kdyapp".toCharArray());
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ks);
            SSLContext ssl = SSLContext.getInstance("TLSv1.2");
            ssl.init(null, tmf.getTrustManagers(), null);
            MqttConnectOptions o = new MqttConnectOptions();
            o.setSocketFactory(ssl.getSocketFactory());
            o.setAutomaticReconnect(true);
            client = new MqttClient(url, "locker", new MemoryPersistence());
            client.connect(o);
            client.subscribe("s/req/app/#", 1, (topic, m) -> {
                String body = new String(m.getPayload(), StandardCharsets.UTF_8);
                WORKER.execute(() -> {
                    synchronized (state()) { // the HTTP side holds it too
                        handle(topic, body);
                    }
                });
            });
            return url;
        } catch (Exception e) {
            throw new IllegalStateException("locker stand-in did not start", e);
        }
    }

    /** The door of this cell will not open (a fault of the device), or opens again. */
    public static void jam(String siteId, String cellId, boolean jammed) {
        if (jammed) {
            JAMMED.add(siteId + "/" + cellId);
        } else {
            JAMMED.remove(siteId + "/" + cellId);
        }
    }

    /** The courier shuts the open door of the parcel being stored at the site: the locker reports it. */
    public static void closeDoor(String siteId) {
        for (Map.Entry<String, Open> e : OPEN.entrySet()) {
            if (e.getValue().siteId.equals(siteId)) {
                State.Site s = state().site(siteId);
                send("s/req/app/store/close/" + s.occupyToken, state().next("L") + "|" + e.getKey() + "|0");
            }
        }
    }

    static void send(String topic, String body) {
        try {
            client.publish(topic, body.getBytes(StandardCharsets.UTF_8), 1, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void handle(String topic, String body) {
        String[] f = body.split("\\|", -1);
        String siteId = topic.substring(topic.lastIndexOf('/') + 1);
        String kind = topic.substring(0, topic.lastIndexOf('/') + 1);
        if (kind.equals("s/req/app/store/close/")) {
            return;
        }
        if (lose > 0 && !kind.equals("s/req/app/user/active/")) {
            lose--;
            return;
        }
        String token = kind.equals("s/req/app/store/express/") ? f[2] : f[1];
        State.Site s = state().siteByOccupyToken(token);
        boolean mine = s != null && s.siteId.equals(siteId);
        switch (kind) {
            case "s/req/app/store/login/": // serialId|occupyToken
                send("s/rsp/app/store/login/" + token, !mine ? f[0] + "|7001|派件会话已结束，请重新扫码"
                        : f[0] + "|0|" + state().user(s.occupiedBy).name + "|" + State.now() + "|1.0");
                break;
            case "s/req/app/user/active/": // serialId|occupyToken|timestamp|pageCountdown|actName
                HEARTBEATS.put(siteId, body);
                if (mine && "0".equals(f[3])) { // the session ends
                    s.occupyToken = null;
                    s.occupiedBy = null;
                    OPEN.values().removeIf(o -> o.siteId.equals(siteId));
                }
                break;
            case "s/req/app/handle/express/": // serialId|occupyToken|takeExpressToken
                State.Parcel p = state().parcels.stream().filter(x -> x.siteId.equals(siteId) && f[2].equals(x.takeToken))
                        .findFirst().orElse(null);
                String rsp = "s/rsp/app/handle/express/" + token;
                if (!mine || p == null) {
                    send(rsp, f[0] + "|2201|该快件不可开柜取出");
                } else if (JAMMED.contains(siteId + "/" + p.cellId)) {
                    send(rsp, f[0] + "|5003|柜门未能打开");
                } else {
                    state().takeOut(p.expressId);
                    State.Cell c = state().cell(siteId, p.cellId);
                    send(rsp, f[0] + "|0|" + c.column + "|" + p.cellId.substring(c.column.length()) + "|" + c.sizeType + "|10031|0");
                }
                break;
            case "s/req/app/store/express/": // serialId|storageTag|occupyToken|sizeType|expCompanyId|expressNumber|src|receiveTel|...
                store(siteId, token, mine, f);
                break;
            case "s/req/app/store/confirm/": // serialId|occupyToken|storageTag|oderID|status
                Open o = mine ? OPEN.remove(f[2]) : null;
                if (o != null && "0".equals(f[4])) {
                    state().storeParcel(siteId, o.cellId, o.waybill, o.phone, o.companyId);
                }
                send("s/rsp/app/store/confirm/" + token, f[0] + "|" + f[2] + (o == null ? "|2204|存件记录不存在" : "|0"));
                break;
            default:
                break;
        }
    }

    /** Opens a free cell of the size asked for; a repeated request (same storage tag) gets the same door. */
    static void store(String siteId, String token, boolean mine, String[] f) {
        String rsp = "s/rsp/app/store/express/" + token;
        if (!mine) {
            send(rsp, f[0] + "|" + f[1] + "|7001|派件会话已结束，请重新扫码");
            return;
        }
        Open o = OPEN.get(f[1]);
        if (o == null) {
            State.Cell c = state().freeCells(siteId, f[3]).stream()
                    .filter(x -> OPEN.values().stream().noneMatch(v -> v.siteId.equals(siteId) && v.cellId.equals(x.cellId)))
                    .findFirst().orElse(null);
            if (c == null) {
                send(rsp, f[0] + "|" + f[1] + "|2605|该尺寸格口已满，请选择其他格口");
                return;
            }
            if (JAMMED.contains(siteId + "/" + c.cellId)) {
                send(rsp, f[0] + "|" + f[1] + "|5003|柜门未能打开");
                return;
            }
            o = new Open();
            o.siteId = siteId;
            o.cellId = c.cellId;
            o.companyId = f[4];
            o.waybill = f[5];
            o.phone = f[7];
            o.orderId = state().next("O");
            OPEN.put(f[1], o);
        }
        State.Cell c = state().cell(siteId, o.cellId);
        send(rsp, f[0] + "|" + f[1] + "|0|" + o.orderId + "|" + c.column + "|" + o.cellId.substring(c.column.length())
                + "|" + c.sizeType + "|" + State.money(state().price(siteId, c.sizeType)) + "|10031|0");
    }
}
