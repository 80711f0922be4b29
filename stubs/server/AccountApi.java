// Stand-in for the courier platform's API (not rebuilt): the endpoints of the app's AccountHttpService.
package server;

import static server.BackendServer.fail;
import static server.BackendServer.m;
import static server.BackendServer.ok;
import static server.BackendServer.on;
import static server.BackendServer.paged;
import static server.BackendServer.state;
import static server.State.money;
import static server.State.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Registers the wallet, payment and coupon endpoints for the signed-in courier. Each handler reads
 * the request body through Req and changes the shared State: verification status, ledger entries
 * of kind "bill" or "income", cash-out records, bound accounts and orders. Only channel "0" or "4"
 * in pay charges the balance and settles the order through State.settle. Any other channel, and
 * every recharge, only records the channel on the order and returns a prepay string. Nothing in
 * this class marks such an order paid, so qryPayTransState keeps reporting 0 for it.
 */
class AccountApi {

    static void register() {
        on("/user/verifyUser", true, AccountApi::verifyUser);
        on("/uploadImage/idCard", true, r -> ok(m("path", "upload/idcard/" + state().next("F") + ".jpg")));
        on("/account/accountBalance", true, r -> ok(m("accountId", r.user.accountId, "accountStateId", "1",
                "amount", money(r.user.balance), "uncashAmt", money(r.user.earnings), "couponAmount", money(couponAmount(r.user)))));
        on("/account/accountBillList", true, r -> ledgerList(r, "bill", state().billTypes));
        on("/account/incomeAccountList", true, r -> ledgerList(r, "income", state().incomeTypes));
        on("/account/accountBillDetail", true, AccountApi::ledgerDetail);
        on("/account/incomeAccountDetail", true, AccountApi::ledgerDetail);
        on("/account/accountOrderTypeList", true, r -> m("code", "0", "msg", "成功",
                "list", orderTypes("2".equals(r.s("orderType")) ? state().incomeTypes : state().billTypes)));
        on("/account/applyEncash", true, AccountApi::applyEncash);
        on("/account/accountEncashList", true, r -> {
            List<JsonObject> mine = State.mine(state().encash, r.user);
            Collections.reverse(mine);
            return ok(paged(mine, r));
        });
        on("/account/internalTransfer", true, AccountApi::internalTransfer);
        on("/account/qryEncashAccRelList", true, r -> ok(m("relList", State.mine(state().relAccounts, r.user))));
        on("/account/relEncashAcc", true, AccountApi::relEncashAcc);
        on("/account/updateEncashAccRel", true, AccountApi::updateEncashAccRel);
        on("/account/qryPayChannelList", true, AccountApi::payChannelList);
        on("/account/qryBizPayChannelList", true, AccountApi::bizPayChannelList);
        on("/account/pay", true, AccountApi::pay);
        on("/account/recharge", true, AccountApi::recharge);
        on("/account/qryPayTransState", true, r -> {
            State.Order o = state().order(r.s("payTradeNo"));
            return ok(m("payState", o != null && o.userId.equals(r.user.userId) && "1".equals(o.state) ? 1 : 0));
        });
        on("/account/qryRechargeAmtList", true, r -> ok(m("amtList", state().rechargeAmounts)));
        on("/coupon/couponOptimizeList", true, r -> ok(paged(State.mine(state().coupons, r.user), r)));
    }

    static double couponAmount(State.User u) {
        return State.mine(state().coupons, u).stream().filter(c -> c.get("useStateValue").getAsInt() == 1)
                .mapToDouble(c -> c.get("availableBalance").getAsDouble()).sum();
    }

    /** A real name with a well-formed ID number passes; a second verification is refused (3003). */
    static Object verifyUser(BackendServer.Req r) {
        if ("2".equals(r.user.verifyStatus)) {
            return fail("3003", "您已完成实名认证");
        }
        boolean pass = !r.s("certName").trim().isEmpty() && r.s("certNo").matches("\\d{17}[\\dXx]");
        r.user.verifyStatus = pass ? "2" : "3";
        if (pass) {
            r.user.name = r.s("certName").trim();
            r.user.certNo = r.s("certNo");
        }
        return ok(m("verifyStatus", r.user.verifyStatus));
    }

    /** The order types, after 全部 (empty id: all types). */
    static List<Object> orderTypes(Map<String, String> types) {
        return Stream.concat(Stream.of(Map.entry("", "全部")), types.entrySet().stream())
                .map(e -> m("orderTypeId", e.getKey(), "orderTypeName", e.getValue()))
                .collect(Collectors.toList());
    }

    static String signed(double v) {
        return (v > 0 ? "+" : "") + money(v);
    }

