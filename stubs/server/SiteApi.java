// Stand-in for the courier platform's API (not rebuilt): the endpoints of the app's SiteHttpService.
package server;

import static server.BackendServer.fail;
import static server.BackendServer.m;
import static server.BackendServer.ok;
import static server.BackendServer.on;
import static server.State.money;
import static server.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

class SiteApi {
    static final String[] PRICE_KEYS = {"miniCellPrices", "smallCellPrices", "mediumCellPrices", "bigCellPrices"};

    static void register() {
        on("/site/qrySiteCell", true, r -> st().site(r.s("siteId")) == null ? noSite() : ok(m("cellList",
                st().sizesOf(r.s("siteId")).stream().map(t -> m("sizeType", t, "cellPrice", money(st().price(r.s("siteId"), t)),
                        "cellNums", st().freeCount(r.s("siteId"), t), "select", false)).collect(Collectors.toList()))));
        on("/site/qryNearbySite", true, r -> ok(m("list", sites(r, "", SiteApi::cellView))));
        on("/site/qrySiteCellByName", true, r -> ok(m("list", sites(r, r.s("siteName"), SiteApi::cellView))));
        on("/site/qryCommonSite", true, r -> ok(m("list", st().sites.stream().filter(s -> st().parcelsOf(r.user).stream()
                .anyMatch(p -> p.siteId.equals(s.siteId))).map(s -> cellView(s, "")).collect(Collectors.toList()))));
        on("/site/qryNearbyPackSite", true, r -> ok(m("list", sites(r, "", (s, d) -> packView(r, s, d)))));
        on("/site/qryPackSiteByName", true, r -> ok(m("list", sites(r, r.s("siteName"), (s, d) -> packView(r, s, d)))));
        on("/site/canBizSite", true, SiteApi::canBizSite);
        on("/site/addSiteIntend", true, SiteApi::addSiteIntend);
        on("/site/qryPackSiteDetail", true, r -> st().site(r.s("siteId")) == null ? noSite() : ok(m("packDayList",
                st().site(r.s("siteId")).packMonths, "columnList", freeColumns(st().site(r.s("siteId"))))));
        on("/site/createKdyPackOrder", true, SiteApi::createPackOrder);
        on("/site/renewKdyPackOrder", true, SiteApi::renewPackOrder);
        on("/site/qryPostmanPackList", true, r -> ok(BackendServer.paged(packs(r).stream().map(SiteApi::packRow)
                .collect(Collectors.toList()), r)));
        on("/site/qryPostmanPackDetail", true, SiteApi::packDetail);
        on("/site/qryCreateBookOrderView", true, SiteApi::bookView);
        on("/site/createBookOrder", true, SiteApi::createBookOrder);
        on("/site/qryBookOrderList", true, SiteApi::bookOrderList);
        on("/site/qryBookOrderDetail", true, SiteApi::bookOrderDetail);
        on("/site/refundBookOrder", true, SiteApi::refundBookOrder);
    }

    static State st() {
        return BackendServer.state();
    }

    static Object noSite() {
        return fail("5001", "网点不存在");
    }

    interface View {
        Object of(State.Site s, String distance);
    }

    /** Sites whose name holds the text, nearest first when a position was sent (distance in metres). */
    static List<Object> sites(BackendServer.Req r, String name, View view) {
        double lat = r.d("lat"), lng = r.d("lng");
        Function<State.Site, Double> dist = s -> lat < 0 || lng < 0 ? 0 : 6371000 * 2 * Math.asin(Math.sqrt(
                Math.pow(Math.sin(Math.toRadians(s.lat - lat) / 2), 2) + Math.cos(Math.toRadians(lat))
                        * Math.cos(Math.toRadians(s.lat)) * Math.pow(Math.sin(Math.toRadians(s.lng - lng) / 2), 2)));
        return st().sites.stream().filter(s -> s.siteName.contains(name)).sorted(Comparator.comparing(dist))
                .map(s -> view.of(s, lat < 0 || lng < 0 ? "" : String.valueOf(Math.round(dist.apply(s)))))
                .collect(Collectors.toList());
    }

    /** SiteCellEntity: a site with its free cells per size. */
    static Object cellView(State.Site s, String distance) {
        return m("siteId", s.siteId, "siteName", s.siteName, "address", s.address, "detailAddress", s.detailAddress,
                "distance", distance, "cellList", st().sizesOf(s.siteId).stream()
                        .map(t -> m("sizeType", t, "cellNum", String.valueOf(st().freeCount(s.siteId, t)))).collect(Collectors.toList()));
    }

