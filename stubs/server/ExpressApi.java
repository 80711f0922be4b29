// Stand-in for the courier platform's API (not rebuilt): the endpoints of the app's ExpressHttpService.
package server;

import static server.BackendServer.fail;
import static server.BackendServer.m;
import static server.BackendServer.ok;
import static server.BackendServer.on;
import static server.BackendServer.paged;
import static server.BackendServer.state;
import static server.State.str;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Answers parcel queries for the signed-in courier from State's parcels, sorting them by status:
 * "0" is waiting, "2" is taken, and "6" or "8" is timed out. Counts, per-site summaries,
 * newest-first pages and the waybill or phone search are all built from state().parcelsOf(r.user).
 * Pickup logs, SMS logs and the take-code resend go through parcel(), so they reach only parcels
 * whose postmanId is the caller. storeCheck only validates a delivery and reports the result; it
 * stores no parcel and charges nothing.
 */
class ExpressApi {

    static void register() {
        on("/express/qryPostmanExpNumList", true, r -> ok(m("timeoutNum", count(r, ExpressApi::timedOut),
                "unTakeNum", count(r, ExpressApi::waiting), "takeNum", count(r, ExpressApi::taken))));
        on("/express/qryUnTakeExpExceptReceiverTimeoutCount", true, r -> ok(m("num", count(r, ExpressApi::waiting))));
        on("/express/qryReceiverTimeoutExpCount", true, r -> ok(m("num", count(r, ExpressApi::timedOut))));
        on("/express/qryYesterdayPostmanExpCount", true, r -> ok(m("num", count(r, p ->
                State.fmt(p.storeTime, "yyyy-MM-dd").equals(State.fmt(State.now() - State.DAY, "yyyy-MM-dd"))))));
        on("/express/qryPickedSendExpCount", true, r -> ok(m("num", String.valueOf(State.mine(state().collects, r.user).size()))));
        on("/express/qryPostmanUnTakeSiteList", true, r -> ok(m("list", bySite(r, ExpressApi::waiting, ""))));
        on("/express/qryPostmanUnTakeExpList", true, r -> ok(paged(views(r, p -> waiting(p) && p.siteId.equals(r.s("siteId"))), r)));
        on("/express/qryReceiverTimeoutSiteList", true, r -> ok(m("list", bySite(r, p -> timedOut(p) && ofType(p, r), r.s("timeoutType")))));
        on("/express/qryReceiverTimeoutExpListBySiteId", true, r -> ok(paged(views(r, p -> timedOut(p) && ofType(p, r)
                && p.siteId.equals(r.s("siteId"))), r)));
        on("/express/qryTakedExpList", true, r -> ok(paged(views(r, ExpressApi::taken), r)));
        on("/express/qryPostmanExpSearch", true, ExpressApi::search);
        on("/express/qryExpLogList", true, r -> {
            State.Parcel p = parcel(r);
            return p == null ? gone() : ok(m("list", p.logs));
        });
        on("/messagesend/qryPickupCodeMsgByExpressId", true, r -> {
            State.Parcel p = parcel(r);
            return p == null ? gone() : ok(m("list", p.smsLogs));
        });
        on("/express/reSendTakeCodeMessage", true, ExpressApi::resendTakeCode);
        on("/express/qryReceiveTel", true, ExpressApi::qryReceiveTel);
        on("/express/qryPrivacyTel", true, r -> ok(m("telList", state().privacyTels)));
        on("/express/qryPrivacyReceiveTelExpcompanys", true, ExpressApi::receiveTelCompanies);
        on("/express/storeCheck", true, ExpressApi::storeCheck);
        on("/express/qrySendExpPickedList", true, r -> ok(m("list", State.mine(state().collects, r.user))));
        on("/express/qrySendExpDetail", true, r -> {
            JsonObject c = State.find(State.mine(state().collects, r.user), "orderId", r.s("orderId"));
            return c == null ? fail("2105", "揽件记录不存在") : ok(m("details", c));
        });
    }

    static boolean waiting(State.Parcel p) {
        return "0".equals(p.status);
    }

    static boolean timedOut(State.Parcel p) {
        return "6".equals(p.status) || "8".equals(p.status);
    }

    static boolean taken(State.Parcel p) {
        return "2".equals(p.status);
    }

    static boolean ofType(State.Parcel p, BackendServer.Req r) {
        return r.s("timeoutType").isEmpty() || r.s("timeoutType").equals(p.timeoutType);
    }

    static Map<String, Object> gone() {
        return fail("2101", "快件不存在");
    }

    static String count(BackendServer.Req r, Predicate<State.Parcel> which) {
        return String.valueOf(state().parcelsOf(r.user).stream().filter(which).count());
    }

    /** The courier's parcels that match, newest first, as list rows. */
    static List<Map<String, Object>> views(BackendServer.Req r, Predicate<State.Parcel> which) {
        return state().parcelsOf(r.user).stream().filter(which)
                .sorted(Comparator.comparingLong((State.Parcel p) -> Math.max(p.storeTime, p.takeTime)).reversed())
                .map(state()::parcelView).collect(Collectors.toList());
    }

