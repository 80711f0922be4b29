// Stand-in for the courier platform's API (not rebuilt): the endpoints of the app's UserHttpService.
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

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

class UserApi {
    static final long LONG_SPAN = 30 * 24 * 3600;

    static void register() {
        on("/captcha", false, r -> {
            String id = state().newCaptcha();
            return ok(m("image", captchaPng(state().lastCaptcha(), r.i("width", 74), r.i("height", 35)), "verCodeId", id));
        });
        on("/user/sendVerifyCode", false, UserApi::sendVerifyCode);
        on("/user/checkVerifyCode", true, r -> state().useSms(r.s("tel"), r.s("verifyCode")) ? ok(null) : fail("1005", "短信验证码错误"));
        on("/login", false, UserApi::login);
        on("/user/register", false, UserApi::register);
        on("/user/updatePassword", false, UserApi::updatePassword);
        on("/getAccessToken", false, UserApi::getAccessToken);
        on("/logout", true, r -> {
            state().dropTokens(r.user);
            return ok(null);
        });
        on("/user/queryUserInfo", true, r -> ok(state().userInfo(r.user)));
        on("/menus", false, r -> ok(state().menus));
        on("/user/getAllExpCompany", false, r -> ok(m("list", companyGroups(false))));
        on("/user/qryAllExpCompany", true, r -> ok(m("list", companyGroups(true))));
        on("/user/getAllRegion", false, r -> ok(m("list", state().regions)));
        on("/user/updateRegion", true, UserApi::updateRegion);
        on("/user/modifyExpCompany", true, UserApi::modifyExpCompany);
        on("/user/staffVerifyFields", true, r -> ok(m("fields", state().staffFields, "note", "请填写您在快递公司登记的员工信息", "allowSkip", true)));
        on("/user/submitStaffVerifyInfo", true, UserApi::submitStaffVerifyInfo);
        on("/user/XbxSubmitStaffVerifyInfo", true, UserApi::xbxSubmitStaffVerifyInfo);
        on("/user/terminalScanLogin", true, UserApi::terminalScanLogin);
        on("/user/XbxTerminalScanLogin", true, UserApi::terminalScanLogin);
        on("/site/checkSiteOccupy", true, UserApi::checkSiteOccupy);
        on("/express/qryStrandedExpressList", true, UserApi::qryStrandedExpressList);
        on("/express/storeExpressRenew", true, UserApi::storeExpressRenew);
        on("/express/takeExpressOpenCell", true, UserApi::takeExpressOpenCell);
        on("/express/requestExpressMonitorCheck", true, UserApi::requestExpressMonitorCheck);
        on("/express/requestExpressMonitor", true, UserApi::requestExpressMonitor);
        on("/express/qryExpressMonitor", true, UserApi::qryExpressMonitor);
        on("/express/monitorEvaluateService", true, UserApi::monitorEvaluateService);
    }