    static List<Object> freeColumns(State.Site s) {
        return s.columns.stream().filter(c -> st().renterOf(s, c.code) == null)
                .map(c -> m("cname", c.cname, "code", c.code)).collect(Collectors.toList());
    }

    /** NearBySiteEntity: a site offering columns to rent. */
    static Object packView(BackendServer.Req r, State.Site s, String distance) {
        String from = s.packMonths.size() == 0 ? "" : str(s.packMonths.get(0).getAsJsonObject(), "packPrice");
        return m("siteId", s.siteId, "siteName", s.siteName, "address", s.address, "detailAddress", s.detailAddress,
                "managerTel", s.managerTel, "distance", distance.isEmpty() ? "0" : distance, "price", "¥" + from + "/列/月起",
                "canPackCell", String.valueOf(freeColumns(s).size()), "isCollect", r.user.intends.contains(s.siteId) ? "2" : "0");
    }

    static Object canBizSite(BackendServer.Req r) {
        State.Site s = st().site(r.s("siteId"));
        if (s == null) {
            return noSite();
        }
        boolean can = "1".equals(r.s("bizType"))
                ? s.bookPrices.size() > 0 && st().cellsOf(s.siteId).stream().anyMatch(State.Cell::free)
                : freeColumns(s).size() > 0;
        return ok(m("canBiz", String.valueOf(can)));
    }

    /** Marks a site as wanted by the courier, or unmarks it. */
    static Object addSiteIntend(BackendServer.Req r) {
        if (st().site(r.s("siteId")) == null) {
            return noSite();
        }
        if (!r.user.intends.remove(r.s("siteId"))) {
            r.user.intends.add(r.s("siteId"));
        }
        return ok(m("siteId", r.s("siteId")));
    }

    static String monthPrice(State.Site s, String months) {
        for (JsonElement e : s.packMonths) {
            if (str(e.getAsJsonObject(), "packMonth").equals(months)) {
                return str(e.getAsJsonObject(), "packPrice");
            }
        }
        return null;
    }

    static Object packOrderAnswer(State.Order o) {
        return ok(m("outtradeNo", o.orderId, "orderTimeOutTime", State.fmt(o.time + 15 * 60_000)));
    }

    /** A rental of free columns for some months; it takes effect when paid at the cashier. */
    static Object createPackOrder(BackendServer.Req r) {
        State.Site s = st().site(r.s("siteId"));
        if (s == null) {
            return noSite();
        }
        List<String> cols = new ArrayList<>();
        if (r.body.has("packColumns")) {
            r.body.getAsJsonArray("packColumns").forEach(e -> cols.add(e.getAsString()));
        }
        List<Object> free = freeColumns(s).stream().map(c -> ((Map<?, ?>) c).get("code")).collect(Collectors.toList());
        if (cols.isEmpty() || !free.containsAll(cols)) {
            return fail("2002", "所选柜组已被租用，请重新选择");
        }
        String price = monthPrice(s, r.s("packMonth"));
        if (price == null) {
            return fail("2003", "请选择租用时长");
        }
        double amount = Double.parseDouble(price) * cols.size();
        if (Math.abs(amount - r.d("packAmount")) > 0.005) {
            return fail("2803", "订单金额有误");
        }
        State.Order o = AccountApi.newOrder(r.user, "pack", s.siteId, amount);
        o.columns = cols;
        o.months = Integer.parseInt(r.s("packMonth"));
        return packOrderAnswer(o);
    }

    static List<State.Order> packs(BackendServer.Req r) {
        return st().orders.stream().filter(o -> o.userId.equals(r.user.userId) && o.kind.equals("pack") && o.state.equals("1"))
                .sorted(Comparator.comparingLong((State.Order o) -> o.time).reversed()).collect(Collectors.toList());
    }

