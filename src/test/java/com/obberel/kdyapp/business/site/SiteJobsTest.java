/*
 * Robolectric tests of the locker-cell screens: finding sites, reserving and refunding cells,
 * renting and renewing cabinet columns, and the payment result page, each checked against
 * BackendServer's State. setUp signs in and fakes a fresh GPS fix with location permission
 * granted, so nearby lists start from 科技园1号柜. Tests open a screen either through the home tab
 * (fromHome) or with a hand-built intent. Each screen started is followed with awaitNextActivity
 * and launched, and list rows are read through rows, which forces a layout pass. Orders and
 * bookings added to the server for a test are removed again in finally blocks, so the seeded state
 * is back for whatever runs next. Money is checked in two places: the cashier intent's Amount and
 * BizType extras, and the order the server stored under PayTradeNo.
 */
package com.obberel.kdyapp.business.site;

import static com.obberel.kdyapp.TestSupport.assertOpens;
import static com.obberel.kdyapp.TestSupport.courier;
import static com.obberel.kdyapp.TestSupport.text;
import static com.obberel.kdyapp.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.TestSupport;
import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.site.http.bean.PayBean;
import com.obberel.kdyapp.business.main.ui.activity.MainActivity;
import com.obberel.kdyapp.business.site.ui.activity.PackDetailActivity;
import com.obberel.kdyapp.business.site.ui.activity.PayOkActivity;
import com.obberel.kdyapp.business.site.ui.activity.RenewCabinetActivity;
import com.obberel.kdyapp.business.site.ui.activity.RentCabinetActivity;
import com.obberel.kdyapp.business.site.ui.activity.ReserveCellActivity;
import com.obberel.kdyapp.business.site.ui.activity.ReserveCellDetailActivity;
import com.obberel.kdyapp.business.site.ui.activity.ReserveOrderDetailActivity;
import com.obberel.kdyapp.business.site.ui.activity.ReservePayDetailActivity;
import com.obberel.kdyapp.business.site.ui.activity.SiteCabinetActivity;
import com.obberel.kdyapp.business.site.ui.activity.SiteCellActivity;
import com.obberel.kdyapp.business.site.ui.fragment.CommonSiteCellFragment;
import com.obberel.kdyapp.business.site.ui.fragment.MyCabinetFragment;
import com.obberel.kdyapp.business.site.ui.fragment.NearbyCabinetFragment;
import com.obberel.kdyapp.business.site.ui.fragment.NearbySiteCellFragment;
import com.obberel.kdyapp.business.site.ui.fragment.ReserveCellFragment;
import com.obberel.kdyapp.business.site.ui.widget.RentCellsWidget;
import com.obberel.kdyapp.business.wallet.ui.activity.CashierActivity;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.dialog.CommonDialog;
import com.obberel.kdyapp.common.dialog.RefundReasonDialog;
import com.obberel.kdyapp.common.dialog.TipSettingDialog;
import com.obberel.kdyapp.network.http.RetrofitHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import server.BackendServer;
import server.State;