    /** The captcha's code drawn on a picture of the size asked for, as base64 PNG. */
    static String captchaPng(String code, int width, int height) {
        System.setProperty("java.awt.headless", "true"); // drawn with no display
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEEEEE));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, height * 2 / 3));
        FontMetrics fm = g.getFontMetrics();
        g.drawString(code, (width - fm.stringWidth(code)) / 2, (height + fm.getAscent() - fm.getDescent()) / 2);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    static Object sendVerifyCode(BackendServer.Req r) {
        if (!state().useCaptcha(r.header("verCodeId"), r.header("verCode"))) {
            return fail("1003", "图形验证码错误");
        }
        if (!r.s("tel").matches("1\\d{10}")) {
            return fail("1004", "手机号格式错误");
        }
        state().sendSms(r.s("tel"));
        return ok(null);
    }

    static Object login(BackendServer.Req r) {
        State.User u = state().userByPhone(r.s("loginName"));
        if (u == null) {
            return fail("3002", "该手机号未注册");
        }
        if (!u.password.equalsIgnoreCase(r.s("password"))) {
            return fail("3001", "用户名或密码错误");
        }
        return ok(m("userInfo", state().userInfo(u), "longToken", token(u, true), "accessToken", token(u, false)));
    }

    /** A new token as {token, expireTime}: a long one lives 30 days, a short one shortTokenSpan. */
    static Map<String, Object> token(State.User u, boolean isLong) {
        long span = isLong ? LONG_SPAN : BackendServer.shortTokenSpan;
        return m("token", state().issueToken(u, isLong, span), "expireTime", String.valueOf(span));
    }

    static Object register(BackendServer.Req r) {
        String phone = r.s("loginName");
        if (!phone.matches("1\\d{10}")) {
            return fail("1004", "手机号格式错误");
        }
        if (state().userByPhone(phone) != null) {
            return fail("3004", "该手机号已注册");
        }
        if (state().company(r.s("companyId")) == null) {
            return fail("1006", "请选择快递公司");
        }
        if (state().region(r.s("districtId")) == null) {
            return fail("1007", "请选择所在区域");
        }
        if (r.s("password").isEmpty()) {
            return fail("1008", "请输入密码");
        }
        if (!state().useSms(phone, r.s("verifyCode"))) {
            return fail("1005", "短信验证码错误");
        }
        State.User u = new State.User();
        u.userId = state().next("U");
        u.accountId = state().next("A");
        u.loginName = phone;
        u.tel = phone;
        u.password = r.s("password").toLowerCase();
        u.name = "";
        u.certNo = "";
        u.companyId = r.s("companyId");
        u.districtId = r.s("districtId");
        u.verifyStatus = "0";
        u.confirmStatus = "0";
        state().users.add(u);
        return ok(null);
    }

    static Object updatePassword(BackendServer.Req r) {
        State.User u = state().userByPhone(r.s("loginName"));
        if (u == null) {
            return fail("3002", "该手机号未注册");
        }
        if (!state().useSms(u.loginName, r.s("verifyCode"))) {
            return fail("1005", "短信验证码错误");
        }
        if (r.s("newPassword").isEmpty()) {
            return fail("1008", "请输入密码");
        }
        u.password = r.s("newPassword").toLowerCase();
        return ok(null);
    }

    /** A long token the server issued gives a new short token; any other gets HTTP 401. */
    static Object getAccessToken(BackendServer.Req r) {
        State.User u = state().userByToken(r.s("token"), true);
        if (u == null) {
            r.status = 401;
            return fail("401", "长Token失效");
        }
        return ok(token(u, false));
    }

    /** Companies grouped by initial ({nameCode, companyList}); with hot, a "常用" group first. */
    static List<Object> companyGroups(boolean hot) {
        Map<String, List<Object>> groups = new TreeMap<>();
        List<Object> common = new ArrayList<>();
        for (JsonElement e : state().companies) {
            JsonObject c = e.getAsJsonObject();
            Object item = m("id", str(c, "id"), "nameCode", str(c, "nameCode"), "expName", str(c, "expName"));
            groups.computeIfAbsent(str(c, "nameCode"), k -> new ArrayList<>()).add(item);
            if (c.has("hot")) {
                common.add(item);
            }
        }
        List<Object> out = new ArrayList<>();
        if (hot) {
            out.add(m("nameCode", "常用", "companyList", common));
        }
        groups.forEach((k, v) -> out.add(m("nameCode", k, "companyList", v)));
        return out;
    }

    static Object updateRegion(BackendServer.Req r) {
        JsonObject d = state().region(r.s("regionId"));
        if (d == null || !List.of("3", "6").contains(str(d, "category"))) {
            return fail("1007", "请选择区县");
        }
        r.user.districtId = r.s("regionId");
        Map<String, String> c = state().regionChain(r.user.districtId);
        return ok(m("provinceId", c.get("provinceId"), "provinceName", c.get("provinceName"), "cityId", c.get("cityId"),
                "cityName", c.get("cityName"), "areaId", c.get("districtId"), "areaName", c.get("districtName")));
    }

    static Object modifyExpCompany(BackendServer.Req r) {
        JsonObject c = state().company(r.s("expCompanyId"));
        if (c == null) {
            return fail("1006", "请选择快递公司");
        }
        State.User u = r.user;
        boolean verify = c.has("needStaffVerify");
        u.companyId = str(c, "id");
        u.staffInfo.clear();
        u.confirmStatus = verify ? "0" : "2";
        return ok(m("expCompanyId", u.companyId, "expCompanyName", str(c, "expName"), "needStaffVerify", verify,
                "confirmStatus", u.confirmStatus, "staffInfo", u.staffInfo));
    }

    /** Passes when every required field of the form has a value; the fields become the staff info. */
    static Object submitStaffVerifyInfo(BackendServer.Req r) {
        JsonElement sent = JsonParser.parseString(r.s("staffVerifyInfo").isEmpty() ? "{}" : r.s("staffVerifyInfo"));
        JsonObject info = sent.isJsonObject() ? sent.getAsJsonObject() : new JsonObject();
        List<Map<String, String>> fields = new ArrayList<>();
        boolean pass = state().company(r.s("expCompanyId")) != null;
        for (JsonElement e : state().staffFields) {
            JsonObject f = e.getAsJsonObject();
            String value = str(info, str(f, "fieldCode")).trim();
            pass &= !value.isEmpty() || !f.get("fieldRequired").getAsBoolean();
            fields.add(Map.of("fieldName", str(f, "fieldName"), "fieldValue", value));
        }
        if (pass) {
            r.user.staffInfo = fields;
        }
        r.user.confirmStatus = pass ? "2" : "3";
        JsonObject c = state().company(r.user.companyId);
        return ok(m("expCompanyId", r.user.companyId, "expCompanyName", str(c, "expName"), "staffVerifyRlt", r.user.confirmStatus));
    }

    /** Passes for a postal company ("xbx" in the seed) when the phone sent is the courier's own. */
    static Object xbxSubmitStaffVerifyInfo(BackendServer.Req r) {
        JsonObject c = state().company(r.s("expCompanyId"));
        boolean pass = c != null && c.has("xbx") && r.s("tel").equals(r.user.tel);
        return ok(m("expCompanyId", r.s("expCompanyId"), "expCompanyName", c == null ? "" : str(c, "expName"),
                "verifyRlt", pass ? "2" : "3"));
    }

    /** The QR code a locker shows carries a time stamp; it is good for five minutes. */
    static boolean fresh(String stamp) {
        try {
            long t = Long.parseLong(stamp);
            t = t < 100_000_000_000L ? t * 1000 : t;
            return Math.abs(State.now() - t) <= 5 * 60_000;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The answer refusing a scanned locker QR code (unknown site, stale time stamp), or null when it is good. */
    static Object refuseScan(State.Site s, String stamp) {
        return s == null ? fail("5001", "柜机不存在") : fresh(stamp) ? null : fail("5006", "二维码已失效");
    }

    static Object terminalScanLogin(BackendServer.Req r) {
        State.Site s = state().site(r.s("siteId"));
        Object refused = refuseScan(s, r.s("timestamp"));
        if (refused != null) {
            return refused;
        }
        s.terminalUser = r.user.userId;
        return ok(m("siteId", s.siteId, "postmanId", r.user.userId, "timestamp", r.s("timestamp")));
    }

    /** Starts a mobile-delivery session: the site is held for this courier under a new occupy token. */
    static Object checkSiteOccupy(BackendServer.Req r) {
        State.Site s = state().site(r.s("siteId"));
        Object refused = refuseScan(s, r.s("timestamp"));
        if (refused != null) {
            return refused;
        }
        if (s.occupiedBy != null && !s.occupiedBy.equals(r.user.userId)) {
            return fail("4001", "柜机正在被其他快递员使用，请稍后再试");
        }
        s.occupiedBy = r.user.userId;
        s.occupyToken = state().next("OT") + state().digits(8);
        return ok(m("usable", true, "occupyToken", s.occupyToken));
    }

    static Object qryStrandedExpressList(BackendServer.Req r) {
        State.Site s = state().site(r.s("siteId"));
        if (s == null) {
            return fail("5001", "柜机不存在");
        }
        List<Object> list = state().parcelsOf(r.user).stream().filter(p -> p.siteId.equals(s.siteId) && ExpressApi.timedOut(p))
                .map(state()::parcelView).collect(Collectors.toList());
        return ok(m("siteName", s.siteName, "total", list.size(), "list", list, "siteManagerTel", s.managerTel));
    }

    /** Re-stores a timed-out parcel once: its time in the cell starts again; a paid cell costs its price. */
    static Object storeExpressRenew(BackendServer.Req r) {
        State.Parcel p = ExpressApi.parcel(r);
        if (p == null || !"6".equals(p.status)) {
            return fail("2202", "该快件不可重投入柜");
        }
        if (p.renewed) {
            return fail("2203", "仅可重投入柜一次");
        }
        double cost = "3".equals(p.chargeType) ? Double.parseDouble(p.storeAmount) : 0;
        if (r.user.balance < cost) {
            return fail("2010", "余额不足，请充值");
        }
        if (cost > 0) {
            state().addEntry(r.user, "bill", "2", -cost);
        }
        p.renewed = true;
        p.status = "0";
        p.timeoutType = "";
        p.storeTime = State.now();
        State.log(p, "快递员重投入柜", p.storeTime);
        State.sms(p, "取件通知", p.receiveTel, p.storeTime);
        return ok(m("expressId", p.expressId));
    }

    /** Lets the courier open the cell of a stranded parcel during his session; the locker opens it. */
    static Object takeExpressOpenCell(BackendServer.Req r) {
        State.Site s = state().site(r.s("siteId"));
        if (s == null || !r.user.userId.equals(s.occupiedBy)) {
            return fail("7001", "派件会话已结束，请重新扫码");
        }
        State.Parcel p = ExpressApi.parcel(r);
        if (p == null || !p.siteId.equals(s.siteId) || !ExpressApi.timedOut(p)) {
            return fail("2201", "该快件不可开柜取出");
        }
        p.takeToken = state().digits(8);
        return ok(m("takeExpressToken", p.takeToken, "expressId", p.expressId, "cellGroup", p.cellId));
    }

    /** Where a parcel's monitor request stands. */
    static Map<String, Object> monitorState(State.Parcel p) {
        return m("monitorRequestId", p.monitorRequestId, "expressId", p.expressId, "monitorStatus", p.monitorStatus,
                "monitorStatusDesc", State.MONITOR_DESC.get(p.monitorStatus), "expressNumber", p.expressNumber,
                "siteManagerTel", state().site(p.siteId).managerTel);
    }

    static Object requestExpressMonitorCheck(BackendServer.Req r) {
        State.Parcel p = ExpressApi.parcel(r);
        return p == null ? ExpressApi.gone() : ok(monitorState(p));
    }

    /** Asks for the locker's pictures of a taken parcel; the request stays pending ("申请监控中"). */
    static Object requestExpressMonitor(BackendServer.Req r) {
        State.Parcel p = ExpressApi.parcel(r);
        if (p == null || p.monitorStatus != 0) {
            return fail("2102", "该快件不可申请监控");
        }
        if (r.s("requestReason").length() < 10) {
            return fail("2103", "申请原因不少于10个字");
        }
        p.monitorRequestId = state().next("M");
        p.monitorStatus = 1;
        State.log(p, "快递员申请监控", State.now());
        return ok(m("monitorRequestId", p.monitorRequestId));
    }

    static State.Parcel byMonitor(BackendServer.Req r) {
        String id = r.s("monitorRequestId");
        return state().parcelsOf(r.user).stream().filter(p -> id.equals(p.monitorRequestId)).findFirst().orElse(null);
    }

    static Object qryExpressMonitor(BackendServer.Req r) {
        State.Parcel p = byMonitor(r);
        if (p == null) {
            return fail("2104", "监控申请不存在");
        }
        List<Object> take = new ArrayList<>(), store = new ArrayList<>();
        if (p.monitorStatus == 2) {
            for (JsonElement e : p.photos) {
                JsonObject ph = e.getAsJsonObject();
                boolean isTake = "take".equals(str(ph, "kind"));
                (isTake ? take : store).add(m("fileType", 1, "orientation", "0", "url", State.url(str(ph, "url")),
                        "md5", "", "uploadTime", State.fmt(isTake ? p.takeTime : p.storeTime)));
            }
        }
        Map<String, Object> details = monitorState(p);
        details.put("takeExpressPhotos", take);
        details.put("storeExpressPhotos", store);
        details.put("serviceResult", p.evaluation == null ? 0 : Integer.parseInt(p.evaluation.split(" ")[0]));
        return ok(m("details", details));
    }

    static Object monitorEvaluateService(BackendServer.Req r) {
        State.Parcel p = byMonitor(r);
        if (p == null || p.monitorStatus != 2) {
            return fail("2104", "监控申请不存在");
        }
        p.evaluation = r.s("serviceResult") + " " + r.s("remark");
        return ok(null);
    }
}
