// Stand-in for the courier platform's API (not rebuilt): its in-memory state, seeded from seed.json.
package server;

import static server.BackendServer.m;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.stream.Collectors;

/** Users, tokens, codes, sites with cabinets and cells, parcels, orders and the money ledger. */
public class State {

    public static class User {
        public String userId, loginName, password, name, tel, certNo, companyId, districtId, verifyStatus, confirmStatus, accountId;
        public double balance, earnings;
        public List<Map<String, String>> staffInfo = new ArrayList<>();
        public Map<String, String> devices = new HashMap<>();
        public Set<String> intends = new HashSet<>();
    }

    public static class Site {
        public String siteId, siteName, address, detailAddress, managerTel, occupyToken, occupiedBy, terminalUser;
        public double lat, lng;
        public Map<String, String> prices;
        public List<Column> columns;
        public JsonArray packMonths, bookPrices;
    }

    /** A cabinet column; sizes holds one size type (0 mini .. 3 big) per cell, top to bottom. */
    public static class Column {
        public String code, cname, sizes;
    }

    public static class Cell {
        public String cellId, siteId, column, sizeType, parcelId, bookedBy;

        public boolean free() {
            return parcelId == null && bookedBy == null;
        }
    }

    /** status: 0 waiting, 6 timed out (may be re-stored once), 8 abnormal, 2 taken out. */
    public static class Parcel {
        public String expressId, expressNumber, siteId, cellId, receiveTel, companyId, postmanId, status, chargeType,
                storeAmount, takeToken, monitorRequestId, evaluation, timeoutType = "";
        public int monitorStatus = -1;
        public boolean renewed;
        public double hoursAgo, takenHoursAgo;
        public long storeTime, takeTime;
        public JsonArray photos = new JsonArray();
        public List<Map<String, String>> logs = new ArrayList<>(), smsLogs = new ArrayList<>();
    }

    /** A ledger line: kind "bill" moves the balance, kind "income" the earnings. */
    public static class Entry {
        public String id, userId, kind, typeId;
        public double amount, hoursAgo;
        public long time;
    }

    /** kind: recharge, book (reservation), pack (column rental), renew (of a rental); state 0 unpaid, 1 paid. */
    public static class Order {
        public String orderId, kind, userId, siteId, packId, state = "0", channel = "";
        public double amount, hoursAgo;
        public long time, start, end;
        public int months, days;
        public List<String> columns = new ArrayList<>();
        public List<Map<String, String>> cells = new ArrayList<>(), booked = new ArrayList<>();
    }

    static class Token {
        String userId;
        boolean isLong;
        long expires;
    }

    // Seeded (filled by name from seed.json)
    public List<User> users;
    public List<Site> sites;
    public List<Parcel> parcels;
    public List<Entry> ledger;
    public List<Order> orders;
    public JsonArray companies, regions, staffFields, messages, ads, rechargeAmounts, payChannels, coupons, encash,
            relAccounts, collects, privacyTels;
    public JsonObject menus;
    /** How the app gets its ads: "1" this server's lists, "2" the BeiZi SDK. */
    public String adFetch = "1";
    public Map<String, String> billTypes, incomeTypes;

    // Runtime
    private final transient Map<String, Token> tokens = new HashMap<>();
    private final transient Map<String, String> captchas = new HashMap<>(), smsCodes = new HashMap<>(), lastSms = new HashMap<>();
    private transient String lastCaptcha;
    private final transient Map<String, Cell> cells = new LinkedHashMap<>();
    private final transient Map<String, JsonObject> regionById = new HashMap<>();
    private final transient Map<String, String> regionParent = new HashMap<>();
    private final transient Random random = new Random();
    private transient int seq = 5000;