/** Locker cells: look-up, reservation, rental, renewal. */
@RunWith(RobolectricTestRunner.class)
public class SiteJobsTest {
    /** Seeded one-day plan of 科技园1号柜, per cell size. */
    private static final Map<String, String> ONE_DAY_PRICES = Map.of("迷你格口", "1.00", "小格口", "1.50", "中格口", "2.00",
            "大格口", "3.00");
    /**
     * Set by openMyLatestPack to the newest row of the my-cabinet list, so a test can check that
     * row's status label after opening the detail.
     */
    private View myCabinetRow;
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Signing in comes first; the location setup below only feeds the site lists' distance
        // order.
        TestSupport.signIn();
        // The device was last seen beside 科技园1号柜 (S1001).
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5406);
        here.setLongitude(113.9530);
        // The fix carries the current time and a small accuracy, so it serves as a current last
        // known location.
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        // The GPS provider is enabled and given this fix; the tests then expect 科技园1号柜 as the
        // first nearby row.
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void cellsAtNearbyAndUsualSites_searchByName() {
        // fromHome taps the home button and returns the intent of the screen it starts.
        Intent open = fromHome(R.id.linear_layout_search_express);
        assertOpens(SiteCellActivity.class, open);
        SiteCellActivity a = TestSupport.launch(SiteCellActivity.class, open);
        RecyclerView nearby = list(a, NearbySiteCellFragment.class, R.id.RV_site_cell);
        // Waits until every seeded site is listed before reading the first row.
        assertTrue(TestSupport.await(() -> nearby.getAdapter().getItemCount() == st().sites.size()));
        assertEquals("科技园1号柜", text(rows(nearby).get(0), R.id.text_view_site_name));

        TextView keyword = fragment(a, NearbySiteCellFragment.class).getView().findViewById(R.id.edit_text_site_name_keyword);
        keyword.setText("天河");
        // The search runs when the IME search action is sent to the field, as the keyboard's
        // search key would.
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(TestSupport.await(() -> nearby.getAdapter().getItemCount() == 1));
        assertEquals("天河城3号柜", text(rows(nearby).get(0), R.id.text_view_site_name));

        // 常用云柜: the sites the courier has parcels in.
        List<String> usual = st().sites.stream().filter(s -> st().parcels.stream()
                .anyMatch(p -> p.siteId.equals(s.siteId) && p.postmanId.equals(courier().userId))).map(s -> s.siteName)
                .collect(Collectors.toList());
        // The second tab must list exactly the courier's usual sites, in the same order as the
        // seeded list filtered by that rule.
        TestSupport.click(a.findViewById(R.id.tab_control_common_cabinet_cells));
        RecyclerView common = list(a, CommonSiteCellFragment.class, R.id.RV_site_cell);
        assertTrue(TestSupport.await(() -> common.getAdapter().getItemCount() == usual.size()));
        assertEquals(usual, rows(common).stream().map(r -> text(r, R.id.text_view_site_name)).collect(Collectors.toList()));
    }

    @Test
    public void reserveCellsAndGoToTheCashier() {
        Intent cashier = reserveOneMiniCell();
        assertOpens(CashierActivity.class, cashier);
        // A reservation sends BizType 3 to the cashier; the column rental in
        // browseAndRentCabinetColumns sends 2.
        assertEquals("3", cashier.getStringExtra("BizType"));
        State.Order o = order(cashier.getStringExtra("PayTradeNo"));
        assertEquals("book", o.kind);
        assertEquals("0", o.state);
        // The server holds an unpaid book order, and the cashier's Amount is that order's amount
        // with two decimals; for example 1.0 becomes "1.00".
        assertEquals(String.format("%.2f", o.amount), cashier.getStringExtra("Amount"));
    }

    @Test
    public void reserveAtASiteWithoutReservablePlansIsRefused() {
        Activity a = openSiteCells();
        RecyclerView nearby = list((FragmentActivity) a, NearbySiteCellFragment.class, R.id.RV_site_cell);
        // siteRow finds the row by its shown name; this site's reserve button must only show a
        // toast.
        View futian = siteRow(nearby, "福田中心2号柜");
        TestSupport.click(futian.findViewById(R.id.button_reserve_cell));
        assertToast("该网点暂无可预约格口！");
        // No screen was started after the refusal.
        assertEquals(null, Shadows.shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void myReservations() {
        // The paid order's id is also its PayTradeNo, so it matches the orderId extra checked
        // below.
        String orderId = reserveAndPay();
        Intent open = fromHome(R.id.linear_layout_reserve_cell);
        assertOpens(ReserveCellActivity.class, open);
        ReserveCellActivity a = TestSupport.launch(ReserveCellActivity.class, open);
        RecyclerView list = list(a, ReserveCellFragment.class, R.id.RV_reserve_cell);
        assertTrue(TestSupport.await(() -> list.getAdapter().getItemCount() > 0));
        View newest = rows(list).get(0);
        assertEquals("科技园1号柜", text(newest, R.id.text_view_site_name));
        // Only the suffix is fixed, because the cell type in front depends on which size still had
        // free cells.
        assertTrue(text(newest, R.id.text_view_reserve_cells).endsWith("格口×1"));
        assertEquals("预约成功", text(newest, R.id.text_view_use_detail));
        TestSupport.click(newest);
        Intent next = TestSupport.awaitNextActivity(a);
        assertOpens(ReserveOrderDetailActivity.class, next);
        assertEquals(orderId, next.getStringExtra("orderId"));
    }

    @Test
    public void aReservationsDetail() {
        String orderId = reserveAndPay();
        ReserveOrderDetailActivity a = openOrderDetail(orderId);
        assertEquals("科技园1号柜-深圳市南山区", text(a, R.id.text_view_site_name));
        assertEquals(String.format("%.2f", order(orderId).amount), text(a, R.id.text_view_pay_amount));
        // reserveAndPay pays with channel 0, which this detail page shows as a balance payment.
        assertEquals("余额支付", text(a, R.id.text_view_pay_chanel));
        assertEquals("成功预约1个格口", text(a, R.id.text_view_reserve_success_detail));
        // The detail button shows because the one reserved cell was booked.
        assertEquals(View.VISIBLE, a.findViewById(R.id.button_detail).getVisibility());
        TestSupport.click(a.findViewById(R.id.button_detail));
        Intent next = TestSupport.awaitNextActivity(a);
        assertOpens(ReserveCellDetailActivity.class, next);
    }

    @Test
    public void refundAReservedCell() {
        String orderId = reserveAndPay();
        State.Order o = order(orderId);
        // The booked cell's code and price are taken from the server order, so the checks do not
        // depend on which size was free.
        String cellCode = o.booked.get(0).get("cellCode");
        double before = courier().balance;
        ReserveOrderDetailActivity detail = openOrderDetail(orderId);
        TestSupport.click(detail.findViewById(R.id.button_detail));
        // The detail travels as a Serializable bundle, so it goes through a Parcel as on a device.
        Parcel parcel = Parcel.obtain();
        TestSupport.awaitNextActivity(detail).writeToParcel(parcel, 0);
        // Rewinds the Parcel so that createFromParcel reads from the start of the written intent.
        parcel.setDataPosition(0);
        ReserveCellDetailActivity a = TestSupport.launch(ReserveCellDetailActivity.class, Intent.CREATOR.createFromParcel(parcel));
        View row = rows(a.findViewById(R.id.RV_reserve_cell_detail)).get(0);
        assertEquals(cellCode, text(row, R.id.text_view_cell_name));
        TestSupport.click(row.findViewById(R.id.button_refund));
        Dialog reason = TestSupport.awaitDialog(a, RefundReasonDialog.class);
        ((TextView) reason.findViewById(R.id.edit_text_refund_reason)).setText("不需要了");
        TestSupport.click(reason.findViewById(R.id.text_view_confirm));
        assertToast("退款申请已提交");
        // The row is fetched again after the refund, so the checks read the row as it is now
        // bound.
        row = rows(a.findViewById(R.id.RV_reserve_cell_detail)).get(0);
        assertEquals(View.GONE, row.findViewById(R.id.button_refund).getVisibility());
        assertEquals("已退订", text(row, R.id.text_view_refund_status));
        // The refund adds exactly the booked price; for example a balance of 100.00 and a price of
        // 1.00 give 101.00.
        assertEquals(before + Double.parseDouble(o.booked.get(0).get("price")), courier().balance, 0.001);
        // The cell is free again on the server.
        assertEquals(null, st().cell("S1001", cellCode).bookedBy);
    }

    @Test
    public void browseAndRentCabinetColumns() {
        Intent open = fromHome(R.id.linear_layout_rent_cabinet);
        assertOpens(SiteCabinetActivity.class, open);
        SiteCabinetActivity a = openSiteCabinets(open);
        View first = rows(list(a, NearbyCabinetFragment.class, R.id.RV_nearby_Cabinet)).get(0);
        assertEquals("科技园1号柜", text(first, R.id.text_view_site_name));
        // ¥30.00 per column per month is the lowest plan shown for this site; one column for one
        // month costs that amount.
        assertEquals("¥30.00/列/月起", text(first, R.id.text_view_price));
        TestSupport.click(first.findViewById(R.id.layout_create_order));
        Intent next = TestSupport.awaitNextActivity(a);
        assertOpens(RentCabinetActivity.class, next);

        RentCabinetActivity rent = TestSupport.launch(RentCabinetActivity.class, next);
        RentCellsWidget columns = rent.findViewById(R.id.rent_cells_widget);
        // Waits for the column list to load before choosing the first one.
        assertTrue(TestSupport.await(() -> columns.getCheckList().size() > 0));
        TestSupport.click(columns.getCheckList().get(0));
        assertEquals("¥30.00", text(rent, R.id.text_view_amount));
        TestSupport.click(rent.findViewById(R.id.button_confirm));
        Intent cashier = TestSupport.awaitNextActivity(rent);
        assertOpens(CashierActivity.class, cashier);
        assertEquals("30.00", cashier.getStringExtra("Amount"));
        // The payment deadline reads 14 or 15 minutes; the pattern accepts either value.
        assertTrue(text(rent, R.id.text_view_invalid_time).matches("1[45]分钟内付款"));
        assertEquals("2", cashier.getStringExtra("BizType"));
        State.Order o = order(cashier.getStringExtra("PayTradeNo"));
        // The order holds the column code that the widget's check view carries as its content
        // description.
        assertEquals(List.of(columns.getCheckList().get(0).getContentDescription().toString()), o.columns);
        assertEquals(1, o.months);
        // The same choice confirmed again goes to the same order.
        int orders = st().orders.size();
        TestSupport.click(rent.findViewById(R.id.button_confirm));
        assertEquals(o.orderId, TestSupport.awaitNextActivity(rent).getStringExtra("PayTradeNo"));
        // The server gained no order from the second confirm.
        assertEquals(orders, st().orders.size());
    }

    @Test
    public void markASiteAsWanted_callItsManager() {
        // Another user takes every column of S1003, so the 天河城3号柜 row shows 0 columns left and
        // offers the apply-to-rent action.
        State.Order taken = takeAllColumns("S1003");
        // S1001 starts unmarked, so the first tap adds the mark.
        courier().intends.remove("S1001");
        try {
            SiteCabinetActivity a = openSiteCabinets(TestSupport.intent(SiteCabinetActivity.class));
            RecyclerView list = list(a, NearbyCabinetFragment.class, R.id.RV_nearby_Cabinet);
            TestSupport.click(rows(list).get(0).findViewById(R.id.layout_site_collect));
            // The mark is checked on the server first, then on the row's label.
            assertTrue(TestSupport.await(() -> courier().intends.contains("S1001")));
            assertTrue(TestSupport.await(() -> text(rows(list).get(0), R.id.text_view_collect_label).equals("已收藏")));
            // Opened again, the mark comes from the server; a second tap takes it off.
            a = openSiteCabinets(TestSupport.intent(SiteCabinetActivity.class));
            RecyclerView again = list(a, NearbyCabinetFragment.class, R.id.RV_nearby_Cabinet);
            assertEquals("已收藏", text(rows(again).get(0), R.id.text_view_collect_label));
            TestSupport.click(rows(again).get(0).findViewById(R.id.layout_site_collect));
            assertTrue(TestSupport.await(() -> !courier().intends.contains("S1001")));
            assertTrue(TestSupport.await(() -> text(rows(again).get(0), R.id.text_view_collect_label).equals("收藏")));
            View tianhe = siteRow(again, "天河城3号柜");
            assertEquals("剩余0列", text(tianhe, R.id.text_view_cabinet_remain));
            assertEquals(View.VISIBLE, tianhe.findViewById(R.id.layout_apply_rent).getVisibility());
            TestSupport.click(tianhe.findViewById(R.id.layout_apply_rent));
            // Confirming the dialog starts a CALL intent to the site manager's number.
            TestSupport.click(TestSupport.awaitDialog(a, CommonDialog.class).findViewById(R.id.button_dialog_confirm));
            Intent call = TestSupport.awaitNextActivity(a);
            assertEquals("android.intent.action.CALL", call.getAction());
            assertEquals("tel:13900000033", call.getDataString());
        } finally {
            // The rival order is removed even when an assertion above fails.
            st().orders.remove(taken);
        }
    }

    /** My rented cabinets and their detail; an expired rental is marked and cannot be renewed. */
    @Test
    public void myRentedCabinetsAndDetail() {
        // The courier's newest paid pack order, that is state 1 with the largest time.
        State.Order mine = myLatestPack();
        PackDetailActivity detail = openMyLatestPack(mine);
        assertEquals("使用中", text(myCabinetRow, R.id.text_view_invalid_time));
        assertEquals(String.join(",", mine.columns), text(detail, R.id.text_view_cabinet_group));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.button_confirm).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.text_view_expired).getVisibility());

        // A rental of column C is given to the courier and set to run from 31 days ago until 1 day
        // ago: time = now, start = now − 31 × 86 400 000 ms and end = now − 86 400 000 ms.
        State.Order expired = takeColumns("S1001", List.of("C"));
        expired.userId = courier().userId;
        // time = now makes this the courier's newest rental, which openMyLatestPack expects as the
        // list's first row.
        expired.time = System.currentTimeMillis();
        expired.start = expired.time - 31 * 86_400_000L;
        expired.end = expired.time - 86_400_000L;
        try {
            detail = openMyLatestPack(expired);
            assertEquals("已过期", text(myCabinetRow, R.id.text_view_invalid_time));
            assertEquals(View.VISIBLE, detail.findViewById(R.id.text_view_expired).getVisibility());
            assertEquals(View.GONE, detail.findViewById(R.id.button_confirm).getVisibility());
        } finally {
            st().orders.remove(expired);
        }
    }

    @Test
    public void renewARentedCabinet() {
        // A rental of two columns, renewed for 3 months at the plan's price the screen shows.
        State.Order mine = takeColumns("S1001", List.of("A", "C"));
        mine.userId = courier().userId;
        // time and start are both now, so this is the newest rental and already running; end stays
        // where takeColumns put it, a day from now.
        mine.time = mine.start = System.currentTimeMillis();
        try {
            PackDetailActivity detail = openMyLatestPack(mine);
            TestSupport.click(detail.findViewById(R.id.button_confirm));
            Intent next = TestSupport.awaitNextActivity(detail);
            assertOpens(RenewCabinetActivity.class, next);
            RenewCabinetActivity renew = TestSupport.launch(RenewCabinetActivity.class, next);
            // Waits until an amount is shown, which means the plans have loaded, before choosing
            // one.
            assertTrue(TestSupport.await(() -> !text(renew, R.id.text_view_amount).isEmpty()));
            // The third duration option is tapped; for these two columns the screen totals ￥85.0.
            TestSupport.click(((ViewGroup) renew.findViewById(R.id.layout_rent_days_items)).getChildAt(2));
            assertEquals("￥85.0", text(renew, R.id.text_view_amount));
            TestSupport.click(renew.findViewById(R.id.button_confirm));
            Intent cashier = TestSupport.awaitNextActivity(renew);
            assertOpens(CashierActivity.class, cashier);
            assertEquals("2", cashier.getStringExtra("BizType"));
            State.Order o = order(cashier.getStringExtra("PayTradeNo"));
            assertEquals("renew", o.kind);
            // The renew order points back at the rental it extends through packId.
            assertEquals(mine.orderId, o.packId);
            // The amounts are compared as numbers, so the cashier's text formatting does not
            // matter.
            assertEquals(o.amount, Double.parseDouble(cashier.getStringExtra("Amount")), 0.001);
        } finally {
            st().orders.remove(mine);
        }
    }

    /** The payment result page, as the cashier opens it after a balance payment of a rental, and from a failed payment's callback. */
    @Test
    public void paymentResultPage() {
        // The back button of PayOkActivity returns to whatever class GlobalData holds; here it is
        // the cabinet list.
        GlobalData.getInstance().setBackActivityClass(SiteCabinetActivity.class);
        PayOkActivity a = TestSupport.launch(PayOkActivity.class);
        assertEquals("支付完成", text(a, R.id.text_recharge_result));
        TestSupport.click(a.findViewById(R.id.button_back_main));
        Intent back = TestSupport.awaitNextActivity(a);
        assertOpens(SiteCabinetActivity.class, back);
        assertTrue(a.isFinishing());

        // A failed payment arrives as a VIEW intent whose query carries code=fail and errmsg; the
        // page shows failure and toasts errmsg.
        Intent failed = new Intent(Intent.ACTION_VIEW, Uri.parse("allinpayrentreservesdk://sdk/?code=fail&errmsg=用户取消"));
        assertEquals("支付失败", text(TestSupport.launch(PayOkActivity.class, failed), R.id.text_recharge_result));
        assertToast("用户取消");
    }

    @Test
    public void homeReserveButtonNeedsARealNameCheckedCourier() {
        State.User u = courier();
        // verifyStatus 1 applies only to this test; the finally block puts it back to 2.
        u.verifyStatus = "1";
        try {
            // Signs in again so that the app loads the changed status.
            TestSupport.signIn();
            MainActivity a = TestSupport.launch(MainActivity.class);
            // Waits for the authority list to load before tapping, as fromHome does.
            assertTrue(TestSupport.await(() -> GlobalData.getInstance().getUserAuthorityList() != null));
            TestSupport.click(a.findViewById(R.id.linear_layout_reserve_cell));
            // Drains every intent the home screen started; other screens may open, but
            // ReserveCellActivity must not.
            for (Intent i; (i = Shadows.shadowOf(a).getNextStartedActivity()) != null; ) {
                assertTrue(i.getComponent() == null || !i.getComponent().getClassName().equals(ReserveCellActivity.class.getName()));
            }
        } finally {
            u.verifyStatus = "2";
        }
    }

    @Test
    public void reservingMoreCellsThanTheDailyLimitIsRefused() {
        ReservePayDetailActivity pay = TestSupport.launch(ReservePayDetailActivity.class,
                new Intent(ctx, ReservePayDetailActivity.class).putExtra("siteId", "S1001"));
        ViewGroup cells = pay.findViewById(R.id.layout_reserve_cell_item);
        assertTrue(TestSupport.await(() -> cells.getChildCount() > 0));
        int clicks = 0;
        // At most six add taps in total. A row whose add button is disabled hands over to the next
        // row.
        for (int i = 0; i < cells.getChildCount() && clicks < 6; i++) {
            // clicks++ < 6 counts before tapping: taps happen while clicks is 0 to 5, so there are
            // at most six, and the sixth should meet the limit and its toast.
            while (cells.getChildAt(i).findViewById(R.id.layout_add).isEnabled() && clicks++ < 6) {
                TestSupport.click(cells.getChildAt(i).findViewById(R.id.layout_add));
            }
        }
        assertToast("当前预约数量已超出单人单网点每天预约的格口数量");
        int chosen = 0;
        for (int i = 0; i < cells.getChildCount(); i++) {
            chosen += Integer.parseInt(text(cells.getChildAt(i), R.id.text_view_cell_count));
        }
        // The counts shown in all rows add up to 5, so the refused tap added nothing.
        assertEquals(5, chosen);
    }

    /** On a phone whose language writes a decimal comma, the amounts sent still carry a point. */
    @Test
    public void amountsSentUnderACommaLocaleKeepAPoint() {
        Locale device = Locale.getDefault();
        try {
            ReservePayDetailActivity pay = TestSupport.launch(ReservePayDetailActivity.class,
                    new Intent(ctx, ReservePayDetailActivity.class).putExtra("siteId", "S1001"));
            ViewGroup cells = pay.findViewById(R.id.layout_reserve_cell_item);
            assertTrue(TestSupport.await(() -> cells.getChildCount() > 0));
            int i = 0;
            // Skips cell sizes with no cells left, so the add below is accepted.
            while (text(cells.getChildAt(i), R.id.text_view_cell_remain_count).equals("0")) {
                i++;
            }
            TestSupport.click(cells.getChildAt(i).findViewById(R.id.layout_add));
            // The German default is set just before confirm, so the amount is sent while the
            // default locale writes one as 1,00.
            Locale.setDefault(Locale.GERMANY);
            TestSupport.click(pay.findViewById(R.id.button_confirm));
            Intent cashier = TestSupport.awaitNextActivity(pay);
            assertOpens(CashierActivity.class, cashier);
            // Locale.US fixes the expected text with a point, for example 1.00, whatever the
            // default locale is.
            assertEquals(String.format(Locale.US, "%.2f", order(cashier.getStringExtra("PayTradeNo")).amount),
                    cashier.getStringExtra("Amount"));

            // The device locale is restored while the rent screen loads and switched again just
            // before its confirm.
            Locale.setDefault(device);
            RentCabinetActivity rent = openRent("S1001");
            TestSupport.click(((RentCellsWidget) rent.findViewById(R.id.rent_cells_widget)).getCheckList().get(0));
            Locale.setDefault(Locale.GERMANY);
            TestSupport.click(rent.findViewById(R.id.button_confirm));
            cashier = TestSupport.awaitNextActivity(rent);
            assertOpens(CashierActivity.class, cashier);
            assertEquals("30.00", cashier.getStringExtra("Amount"));
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void rentingWithoutAColumnIsRefused() {
        RentCabinetActivity rent = openRent("S1001");
        TestSupport.click(rent.findViewById(R.id.button_confirm));
        assertToast("请选择柜组");
        assertEquals(null, Shadows.shadowOf(rent).getNextStartedActivity());
    }

    @Test
    public void aColumnRentedMeanwhileIsOfferedNoMore() {
        RentCabinetActivity rent = openRent("S1001");
        RentCellsWidget columns = rent.findViewById(R.id.rent_cells_widget);
        // The column's code is read from its check view's content description.
        String code = columns.getCheckList().get(0).getContentDescription().toString();
        // Another user rents the column after the screen has loaded, so the screen still offers
        // it.
        State.Order taken = takeColumns("S1001", List.of(code));
        try {
            TestSupport.click(columns.getCheckList().get(0));
            TestSupport.click(rent.findViewById(R.id.button_confirm));
            assertToast("所选柜组已被租用，请重新选择");
            // After the refusal, the reloaded list no longer holds that code.
            assertTrue(TestSupport.await(() -> columns.getCheckList().stream()
                    .noneMatch(c -> code.contentEquals(c.getContentDescription()))));
        } finally {
            st().orders.remove(taken);
        }
    }

    @Test
    public void rentingAtASoldOutSiteIsRefused() {
        State.Order taken = takeAllColumns("S1003");
        try {
            SiteCellActivity a = openSiteCells();
            View tianhe = siteRow(list(a, NearbySiteCellFragment.class, R.id.RV_site_cell), "天河城3号柜");
            // The rent button on a sold-out site's row must only show a toast.
            TestSupport.click(tianhe.findViewById(R.id.button_rent_cabinet_order));
            assertToast("该柜列已售出，请选择其他网点");
            assertEquals(null, Shadows.shadowOf(a).getNextStartedActivity());
        } finally {
            st().orders.remove(taken);
        }
    }

    @Test
    public void withoutLocationPermissionNearbyAsksForIt() {
        // Undoes the grant made in setUp, so the nearby page shows its no-permission layout.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SiteCellActivity a = TestSupport.launch(SiteCellActivity.class);
        View page = fragment(a, NearbySiteCellFragment.class).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_no_permission).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layout_normal).getVisibility());
        TestSupport.click(page.findViewById(R.id.button_set));
        // The settings tip dialog is found under CommonDialog's class name as its tag and must be
        // a TipSettingDialog.
        assertTrue(a.getSupportFragmentManager().findFragmentByTag(CommonDialog.class.getName()) instanceof TipSettingDialog);
    }

    @Test
    public void cellsGoneBeforePaymentAreRefunded() {
        String tradeNo = reserveOneMiniCell().getStringExtra("PayTradeNo");
        State.Order o = order(tradeNo);
        // The size of the one cell the unpaid order reserved.
        String type = o.cells.get(0).get("cellType");
        List<State.Cell> grabbed = new ArrayList<>();
        for (State.Column c : TestSupport.site("S1001").columns) {
            // Cell codes are the column code plus a two-digit index, for example A01, with one
            // cell for each character of sizes.
            for (int i = 1; i <= c.sizes.length(); i++) {
                State.Cell cell = st().cell("S1001", String.format("%s%02d", c.code, i));
                if (cell.sizeType.equals(type) && cell.free()) {
                    // Every free cell of that size is booked for another user before payment, so
                    // the reservation finds none left.
                    cell.bookedBy = "U0";
                    grabbed.add(cell);
                }
            }
        }
        try {
            double before = courier().balance;
            pay(tradeNo);
            // The balance is unchanged after paying, and the detail page reports the whole amount
            // as refunded.
            assertEquals(before, courier().balance, 0.001);
            ReserveOrderDetailActivity a = openOrderDetail(tradeNo);
            assertEquals(View.VISIBLE, a.findViewById(R.id.layout_failed_cells).getVisibility());
            assertEquals("1个格口预约失败", text(a, R.id.text_view_reserve_failed_detail));
            assertEquals(String.format("%.2f", o.amount), text(a, R.id.text_view_refund_amount));
            // The detail button is hidden because no cell was booked.
            assertEquals(View.GONE, a.findViewById(R.id.button_detail).getVisibility());
        } finally {
            // Frees every grabbed cell even when an assertion above fails.
            grabbed.forEach(c -> c.bookedBy = null);
        }
    }

    // ---- helpers ----

    private static State st() {
        return BackendServer.state();
    }

    private static State.Order order(String id) {
        // Returns null when no order has that id.
        return st().orders.stream().filter(o -> o.orderId.equals(id)).findFirst().orElse(null);
    }

    /** A reservation, then paid from the balance as the cashier's balance channel does: the order id. */
    private String reserveAndPay() {
        String tradeNo = reserveOneMiniCell().getStringExtra("PayTradeNo");
        pay(tradeNo);
        return tradeNo;
    }

    private static void pay(String tradeNo) {
        Map<String, String> map = new HashMap<>();
        map.put("payTradeNo", tradeNo);
        map.put("payChannelId", "0");
        // blockingFirst waits for the account service's reply; a transState of 2 is required for
        // the payment to count.
        PayBean paid = RetrofitHelper.getInstance().getAccountService().pay(new BaseModal().createRequestBody(map)).blockingFirst();
        assertEquals("2", paid.getData().getTransState());
    }

    /** The home tab's button, as the courier taps it: the intent of the screen it opens. */
    private Intent fromHome(int button) {
        MainActivity home = TestSupport.launch(MainActivity.class);
        assertTrue(TestSupport.await(() -> GlobalData.getInstance().getUserAuthorityList() != null));
        // Clears intents the home screen started while loading, so awaitNextActivity returns the
        // one from this click.
        Shadows.shadowOf(home).clearNextStartedActivities();
        TestSupport.click(home.findViewById(button));
        return TestSupport.awaitNextActivity(home);
    }

    private ReserveOrderDetailActivity openOrderDetail(String orderId) {
        Intent intent = new Intent(ctx, ReserveOrderDetailActivity.class).putExtra("orderId", orderId);
        ReserveOrderDetailActivity a = TestSupport.launch(ReserveOrderDetailActivity.class, intent);
        // The pay amount being filled in means the order detail has loaded.
        assertTrue(TestSupport.await(() -> !text(a, R.id.text_view_pay_amount).isEmpty()));
        return a;
    }

    private SiteCabinetActivity openSiteCabinets(Intent intent) {
        SiteCabinetActivity a = TestSupport.launch(SiteCabinetActivity.class, intent);
        RecyclerView nearby = list(a, NearbyCabinetFragment.class, R.id.RV_nearby_Cabinet);
        // All seeded sites must be listed before the activity is handed back.
        assertTrue(TestSupport.await(() -> nearby.getAdapter().getItemCount() == st().sites.size()));
        return a;
    }

    private static State.Order myLatestPack() {
        // get() fails the test with NoSuchElementException if the courier has no paid pack.
        return st().orders.stream().filter(o -> o.userId.equals(courier().userId) && o.kind.equals("pack") && o.state.equals("1"))
                .max(java.util.Comparator.comparingLong(o -> o.time)).get();
    }

    /** 我的包柜 (opened as the packBox&type=mineBox link does), then its newest row. */
    private PackDetailActivity openMyLatestPack(State.Order mine) {
        SiteCabinetActivity a = TestSupport.launch(SiteCabinetActivity.class,
                new Intent(ctx, SiteCabinetActivity.class).putExtra("type", "mineBox"));
        RecyclerView list = list(a, MyCabinetFragment.class, R.id.RV_my_taken_express);
        assertTrue(TestSupport.await(() -> list.getAdapter().getItemCount() > 0));
        // Kept in the field so tests can check this row's status after the detail opens.
        View newest = myCabinetRow = rows(list).get(0);
        assertEquals(TestSupport.site(mine.siteId).siteName, text(newest, R.id.text_view_site_name));
        TestSupport.click(newest);
        Intent next = TestSupport.awaitNextActivity(a);
        // The row opens the detail with the order id in the terminalOrderId extra.
        assertEquals(mine.orderId, next.getStringExtra("terminalOrderId"));
        PackDetailActivity detail = TestSupport.launch(PackDetailActivity.class, next);
        // The rental end time being filled in means the detail has loaded.
        assertTrue(TestSupport.await(() -> !text(detail, R.id.text_view_rent_end_datetime).isEmpty()));
        return detail;
    }

    /** A paid rental by another courier of these columns of a site, for a day from now. */
    private static State.Order takeColumns(String siteId, List<String> columns) {
        State.Order o = new State.Order();
        // The id joins the site and the list's text form; for example S1001 with A and C gives
        // T-S1001[A, C].
        o.orderId = "T-" + siteId + columns;
        o.kind = "pack";
        // U0 is another user, so tests that want the courier's own rental reassign userId.
        o.userId = "U0";
        o.siteId = siteId;
        o.state = "1";
        o.columns = columns;
        // Ends a day from now, so the columns count as rented.
        o.end = System.currentTimeMillis() + 86_400_000L;
        st().orders.add(o);
        return o;
    }

    private static State.Order takeAllColumns(String siteId) {
        // Takes every column code of the seeded site in one order.
        return takeColumns(siteId, TestSupport.site(siteId).columns.stream().map(c -> c.code).collect(Collectors.toList()));
    }

    private RentCabinetActivity openRent(String siteId) {
        Intent intent = new Intent(ctx, RentCabinetActivity.class).putExtra("siteId", siteId).putExtra("siteName", "x");
        RentCabinetActivity rent = TestSupport.launch(RentCabinetActivity.class, intent);
        RentCellsWidget columns = rent.findViewById(R.id.rent_cells_widget);
        // Waits for the column list so callers can tap the first column at once.
        assertTrue(TestSupport.await(() -> columns.getCheckList().size() > 0));
        return rent;
    }

    private SiteCellActivity openSiteCells() {
        SiteCellActivity a = TestSupport.launch(SiteCellActivity.class);
        RecyclerView nearby = list(a, NearbySiteCellFragment.class, R.id.RV_site_cell);
        // Waits for at least one row, not for the full site list.
        assertTrue(TestSupport.await(() -> nearby.getAdapter().getItemCount() > 0));
        return a;
    }

    /** The cell look-up's 预约 on the nearest site, then one mini cell for the first plan: the cashier's intent. */
    private Intent reserveOneMiniCell() {
        SiteCellActivity a = openSiteCells();
        RecyclerView nearby = list(a, NearbySiteCellFragment.class, R.id.RV_site_cell);
        // The first nearby row is S1001, which the next check confirms.
        TestSupport.click(rows(nearby).get(0).findViewById(R.id.button_reserve_cell));
        Intent next = TestSupport.awaitNextActivity(a);
        assertOpens(ReservePayDetailActivity.class, next);
        assertEquals("S1001", next.getStringExtra("siteId"));

        ReservePayDetailActivity pay = TestSupport.launch(ReservePayDetailActivity.class, next);
        ViewGroup cells = pay.findViewById(R.id.layout_reserve_cell_item);
        assertTrue(TestSupport.await(() -> cells.getChildCount() > 0));
        int i = 0;
        // Skips sizes with no cells left.
        while (text(cells.getChildAt(i), R.id.text_view_cell_remain_count).equals("0")) {
            i++;
        }
        // The expected total comes from the size's one-day price; for example 小格口 must show ￥1.50.
        String price = ONE_DAY_PRICES.get(text(cells.getChildAt(i), R.id.text_view_cell_type));
        TestSupport.click(cells.getChildAt(i).findViewById(R.id.layout_add));
        assertEquals("￥" + price, text(pay, R.id.text_view_amount));
        TestSupport.click(pay.findViewById(R.id.button_confirm));
        return TestSupport.awaitNextActivity(pay);
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        // Returns the first attached fragment of that type, or null if there is none.
        return a.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast)
                .findFirst().orElse(null);
    }

    private static RecyclerView list(FragmentActivity a, Class<? extends Fragment> type, int id) {
        // Looks the list up in the fragment's own view, so the same id in another fragment does
        // not clash.
        return fragment(a, type).getView().findViewById(id);
    }

    /** The rows a list shows, laid out on a tall screen. */
    private static List<View> rows(RecyclerView rv) {
        // Measuring and laying out at 1080 × 6000 px makes the RecyclerView bind its children;
        // without a layout pass getChildCount would be 0. Only rows that fit within 6000 px are
        // returned.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(rv.getChildAt(i));
        }
        return out;
    }

    /** The row of the list that shows the site of that name. */
    private static View siteRow(RecyclerView list, String name) {
        // get() fails the test if no row shows that name.
        return rows(list).stream().filter(r -> text(r, R.id.text_view_site_name).equals(name)).findFirst().get();
    }

    private static void assertToast(String expected) {
        // The await result is ignored, so a missing toast fails on the assertEquals below, which
        // reports the toast actually shown.
        TestSupport.await(() -> expected.equals(toast()));
        assertEquals(expected, toast());
    }

}