    /** Sites holding matching parcels, with their count (SiteSummaryEntity). */
    static List<Object> bySite(BackendServer.Req r, Predicate<State.Parcel> which, String timeoutType) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        state().parcelsOf(r.user).stream().filter(which).forEach(p -> counts.merge(p.siteId, 1, Integer::sum));
        return counts.entrySet().stream().map(e -> {
            State.Site s = state().site(e.getKey());
            return m("siteId", s.siteId, "siteName", s.siteName, "siteAddress", s.address, "expNum", String.valueOf(e.getValue()),
                    "timeoutType", timeoutType);
        }).collect(Collectors.toList());
    }

    /** The courier's own parcel named by expressId, or null. */
    static State.Parcel parcel(BackendServer.Req r) {
        State.Parcel p = state().parcel(r.s("expressId"));
        return p != null && p.postmanId.equals(r.user.userId) ? p : null;
    }

    /** By waybill and by recipient phone; the search screen shows timed-out parcels as status 1 or 3. */
    static Object search(BackendServer.Req r) {
        String q = r.s("searchParam").trim().toUpperCase();
        if (q.isEmpty()) {
            return fail("2106", "请输入运单号或手机号");
        }
        List<Map<String, Object>> byCode = views(r, p -> p.expressNumber.toUpperCase().contains(q));
        List<Map<String, Object>> byPhone = views(r, p -> p.receiveTel.contains(q));
        for (List<Map<String, Object>> list : List.of(byCode, byPhone)) {
            for (Map<String, Object> v : list) {
                if ("6".equals(v.get("appExpStatus"))) {
                    v.put("appExpStatus", "2".equals(v.get("timeoutType")) ? "3" : "1");
                }
            }
        }
        return ok(m("expCodeList", paged(byCode, r), "mobileList", paged(byPhone, r)));
    }

    static Object resendTakeCode(BackendServer.Req r) {
        State.Parcel p = parcel(r);
        if (p == null || taken(p)) {
            return fail("2301", "快件已取出，无需发送取件码");
        }
        if (!r.s("receiverTel").matches("1\\d{10}")) {
            return fail("1004", "手机号格式错误");
        }
        State.sms(p, "2".equals(r.s("sendType")) ? "转发取件码" : "重发取件码", r.s("receiverTel"), State.now());
        return ok(null);
    }

    /** A recipient's number with an extension ("170xxxxxxxx-1234") is a privacy number: telType 2, else 1. */
    static Object qryReceiveTel(BackendServer.Req r) {
        return state().parcelsOf(r.user).stream().filter(p -> p.expressNumber.equals(r.s("expressNumber"))).findFirst()
                .map(p -> ok(m("tel", p.receiveTel, "telType", p.receiveTel.contains("-") ? 2 : 1))).orElse(gone());
    }

    /** A waybill seen before gives its recipient and company; else the courier's own company is offered. */
    static Object receiveTelCompanies(BackendServer.Req r) {
        State.Parcel known = state().parcels.stream().filter(p -> p.expressNumber.equalsIgnoreCase(r.s("expressNum")))
                .findFirst().orElse(null);
        JsonObject c = state().company(known == null ? r.user.companyId : known.companyId);
        List<Object> companies = c == null ? List.of() : List.of(m("expCompanyId", str(c, "id"), "expCompany", str(c, "expName")));
        return ok(m("telType", known == null ? 0 : 1, "interfaceTel", known == null ? "" : known.receiveTel,
                "telList", List.of(), "expCompanyList", companies, "virtualDesc", ""));
    }

    /** Checks a delivery before the locker opens a cell: waybill, phone, company, a free cell, the balance. */
    static Object storeCheck(BackendServer.Req r) {
        State.Site s = state().site(r.s("siteId"));
        if (s == null) {
            return fail("5001", "柜机不存在");
        }
        if (r.s("expressNumber").isEmpty()) {
            return fail("2601", "请输入运单号");
        }
        if (!r.s("receiveTel").matches("1\\d{10}")) {
            return fail("2602", "请输入正确的收件人手机号");
        }
        if (state().company(r.s("courierCompanyId")) == null) {
            return fail("2603", "请选择快递公司");
        }
        if (state().parcels.stream().anyMatch(p -> !taken(p) && p.expressNumber.equalsIgnoreCase(r.s("expressNumber")))) {
            return fail("2604", "该运单已在柜中");
        }
        String size = r.s("cellType");
        List<State.Cell> free = state().freeCells(s.siteId, size);
        if (free.isEmpty()) {
            return fail("2605", "该尺寸格口已满，请选择其他格口");
        }
        boolean rented = free.stream()
                .anyMatch(c -> r.user.userId.equals(state().renterOf(s, c.column)));
        if (!rented && r.user.balance < state().price(s.siteId, size)) {
            return fail("2006", "余额不足，请充值");
        }
        return ok(m("isIntervene", "0", "interveneContent", ""));
    }
}