    static final Map<String, String> STATUS_DESC = Map.of("0", "待取件", "6", "滞留件", "8", "异常件", "2", "已取件");
    static final Map<String, String> PAY_DESC = Map.of("1", "免费格口", "2", "包柜格口", "3", "付费格口");
    static final Map<Integer, String> MONITOR_DESC = Map.of(-1, "", 0, "申请监控", 1, "申请监控中", 2, "查看监控", 90, "申请失败");
    static final String[] SIZE_NAMES = {"迷你格口", "小格口", "中格口", "大格口"};
    static final long HOUR = 3600_000L, DAY = 24 * HOUR;

    static State load() {
        try (Reader in = new InputStreamReader(State.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8)) {
            State s = BackendServer.GSON.fromJson(in, State.class);
            s.init();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /server/seed.json", e);
        }
    }

    private void init() {
        long now = now();
        for (Site s : sites) {
            for (Column c : s.columns) {
                for (int i = 0; i < c.sizes.length(); i++) {
                    Cell cell = new Cell();
                    cell.siteId = s.siteId;
                    cell.column = c.code;
                    cell.cellId = String.format("%s%02d", c.code, i + 1);
                    cell.sizeType = c.sizes.substring(i, i + 1);
                    cells.put(s.siteId + "/" + cell.cellId, cell);
                }
            }
        }
        for (Parcel p : parcels) {
            p.storeTime = now - (long) (p.hoursAgo * HOUR);
            log(p, "快递员已存件，格口" + p.cellId, p.storeTime);
            sms(p, "取件通知", p.receiveTel, p.storeTime);
            if (!"2".equals(p.status)) {
                cell(p.siteId, p.cellId).parcelId = p.expressId;
                if (!"0".equals(p.status)) {
                    log(p, "1".equals(p.timeoutType) ? "用户取件超时" : "存件超时", now - HOUR);
                }
            } else {
                p.takeTime = now - (long) (p.takenHoursAgo * HOUR);
                log(p, "收件人已取件", p.takeTime);
                p.monitorStatus = Math.max(p.monitorStatus, 0);
            }
        }
        ledger.forEach(e -> e.time = now - (long) (e.hoursAgo * HOUR));
        for (Order o : orders) {
            o.time = now - (long) (o.hoursAgo * HOUR);
            o.start = o.time;
            o.end = o.start + o.months * 30 * DAY;
        }
        indexRegions(regions, null);
    }

    private void indexRegions(JsonArray list, String parent) {
        for (JsonElement e : list) {
            JsonObject r = e.getAsJsonObject();
            regionById.put(str(r, "regionId"), r);
            regionParent.put(str(r, "regionId"), parent);
            if (r.has("childList")) {
                indexRegions(r.getAsJsonArray("childList"), str(r, "regionId"));
            }
        }
    }

    // ---- helpers ----

    static long now() {
        return System.currentTimeMillis();
    }

    synchronized String next(String prefix) {
        return prefix + (++seq);
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    static String fmt(long ms, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new Date(ms));
    }

    static String fmt(long ms) {
        return ms == 0 ? "" : fmt(ms, "yyyy-MM-dd HH:mm:ss");
    }