    static Object renewPackOrder(BackendServer.Req r) {
        State.Order pack = packs(r).stream().filter(o -> o.orderId.equals(r.s("terminalOrderId"))).findFirst().orElse(null);
        if (pack == null) {
            return fail("2004", "包柜订单不存在");
        }
        String price = monthPrice(st().site(pack.siteId), r.s("packMonth"));
        if (price == null) {
            return fail("2003", "请选择租用时长");
        }
        double amount = Double.parseDouble(price) * pack.columns.size();
        if (Math.abs(amount - r.d("packAmount")) > 0.005) {
            return fail("2803", "订单金额有误");
        }
        State.Order o = AccountApi.newOrder(r.user, "renew", pack.siteId, amount);
        o.packId = pack.orderId;
        o.months = Integer.parseInt(r.s("packMonth"));
        return packOrderAnswer(o);
    }

    static Object packRow(State.Order o) {
        State.Site s = st().site(o.siteId);
        return m("terminalOrderId", o.orderId, "terminalCode", String.join(",", o.columns), "siteName", s.siteName,
                "address", s.address, "detailAddress", s.detailAddress, "orderStatusDesc", o.end > State.now() ? "使用中" : "已过期");
    }

    static Object packDetail(BackendServer.Req r) {
        State.Order o = packs(r).stream().filter(x -> x.orderId.equals(r.s("terminalOrderId"))).findFirst().orElse(null);
        if (o == null) {
            return fail("2004", "包柜订单不存在");
        }
        boolean live = o.end > State.now();
        return ok(m("siteId", o.siteId, "outtradeNo", o.orderId, "startTime", State.fmt(o.start), "endTime", State.fmt(o.end),
                "packPrice", money(o.amount), "packDays", String.valueOf((o.end - o.start) / State.DAY), "isRenew", "true",
                "status", live ? "1" : "2", "postmanTel", r.user.tel, "terminalCode", String.join(",", o.columns),
                "postmanPackAppStatus", live ? "2" : "3", "postmanPackAppStatusDesc", live ? "使用中" : "已过期"));
    }

    static Object bookView(BackendServer.Req r) {
        State.Site s = st().site(r.s("siteId"));
        if (s == null) {
            return noSite();
        }
        return ok(m("siteId", s.siteId, "maxCellNum", "5", "cellTypeList", st().sizesOf(s.siteId).stream().map(t -> m(
                "cellType", t, "cellPriceKey", PRICE_KEYS[Integer.parseInt(t)], "cellNum", String.valueOf(st().freeCount(s.siteId, t)),
                "cellDesc", State.SIZE_NAMES[Integer.parseInt(t)])).collect(Collectors.toList()), "bookSitePriceList", s.bookPrices));
    }

