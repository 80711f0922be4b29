package com.obberel.kdyapp.business.mobileDelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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
import com.obberel.kdyapp.business.mobileDelivery.ui.activity.OpenTheDoorSucceedActivity;
import com.obberel.kdyapp.business.mobileDelivery.ui.activity.ScanExpressActivity;
import com.obberel.kdyapp.business.mobileDelivery.ui.activity.SelectLoginWayActivity;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.network.http.RetrofitHelper;
import com.obberel.kdyapp.network.http.service.MQTTService;

import org.eclipse.paho.android.service.MqttService;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import server.Locker;
import server.State;

/** Delivering into a locker from the phone (D1–D7) through the backend stand-in, a TLS broker and the locker stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ServiceController<MQTTService>> services = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.signIn();
        System.setProperty("kdyapp.mqtt.url", Locker.start());
        Map<String, String> map = new HashMap<>();
        map.put("src", "2");
        GlobalData.getInstance().setAccountInfo(RetrofitHelper.getInstance().getAccountService()
                .getAccountBalance(new BaseModal().createRequestBody(map)).blockingFirst().getData());
        // Paho's MqttService, bound by MqttAndroidClient as Android would.
        MqttService paho = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), paho.onBind(new Intent()));
    }

    @After
    public void tearDown() {
        screens.forEach(c -> c.pause().stop().destroy());
        services.forEach(ServiceController::destroy);
    }

    /** Opens a screen as TestSupport.launch does, and destroys the screens that have finished, as Android would. */
    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        screens.removeIf(c -> c.get().isFinishing() && c.pause().stop().destroy() != null);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        screens.add(controller);
        return controller.get();
    }

    /** The locker screen's QR code as ZxingCaptureActivity hands it on (M5). */
    private SelectLoginWayActivity openLockerScreen(String siteId) {
        String stamp = String.valueOf(System.currentTimeMillis());
        Intent intent = new Intent(app, SelectLoginWayActivity.class)
                .putExtra("intent_data", "kdgui://obberel/user/login?siteId=" + siteId + "&stamp=" + stamp)
                .putExtra("intent_data1", siteId).putExtra("intent_data2", stamp).putExtra("intent_data3", "1");
        return launch(SelectLoginWayActivity.class, intent);
    }

    /** D2: taps mobile delivery, runs the MQTT service the app starts, and returns the next screen's intent. */
    private Intent startSession(SelectLoginWayActivity way) {
        TestSupport.click(way.findViewById(R.id.button_mobile_delivery));
        ShadowApplication shadow = shadowOf(app);
        TestSupport.await(() -> shadow.peekNextStartedService() != null);
        Intent started = shadow.getNextStartedService();
        assertEquals(MQTTService.class.getName(), started.getComponent().getClassName());
        services.add(Robolectric.buildService(MQTTService.class, started).create().startCommand(0, 1));
        return TestSupport.awaitNextActivity(way);
    }

    private ScanExpressActivity openScanScreen(String siteId) {
        Intent next = startSession(openLockerScreen(siteId));
        assertEquals(ScanExpressActivity.class.getName(), next.getComponent().getClassName());
        ScanExpressActivity scan = launch(ScanExpressActivity.class, next);
        RecyclerView cells = scan.findViewById(R.id.RV_scan_express);
        assertTrue(TestSupport.await(() -> cells.getAdapter().getItemCount() > 0));
        return scan;
    }

    /** D4: types the waybill and phone, picks the company in the picker and the first cell size, taps next. */
    private void fillAndStore(ScanExpressActivity scan, String waybill, String phone, String company) {
        EditText number = scan.findViewById(R.id.edit_text_express_number);
        number.setText(waybill);
        // The waybill field loses focus to the phone field.
        number.getOnFocusChangeListener().onFocusChange(number, false);
        EditText tel = scan.findViewById(R.id.edit_text_phone);
        TextView companyName = scan.findViewById(R.id.text_view_exp_company);
        TestSupport.await(() -> companyName.getText().length() > 0);
        tel.setText(phone);
        TestSupport.click(scan.findViewById(R.id.relative_layout_exp_company));
        TestSupport.await(() -> shadowOf(app).getLatestPopupWindow() != null);
        ListView list = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.list_view_ex_company);
        for (int i = 1; i < list.getCount(); i++) {
            if (company.equals(companyName(list.getItemAtPosition(i)))) {
                list.performItemClick(null, i, i);
            }
        }
        assertEquals(company, companyName.getText().toString());
        RecyclerView cells = scan.findViewById(R.id.RV_scan_express);
        cells.measure(0, 0);
        cells.layout(0, 0, 1000, 2000);
        TestSupport.click(cells.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relative_layout));
        TestSupport.click(scan.findViewById(R.id.button_next));
    }

    private static String companyName(Object row) {
        return ((com.obberel.kdyapp.business.mobileDelivery.http.bean.QryAllExpCompanyBean.CompanyListData) row).getExpName();
    }

    /** The text of the latest toast (ToastUtil shows its own view). */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_message)).getText().toString();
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

    @Test
    public void deliverAParcelIntoTheLocker() {
        String site = "S1003";
        SelectLoginWayActivity login = openLockerScreen(site);
        TestSupport.click(login.findViewById(R.id.button_login));
        assertTrue(TestSupport.await(login::isFinishing));
        assertEquals("扫码完成", toast());

        ScanExpressActivity scan = openScanScreen(site);
        String waybill = "ZT" + (System.currentTimeMillis() % 10_000_000_000L);
        fillAndStore(scan, waybill, "13912340000", "中通快递");
        Intent next = TestSupport.awaitNextActivity(scan);
        assertEquals(OpenTheDoorSucceedActivity.class.getName(), next.getComponent().getClassName());
        OpenTheDoorSucceedActivity door = launch(OpenTheDoorSucceedActivity.class, next);
        String cellId = ((TextView) door.findViewById(R.id.text_view_cell_group)).getText().toString();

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
}