    /** Ledger lines of one kind, filtered by type and month, newest first, grouped per day. */
    static Object ledgerList(BackendServer.Req r, String kind, Map<String, String> types) {
        String type = r.s("orderTypeId"), month = r.s("requestDate");
        List<State.Entry> all = state().ledger.stream().filter(e -> e.userId.equals(r.user.userId) && e.kind.equals(kind)
                        && (type.isEmpty() || type.equals(e.typeId)) && (month.isEmpty() || State.fmt(e.time, "yyyy-MM").equals(month)))
                .sorted(Comparator.comparingLong((State.Entry e) -> e.time).reversed()).collect(Collectors.toList());
        List<Object> list = new ArrayList<>(), lines = null;
        String last = null;
        for (State.Entry e : BackendServer.page(all, r, 20)) {
            String day = State.fmt(e.time, "yyyy-MM-dd"), week = State.week(e.time);
            if (!day.equals(last)) {
                lines = new ArrayList<>();
                list.add(m("date", day, "week", week, "detailList", lines));
                last = day;
            }
            lines.add(m("accBillId", e.id, "amount", signed(e.amount), "orderTypeName", types.get(e.typeId),
                    "isSubaccount", "0", "subaccountPhone", "", "createTime", State.fmt(e.time), "date", day, "week", week));
        }
        double in = all.stream().filter(e -> e.amount > 0).mapToDouble(e -> e.amount).sum();
        double out = -all.stream().filter(e -> e.amount < 0).mapToDouble(e -> e.amount).sum();
        return ok(m("total", String.valueOf(all.size()), "orderTypeList", orderTypes(types), "list", list,
                kind.equals("bill") ? "consumeMoney" : "incomeMoney", money(kind.equals("bill") ? out : in)));
    }

    static Object ledgerDetail(BackendServer.Req r) {
        State.Entry e = state().ledger.stream().filter(x -> x.id.equals(r.s("accBillId")) && x.userId.equals(r.user.userId))
                .findFirst().orElse(null);
        if (e == null) {
            return fail("2404", "账单不存在");
        }
        String name = (e.kind.equals("bill") ? state().billTypes : state().incomeTypes).get(e.typeId);
        return ok(m("head", m("detailKey", name, "detailValue", signed(e.amount)), "list", List.of(
                m("detailKey", "交易时间", "detailValue", State.fmt(e.time)),
                m("detailKey", "交易单号", "detailValue", e.id),
                m("detailKey", "交易类型", "detailValue", name))));
    }

    /** Takes the amount off the earnings towards the bound account; the record stays "processing". */
    static Object applyEncash(BackendServer.Req r) {
        if (State.find(State.mine(state().relAccounts, r.user), "accRelId", r.s("accRelId")) == null) {
            return fail("2401", "请先绑定提现账户");
        }
        double amt = r.d("encashAmt");
        if (amt <= 0 || amt > r.user.earnings + 0.001) {
            return fail("2402", "可提现金额不足");
        }
        State.Entry e = state().addEntry(r.user, "income", "12", -amt);
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", r.user.userId);
        rec.addProperty("applyDate", State.fmt(e.time));
        rec.addProperty("encashAmt", money(amt));
        rec.addProperty("state", "1");
        state().encash.add(rec);
        return ok(m("encashApplyNo", e.id, "encashAmt", money(amt), "encashVoucherCnt", "0"));
    }

    /** Moves the amount sent from the earnings into the balance. */
    static Object internalTransfer(BackendServer.Req r) {
        double amt = r.d("transferAmt");
        if (amt <= 0 || amt > r.user.earnings + 0.001) {
            return fail("2402", "可转入金额不足");
        }
        state().addEntry(r.user, "income", "13", -amt);
        state().addEntry(r.user, "bill", "5", amt);
        return ok(null);
    }

    static Object relEncashAcc(BackendServer.Req r) {
        if (r.s("channelAcc").isEmpty() || r.s("channelAccName").isEmpty()) {
            return fail("2403", "请填写账户信息");
        }
        JsonObject rel = new JsonObject();
        rel.addProperty("userId", r.user.userId);
        rel.addProperty("accRelId", state().next("R"));
        rel.addProperty("channelAccType", r.s("channelAccType"));
        rel.addProperty("channelName", "2".equals(r.s("channelAccType")) ? "微信" : "支付宝");
        rel.addProperty("channelAcc", r.s("channelAcc"));
        rel.addProperty("channelAccName", r.s("channelAccName"));
        state().relAccounts.add(rel);
        return ok(m("accRelId", str(rel, "accRelId")));
    }