    static JsonObject bookPrice(State.Site s, String id) {
        for (JsonElement e : s.bookPrices) {
            if (str(e.getAsJsonObject(), "bookPriceId").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A reservation of cells per size for one price plan; cells are taken when it is paid. */
    static Object createBookOrder(BackendServer.Req r) {
        State.Site s = st().site(r.s("siteId"));
        if (s == null) {
            return noSite();
        }
        JsonArray wanted = r.body.has("bookOrderList") ? r.body.getAsJsonArray("bookOrderList") : new JsonArray();
        if (wanted.size() == 0) {
            return fail("2801", "请选择格口");
        }
        double amount = 0;
        int count = 0, days = 0;
        List<Map<String, String>> lines = new ArrayList<>();
        for (JsonElement e : wanted) {
            JsonObject w = e.getAsJsonObject();
            String type = str(w, "cellType");
            int n = Integer.parseInt(str(w, "cellNum"));
            JsonObject plan = bookPrice(s, str(w, "bookPriceId"));
            if (plan == null || !type.matches("[0-3]")) {
                return fail("2805", "预约时长或格口有误");
            }
            if (st().freeCount(s.siteId, type) < n) {
                return fail("2802", "可预约格口不足");
            }
            double line = Double.parseDouble(str(plan, PRICE_KEYS[Integer.parseInt(type)])) * n;
            amount += line;
            count += n;
            days = plan.get("days").getAsInt();
            lines.add(Map.of("cellType", type, "cellNum", String.valueOf(n), "bookPriceId", str(plan, "bookPriceId"),
                    "cellOrderAmount", money(line)));
        }
        if (count > 5) {
            return fail("2806", "超出单人单网点每天预约的格口数量");
        }
        if (Math.abs(amount - r.d("totalAmount")) > 0.005) {
            return fail("2803", "订单金额有误");
        }
        State.Order o = AccountApi.newOrder(r.user, "book", s.siteId, amount);
        o.cells = lines;
        o.days = days;
        return ok(m("outtradeNo", o.orderId));
    }

    static List<State.Order> books(BackendServer.Req r) {
        return st().orders.stream().filter(o -> o.userId.equals(r.user.userId) && o.kind.equals("book"))
                .sorted(Comparator.comparingLong((State.Order o) -> o.time).reversed()).collect(Collectors.toList());
    }

    static String cellInfo(State.Order o) {
        return o.cells.stream().map(c -> State.SIZE_NAMES[Integer.parseInt(c.get("cellType"))] + "×" + c.get("cellNum"))
                .collect(Collectors.joining(" "));
    }

    static String statusText(State.Order o) {
        return o.state.equals("0") ? "待支付" : o.end < State.now() ? "已失效" : "预约成功";
    }

    /** The courier's reservations, newest first; the cursor is the offset of the next page. */
    static Object bookOrderList(BackendServer.Req r) {
        List<State.Order> all = books(r);
        int from = Math.max(0, r.i("cursorId", 0)), size = r.i("querySize", 10);
        List<Object> list = all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())).stream().map(o -> {
            State.Site s = st().site(o.siteId);
            return m("orderId", o.orderId, "siteName", s.siteName, "address", s.address, "detailAddress", s.detailAddress,
                    "cellInfo", cellInfo(o), "detail", statusText(o), "status", "预约成功".equals(statusText(o)) ? "1" : "2",
                    "effectTime", State.fmt(o.start), "endTime", State.fmt(o.end));
        }).collect(Collectors.toList());
        return ok(m("cursorId", String.valueOf(from + list.size()), "querySize", String.valueOf(list.size()), "bookOrderList", list));
    }

    static Object bookOrderDetail(BackendServer.Req r) {
        State.Order o = books(r).stream().filter(x -> x.orderId.equals(r.s("orderId"))).findFirst().orElse(null);
        if (o == null) {
            return fail("2807", "预约订单不存在");
        }
        State.Site s = st().site(o.siteId);
        int wanted = o.cells.stream().mapToInt(c -> Integer.parseInt(c.get("cellNum"))).sum();
        double refund = o.amount - o.booked.stream().mapToDouble(b -> Double.parseDouble(b.get("price"))).sum();
        Object fail = o.state.equals("1") && o.booked.size() < wanted ? m("failInfo", (wanted - o.booked.size()) + "个格口预约失败",
                "refundWay", "退回余额", "refundAmount", money(refund), "refundStatus", "已退款") : null;
        return ok(m("orderId", o.orderId, "orderDetailStatus", statusText(o), "bookOrderTime", State.fmt(o.time),
                "siteName", s.siteName, "address", s.address, "detailAddress", s.detailAddress, "costTotal", money(o.amount),
                "effectTime", State.fmt(o.start), "endTime", State.fmt(o.end), "payType", o.state.equals("1") ? "余额支付" : "",
                "payAmount", money(o.amount), "bookCellList", o.cells.stream().map(c -> m("cellType", c.get("cellType"),
                        "cellNum", c.get("cellNum"), "cellPrice", c.get("cellOrderAmount"),
                        "cellDesc", State.SIZE_NAMES[Integer.parseInt(c.get("cellType"))])).collect(Collectors.toList()),
                "sucCellList", o.booked, "failDetail", fail, "sucInfo", o.booked.isEmpty() ? "" : "成功预约" + o.booked.size() + "个格口"));
    }

    /** Gives back one reserved cell: the cell is free again and its price returns to the balance. */
    static Object refundBookOrder(BackendServer.Req r) {
        for (State.Order o : books(r)) {
            for (Map<String, String> b : o.booked) {
                if (b.get("cellOrderId").equals(r.s("bookOccupyOrderId"))) {
                    if (!"1".equals(b.get("refundAllow"))) {
                        return fail("2804", "该格口已退订");
                    }
                    st().cell(o.siteId, b.get("cellCode")).bookedBy = null;
                    b.putAll(Map.of("cellStatus", "已退订", "refundAllow", "0", "refundButtonState", "1", "refundButtonContent", "已退订"));
                    st().addEntry(r.user, "bill", "6", Double.parseDouble(b.get("price")));
                    return ok(m("refundOrderId", st().next("RF"), "refundState", "1", "bookOccupyOrderId", b.get("cellOrderId")));
                }
            }
        }
        return fail("2807", "预约订单不存在");
    }
}
