package com.obberel.kdyapp.business.mobileDelivery;

import static com.obberel.kdyapp.TestSupport.assertOpens;
import static com.obberel.kdyapp.TestSupport.courier;
import static com.obberel.kdyapp.TestSupport.site;
import static com.obberel.kdyapp.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.TestSupport;
import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.express.http.bean.UnTakenExpressListBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QryAllExpCompanyBean;
import com.obberel.kdyapp.business.mobileDelivery.ui.activity.OpenTheDoorFailActivity;
import com.obberel.kdyapp.business.main.http.bean.CallPhoneBean;
import com.obberel.kdyapp.business.mobileDelivery.ui.activity.OpenTheDoorSucceedActivity;
import com.obberel.kdyapp.business.mobileDelivery.ui.activity.ScanExpressActivity;
import com.obberel.kdyapp.business.mobileDelivery.ui.activity.SelectLoginWayActivity;
import com.obberel.kdyapp.business.mobileDelivery.ui.activity.StrandedExpressActivity;
import com.obberel.kdyapp.business.wallet.ui.dialog.RechargeDialog;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.network.http.RetrofitHelper;
import com.obberel.kdyapp.utility.ExpressRecognizerUtils;
import com.obberel.kdyapp.network.http.service.MQTTService;

import org.eclipse.paho.android.service.MqttService;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.BackendServer;
import server.Locker;
import server.State;

