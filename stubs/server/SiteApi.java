// Stand-in for the courier platform's API (not rebuilt): the endpoints of the app's SiteHttpService.
package server;

import static server.BackendServer.fail;
import static server.BackendServer.m;
import static server.BackendServer.ok;
import static server.BackendServer.on;
import static server.BackendServer.state;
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
        on("/site/qrySiteCell", true, r -> state().site(r.s("siteId")) == null ? noSite() : ok(m("cellList",
                state().sizesOf(r.s("siteId")).stream().map(t -> m("sizeType", t, "cellPrice", money(state().price(r.s("siteId"), t)),
                        "cellNums", state().freeCells(r.s("siteId"), t).size(), "select", false)).collect(Collectors.toList()))));
        on("/site/qryNearbySite", true, r -> ok(m("list", sites(r, "", SiteApi::cellView))));
        on("/site/qrySiteCellByName", true, r -> ok(m("list", sites(r, r.s("siteName"), SiteApi::cellView))));
        on("/site/qryCommonSite", true, r -> ok(m("list", state().sites.stream().filter(s -> state().parcelsOf(r.user).stream()
                .anyMatch(p -> p.siteId.equals(s.siteId))).map(s -> cellView(s, "")).collect(Collectors.toList()))));
        on("/site/qryNearbyPackSite", true, r -> ok(m("list", sites(r, "", (s, d) -> packView(r, s, d)))));
        on("/site/qryPackSiteByName", true, r -> ok(m("list", sites(r, r.s("siteName"), (s, d) -> packView(r, s, d)))));
        on("/site/canBizSite", true, SiteApi::canBizSite);
        on("/site/addSiteIntend", true, SiteApi::addSiteIntend);
        on("/site/qryPackSiteDetail", true, r -> {
            State.Site s = state().site(r.s("siteId"));
            return s == null ? noSite() : ok(m("packDayList", s.packMonths, "columnList", freeColumns(s).stream()
                    .map(c -> m("cname", c.cname, "code", c.code)).collect(Collectors.toList())));
        });
        on("/site/createKdyPackOrder", true, SiteApi::createPackOrder);
        on("/site/renewKdyPackOrder", true, SiteApi::renewPackOrder);
        on("/site/qryPostmanPackList", true, r -> ok(BackendServer.paged(orders(r, "pack").stream().map(SiteApi::packRow)
                .collect(Collectors.toList()), r)));
        on("/site/qryPostmanPackDetail", true, SiteApi::packDetail);
        on("/site/qryCreateBookOrderView", true, SiteApi::bookView);
        on("/site/createBookOrder", true, SiteApi::createBookOrder);
        on("/site/qryBookOrderList", true, SiteApi::bookOrderList);
        on("/site/qryBookOrderDetail", true, SiteApi::bookOrderDetail);
        on("/site/refundBookOrder", true, SiteApi::refundBookOrder);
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
        boolean known = lat >= 0 && lng >= 0;
        Function<State.Site, Double> dist = s -> !known ? 0 : 6371000 * 2 * Math.asin(Math.sqrt(
                Math.pow(Math.sin(Math.toRadians(s.lat - lat) / 2), 2) + Math.cos(Math.toRadians(lat))
                        * Math.cos(Math.toRadians(s.lat)) * Math.pow(Math.sin(Math.toRadians(s.lng - lng) / 2), 2)));
        return state().sites.stream().filter(s -> s.siteName.contains(name)).sorted(Comparator.comparing(dist))
                .map(s -> view.of(s, known ? String.valueOf(Math.round(dist.apply(s))) : ""))
                .collect(Collectors.toList());
    }

    /** SiteCellEntity: a site with its free cells per size. */
    static Object cellView(State.Site s, String distance) {
        return m("siteId", s.siteId, "siteName", s.siteName, "address", s.address, "detailAddress", s.detailAddress,
                "distance", distance, "cellList", state().sizesOf(s.siteId).stream()
                        .map(t -> m("sizeType", t, "cellNum", String.valueOf(state().freeCells(s.siteId, t).size())))
                        .collect(Collectors.toList()));
    }

    /** Columns of a site that nobody rents now. */
    static List<State.Column> freeColumns(State.Site s) {
        return s.columns.stream().filter(c -> state().renterOf(s, c.code) == null).collect(Collectors.toList());
    }

    /** NearBySiteEntity: a site offering columns to rent. */
    static Object packView(BackendServer.Req r, State.Site s, String distance) {
        String from = s.packMonths.size() == 0 ? "" : str(s.packMonths.get(0).getAsJsonObject(), "packPrice");
        return m("siteId", s.siteId, "siteName", s.siteName, "address", s.address, "detailAddress", s.detailAddress,
                "managerTel", s.managerTel, "distance", distance.isEmpty() ? "0" : distance, "price", "¥" + from + "/列/月起",
                "canPackCell", String.valueOf(freeColumns(s).size()), "isCollect", r.user.intends.contains(s.siteId) ? "2" : "0");
    }

    static Object canBizSite(BackendServer.Req r) {
        State.Site s = state().site(r.s("siteId"));
        if (s == null) {
            return noSite();
        }
        boolean can = "1".equals(r.s("bizType"))
                ? s.bookPrices.size() > 0 && state().cellsOf(s.siteId).stream().anyMatch(State.Cell::free)
                : freeColumns(s).size() > 0;
        return ok(m("canBiz", String.valueOf(can)));
    }

    /** Marks a site as wanted by the courier, or unmarks it. */
    static Object addSiteIntend(BackendServer.Req r) {
        if (state().site(r.s("siteId")) == null) {
            return noSite();
        }
        if (!r.user.intends.remove(r.s("siteId"))) {
            r.user.intends.add(r.s("siteId"));
        }
        return ok(m("siteId", r.s("siteId")));
    }

    /**
     * An order (kind pack, or renew of packId) for columns of a site for the months sent; it takes effect when
     * paid at the cashier. A rental costs the plan's price per column, a renewal the plan's price (as the renewal
     * screen shows and sends it).
     */
    static Object packOrder(BackendServer.Req r, State.Site s, String kind, List<String> columns, String packId) {
        JsonObject plan = State.find(s.packMonths, "packMonth", r.s("packMonth"));
        if (plan == null) {
            return fail("2003", "请选择租用时长");
        }
        double amount = Double.parseDouble(str(plan, "packPrice")) * (packId == null ? columns.size() : 1);
        if (Math.abs(amount - r.d("packAmount")) > 0.005) {
            return fail("2803", "订单金额有误");
        }
        State.Order o = AccountApi.newOrder(r.user, kind, s.siteId, amount);
        o.columns = columns;
        o.packId = packId;
        o.months = Integer.parseInt(r.s("packMonth"));
        return ok(m("outtradeNo", o.orderId, "orderTimeOutTime", State.fmt(o.time + 15 * 60_000)));
    }

    /** A rental of free columns. */
    static Object createPackOrder(BackendServer.Req r) {
        State.Site s = state().site(r.s("siteId"));
        if (s == null) {
            return noSite();
        }
        List<String> cols = new ArrayList<>();
        if (r.body.has("packColumns")) {
            r.body.getAsJsonArray("packColumns").forEach(e -> cols.add(e.getAsString()));
        }
        List<String> free = freeColumns(s).stream().map(c -> c.code).collect(Collectors.toList());
        if (cols.isEmpty() || !free.containsAll(cols)) {
            return fail("2002", "所选柜组已被租用，请重新选择");
        }
        return packOrder(r, s, "pack", cols, null);
    }

    /** The courier's orders of a kind, newest first; rentals only once paid. */
    static List<State.Order> orders(BackendServer.Req r, String kind) {
        return state().orders.stream().filter(o -> o.userId.equals(r.user.userId) && o.kind.equals(kind)
                        && (kind.equals("book") || o.state.equals("1")))
                .sorted(Comparator.comparingLong((State.Order o) -> o.time).reversed()).collect(Collectors.toList());
    }

    /** The courier's paid rental named by terminalOrderId, or null. */
    static State.Order pack(BackendServer.Req r) {
        return orders(r, "pack").stream().filter(o -> o.orderId.equals(r.s("terminalOrderId"))).findFirst().orElse(null);
    }

    static Object renewPackOrder(BackendServer.Req r) {
        State.Order pack = pack(r);
        if (pack == null) {
            return fail("2004", "包柜订单不存在");
        }
        return packOrder(r, state().site(pack.siteId), "renew", pack.columns, pack.orderId);
    }

    static Object packRow(State.Order o) {
        State.Site s = state().site(o.siteId);
        return m("terminalOrderId", o.orderId, "terminalCode", String.join(",", o.columns), "siteName", s.siteName,
                "address", s.address, "detailAddress", s.detailAddress, "orderStatusDesc", o.end > State.now() ? "使用中" : "已过期");
    }

    static Object packDetail(BackendServer.Req r) {
        State.Order o = pack(r);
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
        State.Site s = state().site(r.s("siteId"));
        if (s == null) {
            return noSite();
        }
        return ok(m("siteId", s.siteId, "maxCellNum", "5", "cellTypeList", state().sizesOf(s.siteId).stream().map(t -> m(
                "cellType", t, "cellPriceKey", PRICE_KEYS[Integer.parseInt(t)],
                "cellNum", String.valueOf(state().freeCells(s.siteId, t).size()),
                "cellDesc", State.SIZE_NAMES[Integer.parseInt(t)])).collect(Collectors.toList()), "bookSitePriceList", s.bookPrices));
    }

    /** A reservation of cells per size for one price plan; cells are taken when it is paid. */
    static Object createBookOrder(BackendServer.Req r) {
        State.Site s = state().site(r.s("siteId"));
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
            JsonObject plan = State.find(s.bookPrices, "bookPriceId", str(w, "bookPriceId"));
            if (plan == null || !type.matches("[0-3]")) {
                return fail("2805", "预约时长或格口有误");
            }
            if (state().freeCells(s.siteId, type).size() < n) {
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

    static String cellInfo(State.Order o) {
        return o.cells.stream().map(c -> State.SIZE_NAMES[Integer.parseInt(c.get("cellType"))] + "×" + c.get("cellNum"))
                .collect(Collectors.joining(" "));
    }

    static String statusText(State.Order o) {
        return o.state.equals("0") ? "待支付" : o.end < State.now() ? "已失效" : "预约成功";
    }

    /** The courier's reservations, newest first; the cursor is the offset of the next page. */
    static Object bookOrderList(BackendServer.Req r) {
        int from = Math.max(0, r.i("cursorId", 0));
        List<Object> list = BackendServer.slice(orders(r, "book"), from, r.i("querySize", 10)).stream().map(o -> {
            State.Site s = state().site(o.siteId);
            return m("orderId", o.orderId, "siteName", s.siteName, "address", s.address, "detailAddress", s.detailAddress,
                    "cellInfo", cellInfo(o), "detail", statusText(o), "status", "预约成功".equals(statusText(o)) ? "1" : "2",
                    "effectTime", State.fmt(o.start), "endTime", State.fmt(o.end));
        }).collect(Collectors.toList());
        return ok(m("cursorId", String.valueOf(from + list.size()), "querySize", String.valueOf(list.size()), "bookOrderList", list));
    }

    static Object bookOrderDetail(BackendServer.Req r) {
        State.Order o = orders(r, "book").stream().filter(x -> x.orderId.equals(r.s("orderId"))).findFirst().orElse(null);
        if (o == null) {
            return fail("2807", "预约订单不存在");
        }
        State.Site s = state().site(o.siteId);
        int wanted = o.cells.stream().mapToInt(c -> Integer.parseInt(c.get("cellNum"))).sum();
        double refund = State.bookRefund(o);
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
        for (State.Order o : orders(r, "book")) {
            for (Map<String, String> b : o.booked) {
                if (b.get("cellOrderId").equals(r.s("bookOccupyOrderId"))) {
                    if (!"1".equals(b.get("refundAllow"))) {
                        return fail("2804", "该格口已退订");
                    }
                    state().cell(o.siteId, b.get("cellCode")).bookedBy = null;
                    b.putAll(Map.of("cellStatus", "已退订", "refundAllow", "0", "refundButtonState", "1", "refundButtonContent", "已退订"));
                    state().addEntry(r.user, "bill", "6", Double.parseDouble(b.get("price")));
                    return ok(m("refundOrderId", state().next("RF"), "refundState", "1", "bookOccupyOrderId", b.get("cellOrderId")));
                }
            }
        }
        return fail("2807", "预约订单不存在");
    }
}