    static Object updateEncashAccRel(BackendServer.Req r) {
        JsonObject rel = State.find(State.mine(state().relAccounts, r.user), "accRelId", r.s("accRelId"));
        if (rel == null || r.s("channelAcc").isEmpty()) {
            return fail("2403", "提现账户不存在");
        }
        rel.addProperty("channelAcc", r.s("channelAcc"));
        rel.addProperty("channelAccName", r.s("channelAccName"));
        return ok(null);
    }

    static Object payChannelList(BackendServer.Req r) {
        List<Object> list = new ArrayList<>();
        list.add(m("channelId", "0", "channelName", "余额支付", "tips", "可用余额", "accAmt", money(r.user.balance)));
        for (JsonElement e : state().payChannels) {
            list.add(m("channelId", str(e.getAsJsonObject(), "channelId"), "channelName", str(e.getAsJsonObject(), "channelName"),
                    "tips", "", "accAmt", ""));
        }
        return ok(m("channelList", list));
    }

    /** Balance first (not for recharges), then the outside channels; "hidden" ones go under "more". */
    static Object bizPayChannelList(BackendServer.Req r) {
        boolean recharge = "1".equals(r.s("bizType"));
        double amt = Math.max(0, r.d("orderAmt"));
        List<Object> shown = new ArrayList<>(), hidden = new ArrayList<>();
        if (!recharge) {
            shown.add(m("channelId", "10", "channelName", "余额支付", "channelTopTips", "", "channelTips", "", "isDefault", "1",
                    "subChannelList", List.of(m("subChannelId", "0", "subChannelName", "账户余额", "accAmt", money(r.user.balance),
                            "accountId", r.user.accountId, "isEnoughAmt", r.user.balance >= amt ? "1" : "0",
                            "unEnoughAmtTips", "余额不足", "isDefault", "1"))));
        }
        for (JsonElement e : state().payChannels) {
            JsonObject c = e.getAsJsonObject();
            (c.has("hidden") ? hidden : shown).add(m("channelId", str(c, "channelId"), "channelName", str(c, "channelName"),
                    "channelTopTips", "", "channelTips", "", "isDefault", shown.isEmpty() ? "1" : "0", "subChannelList", List.of()));
        }
        return ok(m("topChannel", shown.remove(0), "channelList", shown, "hiddenChannelList", hidden));
    }

    /** The balance pays at once (transState 2); an outside channel leaves the trade waiting (1). */
    static Object pay(BackendServer.Req r) {
        State.Order o = state().order(r.s("payTradeNo"));
        if (o == null || !o.userId.equals(r.user.userId)) {
            return fail("2501", "订单不存在");
        }
        if (!"0".equals(o.state)) {
            return fail("2502", "订单已支付");
        }
        String channel = r.s("payChannelId");
        if (!channel.equals("0") && !channel.equals("4")) {
            o.channel = channel;
            return ok(m("payTradeNo", o.orderId, "transState", "1", "prepayInfo", prepay(o)));
        }
        if (r.user.balance < o.amount - 0.001) {
            return fail("2006", "余额不足，请充值");
        }
        state().addEntry(r.user, "bill", o.kind.equals("book") ? "4" : "3", -o.amount);
        state().settle(o, r.user, channel);
        return ok(m("payTradeNo", o.orderId, "transState", "2", "prepayInfo", ""));
    }

    /** WeChat's app pay reads a JSON of the prepay fields; the other channels read the order string. */
    static String prepay(State.Order o) {
        if ("2".equals(o.channel)) {
            return BackendServer.GSON.toJson(m("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000001", "prepayid", o.orderId,
                    "noncestr", state().next("N"), "timestamp", String.valueOf(o.time / 1000), "package", "Sign=WXPay", "sign", "unsigned"));
        }
        return "out_trade_no=" + o.orderId + "&total_amount=" + money(o.amount);
    }

    static Object recharge(BackendServer.Req r) {
        double amt = r.d("orderAmt");
        if (amt <= 0) {
            return fail("2503", "充值金额有误");
        }
        if (r.s("payChannelId").equals("0") || r.s("payChannelId").isEmpty()) {
            return fail("2504", "请选择支付方式");
        }
        State.Order o = newOrder(r.user, "recharge", null, amt);
        o.channel = r.s("payChannelId");
        return ok(m("payTradeNo", o.orderId, "transState", "1", "prepayInfo", prepay(o)));
    }

    static State.Order newOrder(State.User u, String kind, String siteId, double amount) {
        State.Order o = new State.Order();
        o.orderId = state().next("T");
        o.kind = kind;
        o.userId = u.userId;
        o.siteId = siteId;
        o.amount = amount;
        o.time = State.now();
        state().orders.add(o);
        return o;
    }
}