/** Delivering into a locker from the phone through the backend stand-in, a TLS broker and the locker stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ServiceController<MQTTService>> services = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        TestSupport.signIn();
        System.setProperty("kdyapp.mqtt.url", Locker.start());
        TestSupport.loadAccount();
        // Paho's MqttService, bound by MqttAndroidClient as Android would.
        MqttService paho = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), paho.onBind(new Intent()));
    }

    @After
    public void tearDown() {
        screens.forEach(c -> c.pause().stop().destroy());
        services.forEach(ServiceController::destroy);
    }

    private void destroyFinished() {
        screens.removeIf(c -> c.get().isFinishing() && c.pause().stop().destroy() != null);
    }

    /** Opens a screen as TestSupport.launch does, and destroys the screens that have finished, as Android would. */
    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        destroyFinished();
        ActivityController<T> controller = TestSupport.start(type, intent);
        screens.add(controller);
        return controller.get();
    }

    /** The locker screen's QR code as ZxingCaptureActivity hands it on. */
    private SelectLoginWayActivity openLockerScreen(String siteId) {
        return openLockerScreen(siteId, String.valueOf(System.currentTimeMillis()));
    }

    private SelectLoginWayActivity openLockerScreen(String siteId, String stamp) {
        Intent intent = new Intent(app, SelectLoginWayActivity.class)
                .putExtra("intent_data", "kdgui://obberel/user/login?siteId=" + siteId + "&stamp=" + stamp)
                .putExtra("intent_data1", siteId).putExtra("intent_data2", stamp).putExtra("intent_data3", "1");
        return launch(SelectLoginWayActivity.class, intent);
    }

    /** Taps mobile delivery, runs the MQTT service the app starts, and returns the next screen's intent. */
    private Intent startSession(SelectLoginWayActivity way) {
        assertOpens(MQTTService.class, startService(way));
        return TestSupport.awaitNextActivity(way);
    }

    /** Taps mobile delivery, waits for the service the app starts and runs it as MQTTService: its intent. */
    private Intent startService(SelectLoginWayActivity way) {
        TestSupport.click(way.findViewById(R.id.button_mobile_delivery));
        ShadowApplication shadow = shadowOf(app);
        TestSupport.await(() -> shadow.peekNextStartedService() != null);
        Intent started = shadow.getNextStartedService();
        services.add(Robolectric.buildService(MQTTService.class, started).create().startCommand(0, 1));
        return started;
    }

    private ScanExpressActivity openScanScreen(String siteId) {
        Intent next = startSession(openLockerScreen(siteId));
        assertOpens(ScanExpressActivity.class, next);
        ScanExpressActivity scan = launch(ScanExpressActivity.class, next);
        RecyclerView cells = scan.findViewById(R.id.RV_scan_express);
        assertTrue(TestSupport.await(() -> cells.getAdapter().getItemCount() > 0));
        return scan;
    }

    /** Types the waybill and phone, picks the company in the picker and the first cell size with free cells, taps next. */
    private void store(ScanExpressActivity scan, String waybill) {
        fill(scan, waybill);
        TestSupport.click(scan.findViewById(R.id.button_next));
    }

    /** Fills the scan screen as in store(), without tapping next; returns the cell size picked. */
    private String fill(ScanExpressActivity scan, String waybill) {
        EditText number = scan.findViewById(R.id.edit_text_express_number);
        number.setText(waybill);
        // The waybill field loses focus to the phone field: the recipient and company are looked up.
        number.getOnFocusChangeListener().onFocusChange(number, false);
        TextView companyName = scan.findViewById(R.id.text_view_exp_company);
        assertTrue(TestSupport.await(() -> companyName.getText().length() > 0));
        TestSupport.type(scan, R.id.edit_text_phone, "13912340000");
        TestSupport.click(scan.findViewById(R.id.relative_layout_exp_company));
        TestSupport.await(() -> shadowOf(app).getLatestPopupWindow() != null);
        ListView list = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.list_view_ex_company);
        for (int i = 1; i < list.getCount(); i++) {
            if ("中通快递".equals(companyName(list.getItemAtPosition(i)))) {
                list.performItemClick(null, i, i);
            }
        }
        assertEquals("中通快递", companyName.getText().toString());
        // The grid lists the site's sizes in order; S1003 has all four.
        String site = GlobalData.getInstance().getSiteId();
        String size = Arrays.stream(new String[]{"0", "1", "2", "3"}).filter(t -> BackendServer.state().freeCell(site, t) != null)
                .findFirst().get();
        TestSupport.click(row(scan.findViewById(R.id.RV_scan_express), Integer.parseInt(size)).findViewById(R.id.relative_layout));
        return size;
    }

    private static String companyName(Object row) {
        return ((QryAllExpCompanyBean.CompanyListData) row).getExpName();
    }


    /** The message of the latest DialogUtil dialog. */
    private static String dialogText() {
        Dialog d = dialog();
        return d == null ? null : ((TextView) d.findViewById(R.id.text_view_hint)).getText().toString();
    }

    private static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.text_view_hint) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static void confirmDialog() {
        TestSupport.click(dialog().findViewById(R.id.button_confirm));
    }

    /** Lays a list out and returns the row at a position. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A parcel of mine left in a free cell of the site, with the given status (6 timed out, 8 abnormal). */
    private static State.Parcel strandedParcel(String siteId, String status) {
        State st = BackendServer.state();
        State.Parcel p = st.storeParcel(siteId, st.freeCell(siteId, "1"), "YT" + System.nanoTime() % 10_000_000_000L, "13700002222", "1003");
        p.status = status;
        return p;
    }

    private OpenTheDoorSucceedActivity openDoor(ScanExpressActivity scan) {
        Intent next = TestSupport.awaitNextActivity(scan);
        assertOpens(OpenTheDoorSucceedActivity.class, next);
        return launch(OpenTheDoorSucceedActivity.class, next);
    }

    private static String newWaybill() {
        return "ZT" + System.nanoTime() % 10_000_000_000L;
    }

    private List<String> untakenWaybills(String siteId) {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", siteId);
        map.put("pageNo", "1");
        map.put("pageSize", "100");
        UnTakenExpressListBean bean = RetrofitHelper.getInstance().getExpressService()
                .queryPostmanUnTakeExpList(new BaseModal().createRequestBody(map)).blockingFirst();
        List<String> out = new ArrayList<>();
        bean.getData().getList().forEach(e -> out.add(e.getExpressNumber()));
        return out;
    }

    /** Sign the locker in, start a session, store a parcel, finish after the door closes. */
    @Test
    public void deliverAParcelIntoTheLocker() {
        String site = "S1003";
        SelectLoginWayActivity login = openLockerScreen(site);
        TestSupport.click(login.findViewById(R.id.button_login));
        assertTrue(TestSupport.await(login::isFinishing));
        assertEquals("扫码完成", toast());
        assertEquals(courier().userId, site(site).terminalUser);

        // The OCR licence is refused, so the waybill is typed.
        ExpressRecognizerUtils.getInstance().startPelrofen();
        ScanExpressActivity scan = openScanScreen(site);
        assertEquals("图文识别初始化失败，请退出APP重试", toast());
        String waybill = newWaybill();
        store(scan, waybill);
        OpenTheDoorSucceedActivity door = openDoor(scan);
        String cellId = TestSupport.text(door, R.id.text_view_cell_group);

        Locker.closeDoor(site);
        View done = door.findViewById(R.id.button_completed);
        assertTrue(TestSupport.await(() -> done.getVisibility() == View.VISIBLE));
        TestSupport.click(done);
        assertTrue(door.isFinishing());
        assertTrue(TestSupport.await(() -> untakenWaybills(site).contains(waybill)));
        State.Parcel p = BackendServer.state().parcels.stream().filter(x -> x.expressNumber.equals(waybill)).findFirst().get();
        assertEquals(cellId, p.cellId);
        assertEquals("1002", p.companyId);
    }

    /** A QR code older than five minutes is refused (5006). */
    @Test
    public void expiredLockerCodeIsRefused() {
        SelectLoginWayActivity login = openLockerScreen("S1003", String.valueOf(System.currentTimeMillis() - 10 * 60_000));
        TestSupport.click(login.findViewById(R.id.button_login));
        assertTrue(TestSupport.await(() -> "二维码已失效，点击刷新后重新扫码".equals(dialogText())));
    }

    /** A locker held by another courier is not occupied (4001), and no MQTT session starts. */
    @Test
    public void lockerInUseByAnotherCourier() {
        State.Site s = site("S1003");
        s.occupiedBy = "U20002";
        try {
            TestSupport.click(openLockerScreen("S1003").findViewById(R.id.button_mobile_delivery));
            assertTrue(TestSupport.await(() -> dialogText() != null && dialogText().contains("其他快递员")));
            assertNull(shadowOf(app).getNextStartedService());
        } finally {
            s.occupiedBy = null;
        }
    }

    /** The locker's answer to the occupy request is lost: after 30 s the app gives up (9968). */
    @Test
    public void occupyWithoutAnswerTimesOut() {
        SelectLoginWayActivity way = openLockerScreen("S1003");
        Locker.lose = 1;
        startService(way);
        assertTrue(TestSupport.await(() -> Locker.lose == 0));
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(TestSupport.await(() -> "网络不好，请稍后重试".equals(dialogText())));
        assertFalse(GlobalData.getInstance().isOccupyCabinetSuccess());
    }

    /** On starting a session, stranded parcels are listed first; one is renewed, the cell of another is opened, the call is offered. */
    @Test
    public void clearStrandedParcels() {
        String site = "S1002";
        State.Parcel timedOut = strandedParcel(site, "6");
        State.Parcel abnormal = strandedParcel(site, "8");
        Intent next = startSession(openLockerScreen(site));
        assertOpens(StrandedExpressActivity.class, next);
        StrandedExpressActivity list = launch(StrandedExpressActivity.class, next);
        RecyclerView rows = list.findViewById(R.id.RV_stranded);

        TestSupport.click(row(rows, position(list, timedOut)).findViewById(R.id.button_renew_restore));
        confirmDialog();
        assertTrue(TestSupport.await(() -> "续费重存成功".equals(toast())));
        assertEquals("0", timedOut.status);

        Calls calls = new Calls();
        EventBus.getDefault().register(calls);
        TestSupport.click(row(rows, position(list, abnormal)).findViewById(R.id.image_view_call_phone));
        assertEquals("您确认要拨打该电话吗？", dialogText());
        confirmDialog();
        EventBus.getDefault().unregister(calls);
        assertEquals(abnormal.expressNumber, calls.expressNumber);
        // A MainActivity left by another test may dial it (or ask for the phone permission), now or in
        // a moment: what it starts has no component and is skipped.
        shadowOf(list).clearNextStartedActivities();

        TestSupport.click(row(rows, position(list, abnormal)).findViewById(R.id.button_open_the_door));
        confirmDialog();
        Intent door;
        do {
            door = TestSupport.awaitNextActivity(list);
        } while (door.getComponent() == null);
        assertOpens(OpenTheDoorSucceedActivity.class, door);
        assertEquals(1, door.getIntExtra("intent_data", 0));
        assertEquals("2", abnormal.status);
        assertEquals(-1, position(list, abnormal));
    }

    /** Receives the call request that MainActivity carries out. */
    public static class Calls {
        String expressNumber;

        @Subscribe
        public void onEvent(EventMessage<?> event) {
            if (event.getCode() == EventCode.CALL_PHONE) {
                expressNumber = ((CallPhoneBean) event.getData()).getExpressNumber();
            }
        }
    }

    private static int position(StrandedExpressActivity list, State.Parcel p) {
        for (int i = 0; i < list.getListData().size(); i++) {
            if (list.getListData().get(i).getExpressId().equals(p.expressId)) {
                return i;
            }
        }
        return -1;
    }

    /** Renewing a stranded paid parcel without the balance for it offers a recharge (2010). */
    @Test
    public void renewWithoutBalanceOffersRecharge() {
        State.Parcel timedOut = strandedParcel("S1002", "6");
        double balance = courier().balance;
        courier().balance = 0;
        try {
            StrandedExpressActivity list = launch(StrandedExpressActivity.class, startSession(openLockerScreen("S1002")));
            TestSupport.click(row(list.findViewById(R.id.RV_stranded), position(list, timedOut)).findViewById(R.id.button_renew_restore));
            confirmDialog();
            TestSupport.awaitDialog(list, RechargeDialog.class);
            assertEquals("6", timedOut.status);
        } finally {
            courier().balance = balance;
        }
    }

    /** The store check finds the balance short of the cell price: a recharge is offered (2006). */
    @Test
    public void storeWithoutBalanceOffersRecharge() {
        ScanExpressActivity scan = openScanScreen("S1003");
        double balance = courier().balance;
        courier().balance = 0;
        try {
            store(scan, newWaybill());
            TestSupport.awaitDialog(scan, RechargeDialog.class);
            assertTrue(scan.findViewById(R.id.button_next).isEnabled());
        } finally {
            courier().balance = balance;
        }
    }

    /** The locker's answers to the store request are lost: after 30 s the app asks once more (9968), then gives up. */
    @Test
    public void storeWithoutAnswerIsAskedAgainOnlyOnce() {
        ScanExpressActivity scan = openScanScreen("S1003");
        Locker.lose = 2;
        store(scan, newWaybill());
        assertTrue(TestSupport.await(() -> Locker.lose == 1));
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(TestSupport.await(() -> "获取开门结果失败，正在重新获取...".equals(toast())));
        assertTrue(TestSupport.await(() -> Locker.lose == 0));
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(TestSupport.await(() -> dialogText() != null && dialogText().startsWith("当前网络较差")));
        assertTrue(scan.findViewById(R.id.button_next).isEnabled());
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    /** The door of the chosen cell does not open (5003): the failure screen offers the site manager's phone. */
    @Test
    public void doorThatDoesNotOpen() {
        ScanExpressActivity scan = openScanScreen("S1003");
        String cellId = BackendServer.state().freeCell("S1003", fill(scan, newWaybill()));
        Locker.jam("S1003", cellId, true);
        try {
            TestSupport.click(scan.findViewById(R.id.button_next));
            assertTrue(TestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        } finally {
            Locker.jam("S1003", cellId, false);
        }
        Intent next = TestSupport.awaitNextActivity(scan);
        assertOpens(OpenTheDoorFailActivity.class, next);
        OpenTheDoorFailActivity fail = launch(OpenTheDoorFailActivity.class, next);
        assertEquals(GlobalData.getInstance().getSiteManagerTel(), TestSupport.text(fail, R.id.text_view_call_phone));
        assertEquals(site("S1003").managerTel, GlobalData.getInstance().getSiteManagerTel());
        TestSupport.click(fail.findViewById(R.id.button_back));
        assertTrue(fail.isFinishing());
    }

    /** Cancelling after the door closed: the locker opens it again to take the parcel out; nothing is stored. */
    @Test
    public void cancelAfterTheDoorOpened() {
        ScanExpressActivity scan = openScanScreen("S1003");
        String waybill = newWaybill();
        store(scan, waybill);
        OpenTheDoorSucceedActivity door = openDoor(scan);
        Locker.closeDoor("S1003");
        View cancel = door.findViewById(R.id.button_cancel);
        assertTrue(TestSupport.await(() -> cancel.getVisibility() == View.VISIBLE));
        TestSupport.click(cancel);
        assertTrue(TestSupport.await(() -> dialogText() != null && dialogText().startsWith("柜门已打开")));
        confirmDialog();
        assertTrue(door.isFinishing());
        assertFalse(untakenWaybills("S1003").contains(waybill));
    }

    /** While the session is idle a heartbeat goes out every 10 s; exit ends it and the locker is free again. */
    @Test
    public void endTheSession() {
        int bound = shadowOf(app).getBoundServiceConnections().size();
        ScanExpressActivity scan = openScanScreen("S1003");
        String token = GlobalData.getInstance().getOccupyToken();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(TestSupport.await(() -> Locker.HEARTBEATS.getOrDefault("S1003", "").matches("\\d+\\|" + token + "\\|\\d+\\|90\\|ScanExpressActivity")));
        TestSupport.click(scan.findViewById(R.id.text_view_exit));
        assertEquals("手机派件退出成功", toast());
        assertTrue(scan.isFinishing());
        screens.forEach(c -> assertTrue(c.get().isFinishing()));
        destroyFinished();
        assertTrue(TestSupport.await(() -> BackendServer.state().siteByOccupyToken(token) == null));
        // Android destroys the stopped MQTT service: its client lets go of Paho's service,
        services.forEach(ServiceController::destroy);
        services.clear();
        assertEquals(bound, shadowOf(app).getBoundServiceConnections().size());
        // and the next session occupies the locker again.
        shadowOf(app).clearStartedServices();
        openScanScreen("S1003");
    }

    /** With no touch for the countdown (100 s on the scan screen) the session ends by itself. */
    @Test
    public void idleSessionEndsWithTheCountdown() {
        ScanExpressActivity scan = openScanScreen("S1003");
        ShadowLooper.idleMainLooper(101, TimeUnit.SECONDS);
        assertEquals("手机派件退出成功", toast());
        assertTrue(scan.isFinishing());
    }
}