    static String week(long ms) {
        java.util.Calendar c = java.util.Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        c.setTimeInMillis(ms);
        return "星期" + "日一二三四五六".charAt(c.get(java.util.Calendar.DAY_OF_WEEK) - 1);
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A relative picture path from the seed becomes a URL of this server. */
    static String url(String u) {
        return u.startsWith("http") ? u : BackendServer.baseUrl + u;
    }

    /** The first record of a list whose key has that value, or null. */
    static JsonObject find(Iterable<? extends JsonElement> list, String key, String value) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Records of a JsonArray that belong to a user. */
    static List<JsonObject> mine(JsonArray list, User u) {
        List<JsonObject> out = new ArrayList<>();
        list.forEach(e -> {
            if (u.userId.equals(str(e.getAsJsonObject(), "userId"))) {
                out.add(e.getAsJsonObject());
            }
        });
        return out;
    }

    // ---- users, tokens, codes ----

    User user(String id) {
        return users.stream().filter(u -> u.userId.equals(id)).findFirst().orElse(null);
    }

    User userByPhone(String phone) {
        return users.stream().filter(u -> u.loginName.equals(phone)).findFirst().orElse(null);
    }

    /** The user of a live token of that kind (long or short), or null. */
    User userByToken(String token, boolean isLong) {
        Token t = tokens.get(token);
        return t == null || t.isLong != isLong || t.expires < now() ? null : user(t.userId);
    }

    String issueToken(User u, boolean isLong, long spanSeconds) {
        Token t = new Token();
        t.userId = u.userId;
        t.isLong = isLong;
        t.expires = now() + spanSeconds * 1000;
        String token = (isLong ? "L" : "S") + md5(u.userId + now() + random.nextLong());
        tokens.put(token, t);
        return token;
    }

    void dropTokens(User u) {
        tokens.values().removeIf(t -> t.userId.equals(u.userId));
    }

    /** A new captcha; returns its id, the code is written to the log. */
    String newCaptcha() {
        String id = next("VC"), code = digits(4);
        captchas.put(id, code);
        lastCaptcha = code;
        System.out.println("[backend] captcha " + id + " code " + code);
        return id;
    }

    /** A captcha can be used once. */
    boolean useCaptcha(String id, String code) {
        String want = captchas.remove(id);
        return want != null && want.equalsIgnoreCase(code);
    }

    public String lastCaptcha() {
        return lastCaptcha;
    }

    void sendSms(String phone) {
        String code = digits(6);
        smsCodes.put(phone, code);
        lastSms.put(phone, code);
        System.out.println("[backend] sms to " + phone + " code " + code);
    }

    /** An SMS code is used up by a successful check. */
    boolean useSms(String phone, String code) {
        boolean good = !code.isEmpty() && code.equals(smsCodes.get(phone));
        if (good) {
            smsCodes.remove(phone);
        }
        return good;
    }

    public String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    // ---- companies, regions, user info ----

    JsonObject company(String id) {
        return find(companies, "id", id);
    }

    /** Names and ids of a district and its city and province. */
    Map<String, String> regionChain(String districtId) {
        Map<String, String> out = new HashMap<>();
        String[] levels = {"district", "city", "province"};
        String id = districtId;
        for (int i = 0; i < 3 && id != null && regionById.containsKey(id); i++) {
            out.put(levels[i] + "Id", id);
            out.put(levels[i] + "Name", str(regionById.get(id), "name"));
            id = regionParent.get(id);
        }
        return out;
    }

    JsonObject region(String id) {
        return regionById.get(id);
    }

    Map<String, Object> userInfo(User u) {
        Map<String, String> r = regionChain(u.districtId);
        JsonObject c = company(u.companyId);
        return m("userId", u.userId, "loginName", u.loginName, "name", u.name, "tel", u.tel, "certNo", u.certNo,
                "companyId", u.companyId, "companyName", c == null ? "" : str(c, "expName"),
                "confirmStatus", u.confirmStatus, "verifyStatus", u.verifyStatus,
                "provinceId", r.get("provinceId"), "provinceName", r.get("provinceName"), "cityId", r.get("cityId"),
                "cityName", r.get("cityName"), "districtId", r.get("districtId"), "districtName", r.get("districtName"),
                "staffInfo", u.staffInfo);
    }

    // ---- sites, cells, parcels (also used by the locker side) ----

    Site site(String id) {
        return sites.stream().filter(s -> s.siteId.equals(id)).findFirst().orElse(null);
    }

    public synchronized Site siteByOccupyToken(String occupyToken) {
        return sites.stream().filter(s -> occupyToken != null && occupyToken.equals(s.occupyToken)).findFirst().orElse(null);
    }

    public synchronized Cell cell(String siteId, String cellId) {
        return cells.get(siteId + "/" + cellId);
    }

    List<Cell> cellsOf(String siteId) {
        return cells.values().stream().filter(c -> c.siteId.equals(siteId)).collect(Collectors.toList());
    }

    /** The free cells of that size at a site. */
    List<Cell> freeCells(String siteId, String sizeType) {
        return cellsOf(siteId).stream().filter(c -> c.sizeType.equals(sizeType) && c.free()).collect(Collectors.toList());
    }

    /** Size types present at a site, in order. */
    List<String> sizesOf(String siteId) {
        return cellsOf(siteId).stream().map(c -> c.sizeType).distinct().sorted().collect(Collectors.toList());
    }

    /** The id of a free cell of that size at the site, or null. */
    public synchronized String freeCell(String siteId, String sizeType) {
        return freeCells(siteId, sizeType).stream().map(c -> c.cellId).findFirst().orElse(null);
    }

    double price(String siteId, String sizeType) {
        return Double.parseDouble(site(siteId).prices.getOrDefault(sizeType, "0"));
    }

    /**
     * Puts a parcel into a free cell for the courier holding the site's session (else the first user):
     * a paid cell's price comes off the balance, the recipient is notified. Returns the parcel, or null
     * when the cell is not free.
     */
    public synchronized Parcel storeParcel(String siteId, String cellId, String waybill, String phone, String companyId) {
        Site s = site(siteId);
        Cell c = cell(siteId, cellId);
        if (s == null || c == null || !c.free()) {
            return null;
        }
        User u = s.occupiedBy != null ? user(s.occupiedBy) : users.get(0);
        Parcel p = new Parcel();
        p.expressId = next("E");
        p.expressNumber = waybill;
        p.siteId = siteId;
        p.cellId = cellId;
        p.receiveTel = phone;
        p.companyId = companyId;
        p.postmanId = u.userId;
        p.status = "0";
        p.storeTime = now();
        p.storeAmount = money(price(siteId, c.sizeType));
        p.chargeType = u.userId.equals(renterOf(s, c.column)) ? "2" : "3";
        c.parcelId = p.expressId;
        parcels.add(p);
        if ("3".equals(p.chargeType)) {
            addEntry(u, "bill", "2", -price(siteId, c.sizeType));
        }
        log(p, "快递员已存件，格口" + cellId, p.storeTime);
        sms(p, "取件通知", phone, p.storeTime);
        return p;
    }

    /** The user renting a column now, or null. */
    String renterOf(Site s, String column) {
        return orders.stream().filter(o -> o.kind.equals("pack") && o.state.equals("1") && o.siteId.equals(s.siteId)
                && o.columns.contains(column) && o.end > now()).map(o -> o.userId).findFirst().orElse(null);
    }

    /** The courier took a parcel back out of its cell: the cell is free again. */
    public synchronized void takeOut(String expressId) {
        Parcel p = parcel(expressId);
        if (p != null && !"2".equals(p.status)) {
            cell(p.siteId, p.cellId).parcelId = null;
            p.status = "2";
            p.takeTime = now();
            p.monitorStatus = 0;
            log(p, "快递员已取出", p.takeTime);
        }
    }

    Parcel parcel(String expressId) {
        return parcels.stream().filter(p -> p.expressId.equals(expressId)).findFirst().orElse(null);
    }

    List<Parcel> parcelsOf(User u) {
        return parcels.stream().filter(p -> p.postmanId.equals(u.userId)).collect(Collectors.toList());
    }

    static void log(Parcel p, String desc, long time) {
        p.logs.add(0, Map.of("statusDesc", desc, "createTime", fmt(time)));
    }

    static void sms(Parcel p, String type, String tel, long time) {
        p.smsLogs.add(0, Map.of("serviceTypeName", type, "channelName", "短信", "sendTime", fmt(time), "tel", tel,
                "sendResultName", "发送成功"));
    }

    /** A parcel in the shape of SiteExpressEntity / ExpressEntity / the stranded list rows. */
    Map<String, Object> parcelView(Parcel p) {
        Site s = site(p.siteId);
        long staid = (p.takeTime == 0 ? now() : p.takeTime) - p.storeTime;
        JsonObject c = company(p.companyId);
        return m("expressId", p.expressId, "expressNumber", p.expressNumber, "siteId", p.siteId, "siteName", s.siteName,
                "siteAddress", s.address, "receiveTel", p.receiveTel, "cellGroup", p.cellId, "storeTime", fmt(p.storeTime),
                "takeTime", fmt(p.takeTime), "timeoutType", p.timeoutType, "chargeType", p.chargeType,
                "payTypeDesc", PAY_DESC.getOrDefault(p.chargeType, ""), "storeAmount", p.storeAmount, "amount", p.storeAmount,
                "appExpStatus", p.status, "appExpStatusDesc", STATUS_DESC.get(p.status),
                "strandedTime", (staid / DAY) + "天" + (staid % DAY / HOUR) + "小时",
                "isShowRenewReStore", "6".equals(p.status) ? 1 : 0, "isRenewExp", p.renewed ? 1 : 0,
                "userTimeoutSwitch", "1", "monitorRequestId", p.monitorRequestId, "monitorStatus", p.monitorStatus,
                "monitorStatusDesc", MONITOR_DESC.get(p.monitorStatus), "siteManagerTel", s.managerTel,
                "expCompanyName", c == null ? "" : str(c, "expName"));
    }

    // ---- money ----

    Entry addEntry(User u, String kind, String typeId, double amount) {
        Entry e = new Entry();
        e.id = next("B");
        e.userId = u.userId;
        e.kind = kind;
        e.typeId = typeId;
        e.amount = amount;
        e.time = now();
        ledger.add(e);
        if (kind.equals("bill")) {
            u.balance += amount;
        } else {
            u.earnings += amount;
        }
        return e;
    }

    Order order(String orderId) {
        return orders.stream().filter(o -> o.orderId.equals(orderId)).findFirst().orElse(null);
    }

    /** What a reservation paid for cells it did not get. */
    static double bookRefund(Order o) {
        return o.amount - o.booked.stream().mapToDouble(b -> Double.parseDouble(b.get("price"))).sum();
    }

    /** Marks an order paid and carries out what was bought. */
    void settle(Order o, User u, String channel) {
        o.state = "1";
        o.channel = channel;
        if (o.kind.equals("recharge")) {
            addEntry(u, "bill", "1", o.amount);
        } else if (o.kind.equals("pack")) {
            o.start = now();
            o.end = o.start + o.months * 30 * DAY;
        } else if (o.kind.equals("renew")) {
            Order pack = order(o.packId);
            pack.end = Math.max(pack.end, now()) + o.months * 30 * DAY;
        } else if (o.kind.equals("book")) {
            o.start = now();
            o.end = o.start + o.days * DAY;
            for (Map<String, String> want : o.cells) {
                for (int i = 0; i < Integer.parseInt(want.get("cellNum")); i++) {
                    String cellId = freeCell(o.siteId, want.get("cellType"));
                    if (cellId != null) {
                        cell(o.siteId, cellId).bookedBy = u.userId;
                        o.booked.add(new HashMap<>(Map.of("cellOrderId", next("CO"), "cellCode", cellId,
                                "cellType", want.get("cellType"), "cellStatus", "预约中", "refundAllow", "1",
                                "refundButtonContent", "退订", "refundButtonState", "0",
                                "price", money(Double.parseDouble(want.get("cellOrderAmount")) / Integer.parseInt(want.get("cellNum"))))));
                    }
                }
            }
            double refund = bookRefund(o);
            if (refund > 0.005) {
                addEntry(u, "bill", "6", refund);
            }
        }
    }
}
