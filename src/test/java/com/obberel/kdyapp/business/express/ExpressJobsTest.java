/*
 * Robolectric tests cover the courier's parcel screens: the 我的快件 tabs, pickup-code actions,
 * re-storing, monitoring requests, collected parcels and search. They run against the backend
 * state from BackendServer.state(). Tests create parcels through State helpers (overdue, taken),
 * open screens, then assert both the shown text and the State fields. Shown text is read through
 * text(), which idles the main looper and gathers visible TextView texts depth-first. inRow and
 * rowWith locate the innermost group that holds both an id and a text. mActivity is the
 * MyExpressActivity last opened by openTab, used by tabPage and the dialog helpers, and tearDown
 * takes out every parcel numbered with the "JT" prefix that overdue gives.
 */
package com.obberel.kdyapp.business.express;

import static com.obberel.kdyapp.TestSupport.assertOpens;
import static com.obberel.kdyapp.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.TestSupport;
import com.obberel.kdyapp.business.main.ui.activity.MainActivity;
import com.obberel.kdyapp.business.express.ui.activity.ApplyMonitorActivity;
import com.obberel.kdyapp.business.express.ui.activity.MyCollectDetailActivity;
import com.obberel.kdyapp.business.express.ui.activity.MyCollectExpressActivity;
import com.obberel.kdyapp.business.express.ui.activity.MyExpressActivity;
import com.obberel.kdyapp.business.express.ui.activity.SearchBlankActivity;
import com.obberel.kdyapp.business.express.ui.activity.ViewMonitorResultActivity;
import com.obberel.kdyapp.business.wallet.ui.dialog.RechargeDialog;
import com.obberel.kdyapp.common.dialog.CheckCodeLogDialog;
import com.obberel.kdyapp.common.dialog.CommonDialog;
import com.obberel.kdyapp.common.dialog.ExpressLogDialog;
import com.obberel.kdyapp.common.dialog.TransSendDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import server.BackendServer;
import server.State;

/**
 * A 3000dp-high screen gives lists room, so more RecyclerView rows are laid out and their texts
 * can be read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ExpressJobsTest {
    /**
     * Set by openTab; tabPage, dialogText, renew's follow-ups and the awaits on started activities
     * all use the screen opened last.
     */
    private MyExpressActivity mActivity;

    @Before
    public void setUp() {
        TestSupport.signIn();
    }

    /** The cells the parcels of this class took are freed for the other jobs. */
    @After
    public void tearDown() {
        // The ids are collected into a list first, so takeOut runs only after the stream over
        // parcels has finished.
        st().parcels.stream().filter(p -> p.expressNumber.startsWith("JT")).map(p -> p.expressId)
                .collect(java.util.stream.Collectors.toList()).forEach(st()::takeOut);
    }

    /**
     * Counts the signed-in courier's parcels whose status is any of those given. For example
     * count("6", "8") is the number the timeout tab shows in 滞留件(n).
     */
    private static long count(String... statuses) {
        String courierId = TestSupport.courier().userId;
        return st().parcels.stream()
                .filter(p -> p.postmanId.equals(courierId) && Arrays.asList(statuses).contains(p.status)).count();
    }

    /** Opens 我的快件 as the home page does, on the given tab (0 滞留 / 1 待取 / 2 已完成), its list loaded. */
    private View openTab(int tab) {
        return openTab(TestSupport.intent(MyExpressActivity.class), tab);
    }

    private View openTab(Intent intent, int tab) {
        mActivity = TestSupport.launch(MyExpressActivity.class, intent);
        // The tab header with the timeout count shows only once the counts have loaded.
        assertTrue(TestSupport.await(() -> text(mActivity.getWindow().getDecorView()).contains("滞留件(")));
        // Tab index 0, 1 and 2 selects the timeout, waiting and completed tab.
        int[] tabs = {R.id.tab_control_timeout_express, R.id.tab_control_normal_express, R.id.tab_control_took_express};
        TestSupport.click(mActivity.findViewById(tabs[tab]));
        View page = tabPage(tab);
        // A page counts as loaded once any visible text appears under it.
        assertTrue(TestSupport.await(() -> !text(page).isEmpty()));
        return page;
    }

    /** The page of the tab (0 滞留 / 1 待取 / 2 已完成) in the open 我的快件. */
    private View tabPage(int tab) {
        // This is the tag FragmentPagerAdapter gives its pages: "android:switcher:" + container id
        // + ":" + position.
        return mActivity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.fragment_express_list_container + ":" + tab).getView();
    }

    /** The texts shown under a view (rows of lists are laid out first), one per line. */
    private static String text(View v) {
        // Runs 40 ms of main-looper work (posted layouts, list binding) before reading, so freshly
        // bound rows are included.
        ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The first view with that id under the row showing the text, waiting for the row. */
    private static View inRow(View root, String text, int id) {
        // The one-element array lets the lambda keep the row it found for the return below.
        View[] row = new View[1];
        assertTrue("no row with " + text, TestSupport.await(() -> (row[0] = rowWith(root, text, id)) != null));
        return row[0].findViewById(id);
    }

    private static View rowWith(View v, String text, int id) {
        // Children are searched before the group itself, so the innermost group with both the id
        // and the text wins: the row rather than the whole list.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = rowWith(((ViewGroup) v).getChildAt(i), text, id);
                if (found != null) {
                    return found;
                }
            }
            // text(v) idles the looper on each call, so a deep search also advances pending work.
            if (v.findViewById(id) != null && text(v).contains(text)) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void myParcelsByStatusPerSite() {
        MainActivity home = TestSupport.launch(MainActivity.class);
        Intent[] next = new Intent[1];
        // the home tab lets 我的快件 through once the courier's profile has arrived
        assertTrue(TestSupport.await(() -> {
            TestSupport.click(home.findViewById(R.id.linear_layout_store_express));
            return (next[0] = Shadows.shadowOf(home).getNextStartedActivity()) != null;
        }));
        View page = openTab(next[0], 0);
        String tabs = text(mActivity.getWindow().getDecorView());
        // Each tab label carries the count of its statuses: 6 or 8 for timeout, 0 for waiting, 2
        // for completed.
        assertTrue(tabs, tabs.contains("滞留件(" + count("6", "8") + ")") && tabs.contains("待取件(" + count("0") + ")")
                && tabs.contains("已完成(" + count("2") + ")"));
        State.Parcel p = mine("6");
        // Parcels stay folded under their site until the site row is tapped.
        assertFalse(text(page).contains(p.expressNumber));
        // the other site is tapped before the first one's parcels arrive: each page goes to its own site
        State.Parcel q = st().parcels.stream().filter(x -> x.postmanId.equals(p.postmanId)
                && !x.siteId.equals(p.siteId) && ("6".equals(x.status) || "8".equals(x.status))).findFirst().get();
        View first = inRow(page, siteName(p), R.id.layout_site_name_item);
        View second = inRow(page, siteName(q), R.id.layout_site_name_item);
        // Both taps go out back to back with no idling between them, so both requests are pending
        // at once.
        first.performClick();
        second.performClick();
        assertTrue(TestSupport.await(() -> text(page).contains(p.expressNumber) && text(page).contains(q.expressNumber)));
        // The innermost row holding p's number must also hold p's site name, so p was listed under
        // its own site.
        assertTrue(text(rowWith(page, p.expressNumber, R.id.layout_site_name_item)).contains(siteName(p)));

        View waiting = openTab(1);
        unfoldSite(waiting, mine("0"));

        View taken = openTab(2);
        assertTrue(text(taken).contains(mine("2").expressNumber));
    }

    @Test
    public void userTimeoutFilter() {
        // stored is the first parcel with timeoutType "2". userTimeout counts parcels at its site
        // with timeoutType "1" in status 6 or 8, the number the filter is expected to show.
        State.Parcel stored = st().parcels.stream().filter(x -> "2".equals(x.timeoutType)).findFirst().get();
        long userTimeout = st().parcels.stream().filter(x -> x.siteId.equals(stored.siteId)
                && "1".equals(x.timeoutType) && ("6".equals(x.status) || "8".equals(x.status))).count();
        View page = openTab(0);
        TestSupport.click(page.findViewById(R.id.button_user_timeout));
        assertTrue(TestSupport.await(() -> ((TextView) inRow(page, siteName(stored), R.id.text_view_time_out_exp_num))
                .getText().toString().equals("当前有" + userTimeout + "个超时运单")));
    }

    @Test
    public void completedTabLoadsMore() {
        // Eleven more completed parcels make the total exceed one page of 10.
        for (int i = 0; i < 11; i++) {
            taken(0);
        }
        long total = count("2");
        View page = openTab(2);
        RecyclerView rows = page.findViewById(R.id.RV_my_taken_express);
        SmartRefreshLayout more = page.findViewById(R.id.swipe_refresh);
        // The first page holds 10 rows, and autoLoadMore must start a load.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertTrue(more.autoLoadMore());
        // The second load brings the total up to 20 rows: for example 15 completed parcels give
        // 15, and 30 give 20.
        assertTrue(TestSupport.await(() -> rows.getAdapter().getItemCount() == Math.min(20, total)));
        // A further load can start only when more than 20 completed parcels exist.
        assertEquals(total > 20, more.autoLoadMore());
    }

    /** Opens the timeout tab with the site of the parcel unfolded and returns the parcel's row. */
    private View timedOutRow(State.Parcel p) {
        View page = openTab(0);
        unfoldSite(page, p);
        return rowWith(page, p.expressNumber, R.id.layout_take_code);
    }

    /** Taps the row of the parcel's site on a tab page and waits for the parcel to show under it. */
    private static void unfoldSite(View page, State.Parcel p) {
        TestSupport.click(inRow(page, siteName(p), R.id.layout_site_name_item));
        assertTrue(TestSupport.await(() -> text(page).contains(p.expressNumber)));
    }

    private String dialogText(Class<? extends DialogFragment> type) {
        return text(TestSupport.awaitDialog(mActivity, type).getWindow().getDecorView());
    }

    /** Taps the take-code action of the row and one of its menu items (0 resend, 1 forward, 2 feedback). */
    private void takeCodeMenu(View row, int item) {
        // The take-code action opens a popup menu, which is read back as the latest popup window.
        TestSupport.click(row.findViewById(R.id.layout_take_code));
        PopupWindow menu = popup();
        ListView list = menu.getContentView().findViewById(R.id.list_view_menu);
        // performItemClick needs a view for the item, so one is taken from the menu's adapter.
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        // Lets the item's click handler and any dialog it opens run before the caller waits.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void parcelLog() {
        State.Parcel p = mine("6");
        TestSupport.click(timedOutRow(p).findViewById(R.id.layout_express_log));
        String log = dialogText(ExpressLogDialog.class);
        // The log dialog must show the parcel number and the statusDesc of its first log entry.
        assertTrue(log, log.contains(p.expressNumber) && log.contains(p.logs.get(0).get("statusDesc")));
    }

    @Test
    public void resendPickupCode() {
        State.Parcel p = mine("6");
        // Counted before the resend; afterwards there is exactly one more entry, and the newest
        // sits at index 0.
        int sent = p.smsLogs.size();
        takeCodeMenu(timedOutRow(p), 0);
        Dialog confirm = TestSupport.awaitDialog(mActivity, CommonDialog.class);
        assertTrue(text(confirm.getWindow().getDecorView()).contains("确认重发取件码到" + p.receiveTel));
        TestSupport.click(confirm.findViewById(R.id.button_dialog_confirm));
        assertTrue(TestSupport.await(() -> String.valueOf(toast()).contains("取件码发送成功")));
        assertEquals(sent + 1, p.smsLogs.size());
        assertEquals("重发取件码", p.smsLogs.get(0).get("serviceTypeName"));
    }

    @Test
    public void forwardPickupCode() {
        State.Parcel p = mine("6");
        takeCodeMenu(timedOutRow(p), 1);
        Dialog d = TestSupport.awaitDialog(mActivity, TransSendDialog.class);
        ((EditText) d.findViewById(R.id.edit_text_check_code)).setText("13655550000");
        TestSupport.click(d.findViewById(R.id.button_dialog_confirm));
        assertTrue(TestSupport.await(() -> String.valueOf(toast()).contains("取件码发送成功")));
        assertEquals("转发取件码", p.smsLogs.get(0).get("serviceTypeName"));
        assertEquals("13655550000", p.smsLogs.get(0).get("tel"));
    }

    @Test
    public void pickupCodeSmsFeedback() {
        State.Parcel p = mine("6");
        takeCodeMenu(timedOutRow(p), 2);
        String log = dialogText(CheckCodeLogDialog.class);
        // The feedback dialog must show the newest SMS log's service type and send time.
        assertTrue(log, log.contains(p.smsLogs.get(0).get("serviceTypeName")) && log.contains(p.smsLogs.get(0).get("sendTime")));
    }

    /** A parcel of the courier put in a free cell now and left to time out, with that charge type. */
    private static State.Parcel overdue(String chargeType) {
        // Walks sites in order and sizes "0" to "3" in order, storing in the first free cell
        // found. The number is "JT" plus nanoTime mod 10^10, so tearDown can find the parcel. It
        // throws if no site has a free cell.
        State st = st();
        for (State.Site site : st.sites) {
            for (String size : new String[]{"0", "1", "2", "3"}) {
                String cell = st.freeCell(site.siteId, size);
                if (cell != null) {
                    State.Parcel p = st.storeParcel(site.siteId, cell, "JT" + System.nanoTime() % 10_000_000_000L,
                            "13512340000", "1001");
                    // Forced into timeout status 6 with timeoutType "1", so it lists on the
                    // timeout tab.
                    p.status = "6";
                    p.timeoutType = "1";
                    p.chargeType = chargeType;
                    return p;
                }
            }
        }
        throw new IllegalStateException("no free cell");
    }

    /** Taps 重投入柜 on the parcel's row and returns the dialog it opens. */
    private Dialog renew(State.Parcel p) {
        TestSupport.click(timedOutRow(p).findViewById(R.id.layout_renew_restore));
        // Takes the latest dialog at once, so the tap is expected to show it right away.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void reStoreOverdueParcel() {
        // chargeType "3" is a charged re-store: the dialog names p.storeAmount, and the balance
        // drops by it. For example a balance of 10 and an amount of "1.5" leave 8.5, within 0.001.
        State.Parcel p = overdue("3");
        State.User me = TestSupport.courier();
        double before = me.balance;
        Dialog d = renew(p);
        assertTrue(lastDialog().contains("重投成功后将扣除 ¥" + p.storeAmount + "费用"));
        TestSupport.click(d.findViewById(R.id.button_confirm));
        View page = tabPage(0);
        // Once the re-store succeeds the parcel leaves the timeout page, and its status becomes
        // "0" with renewed set.
        assertTrue(TestSupport.await(() -> !text(page).contains(p.expressNumber)));
        assertEquals("0", p.status);
        assertTrue(p.renewed);
        assertEquals(before - Double.parseDouble(p.storeAmount), me.balance, 0.001);
    }

    @Test
    public void lowBalanceOpensRecharge() {
        TestSupport.loadAccount();
        State.Parcel p = overdue("3");
        State.User me = TestSupport.courier();
        double balance = me.balance;
        // A balance below the fee makes the confirm open the recharge dialog, and the parcel stays
        // in status 6.
        me.balance = 0.1;
        try {
            TestSupport.click(renew(p).findViewById(R.id.button_confirm));
            TestSupport.awaitDialog(mActivity, RechargeDialog.class);
            assertEquals("6", p.status);
            assertTrue(String.valueOf(toast()).contains("账户余额不足"));
        } finally {
            // Restored even when an assertion fails, because the courier record is shared with
            // later tests.
            me.balance = balance;
        }
    }

    @Test
    public void reStoreOnlyOnceAndNotAbnormal() {
        // the server already counts a re-store the list does not show yet: code 2203
        State.Parcel p = overdue("2");
        Dialog d = renew(p);
        assertTrue(lastDialog().contains("包柜格口重投入柜无需扣除费用"));
        // Marked renewed only after the dialog opened, so the row still offers re-store but the
        // server refuses with the once-only message.
        p.renewed = true;
        TestSupport.click(d.findViewById(R.id.button_confirm));
        // Waits for a new dialog, the server's refusal, to replace the confirm dialog.
        assertTrue(TestSupport.await(() -> ShadowDialog.getLatestDialog() != d));
        assertTrue(lastDialog().contains("仅可续费重存一次"));
        assertEquals("6", p.status);
        // a row marked as re-stored asks nothing of the server
        View row = timedOutRow(p);
        TestSupport.click(row.findViewById(R.id.layout_renew_restore));
        assertTrue(lastDialog().contains("仅可重投入柜一次，请在快递柜上取出快件。"));
        // nor does an abnormal parcel
        State.Parcel odd = overdue("3");
        // Status 8 marks the parcel abnormal; the single log entry shows that nothing was appended
        // by the tap.
        odd.status = "8";
        TestSupport.click(timedOutRow(odd).findViewById(R.id.layout_renew_restore));
        assertTrue(lastDialog().contains("该快件为异常件"));
        assertEquals(1, odd.logs.size());
    }

    /** A parcel of the courier stored and taken out just now: the first row of the completed tab. */
    private static State.Parcel taken(int monitorStatus) {
        // Built from overdue then taken out, so it is the courier's newest completed parcel.
        State.Parcel p = overdue("3");
        st().takeOut(p.expressId);
        // A non-zero monitor status also gets a request id and two photos, one of kind take and
        // one of kind store.
        if (monitorStatus != 0) {
            p.monitorStatus = monitorStatus;
            p.monitorRequestId = "MR" + p.expressId;
            for (String kind : new String[]{"take", "store"}) {
                JsonObject photo = new JsonObject();
                photo.addProperty("kind", kind);
                photo.addProperty("url", "img/" + kind + "-1.png");
                p.photos.add(photo);
            }
        }
        return p;
    }

    private static Intent applyIntent(State.Parcel p) {
        // The apply screen reads the parcel id, the parcel number and a phone from these three
        // extras.
        Intent i = TestSupport.intent(ApplyMonitorActivity.class);
        i.putExtra("intent_data", p.expressId);
        i.putExtra("intent_data1", p.expressNumber);
        i.putExtra("intent_data2", "13900000011");
        return i;
    }

    private static void fillApply(ApplyMonitorActivity a, String value, int category, String reason) {
        TestSupport.type(a, R.id.edit_express_amount, value);
        GridView grid = a.findViewById(R.id.expressTypeGridView);
        // A negative category leaves the grid untouched, to test a missing category.
        if (category >= 0) {
            grid.performItemClick(grid.getAdapter().getView(category, null, grid), category, category);
        }
        TestSupport.type(a, R.id.edit_argument, reason);
        TestSupport.click(a.findViewById(R.id.button_submit));
    }

    @Test
    public void applyForMonitoring() {
        State.Parcel p = taken(0);
        View page = openTab(2);
        TestSupport.click(inRow(page, p.expressNumber, R.id.layout_apply_monitor));
        Intent next = TestSupport.awaitNextActivity(mActivity);
        assertOpens(ApplyMonitorActivity.class, next);
        ApplyMonitorActivity a = TestSupport.launch(ApplyMonitorActivity.class, next);
        assertTrue(text(a.getWindow().getDecorView()).contains(p.expressNumber));
        fillApply(a, "120", 2, "收件人说没有收到快件，请查看监控");
        // The backend records status 1 first; the success dialog may come later, so it is awaited
        // separately.
        assertTrue(TestSupport.await(() -> p.monitorStatus == 1));
        // the answer may come after the stand-in has recorded the application: wait for its dialog
        assertTrue(TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && lastDialog().contains("提交申请成功")));
        Dialog ok = ShadowDialog.getLatestDialog();
        assertTrue(text(page).contains("申请监控中"));
        TestSupport.click(ok.findViewById(R.id.button_confirm));
        assertTrue(a.isFinishing());
    }

    @Test
    public void applyChecksValueCategoryAndReason() {
        State.Parcel p = taken(0);
        ApplyMonitorActivity a = TestSupport.launch(ApplyMonitorActivity.class, applyIntent(p));
        // Four refusals in turn: 100000 exceeds 99999; no category chosen; a reason of 9
        // characters once the spaces are trimmed; "120元" is not a plain amount.
        fillApply(a, "100000", 1, "收件人说没有收到快件，请查看监控");
        assertTrue(String.valueOf(toast()).contains("包裹价值金额不能大于99999。"));
        a = TestSupport.launch(ApplyMonitorActivity.class, applyIntent(p));
        fillApply(a, "99999", -1, "收件人说没有收到快件，请查看监控");
        assertTrue(String.valueOf(toast()).contains("请选择包裹物品"));
        a = TestSupport.launch(ApplyMonitorActivity.class, applyIntent(p));
        fillApply(a, "20", 0, "  没有收到快件请查看  ");
        assertTrue(String.valueOf(toast()).contains("请填写10个字以上的说明。"));
        a = TestSupport.launch(ApplyMonitorActivity.class, applyIntent(p));
        fillApply(a, "120元", 1, "收件人说没有收到快件，请查看监控");
        assertTrue(String.valueOf(toast()).contains("请填写包裹价值金额。"));
        // Lets any stray request finish, then checks that no application was recorded.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(0, p.monitorStatus);
    }

    @Test
    public void pendingOrFailedMonitorIsNotApplied() {
        // Monitor status 1 is pending and 90 failed; each gives its own toast and starts no
        // screen.
        State.Parcel pending = taken(1);
        State.Parcel failed = taken(90);
        View page = openTab(2);
        TestSupport.click(inRow(page, pending.expressNumber, R.id.layout_apply_monitor));
        assertTrue(TestSupport.await(() -> String.valueOf(toast()).contains("申请监控中，请稍候。")));
        TestSupport.click(inRow(page, failed.expressNumber, R.id.layout_apply_monitor));
        assertTrue(TestSupport.await(() -> String.valueOf(toast()).contains("申请监控失败，请联系人工客服或一线运维。")));
        assertEquals(null, Shadows.shadowOf(mActivity).getNextStartedActivity());
    }

    /** From the completed tab, a parcel whose pictures are ready opens the result screen. */
    private ViewMonitorResultActivity openResult(State.Parcel p) {
        View page = openTab(2);
        TestSupport.click(inRow(page, p.expressNumber, R.id.layout_apply_monitor));
        Intent next = TestSupport.awaitNextActivity(mActivity);
        return TestSupport.launch(ViewMonitorResultActivity.class, next);
    }

    @Test
    public void monitorResultRateAndSavePhoto() {
        State.Parcel p = taken(2);
        ViewMonitorResultActivity a = openResult(p);
        String shown = text(a.getWindow().getDecorView());
        assertTrue(shown, shown.contains("取件截图") && shown.contains("存件截图") && shown.contains(p.expressNumber));
        TestSupport.click(a.findViewById(R.id.image_view_resolved));
        // Tapping resolved stores an evaluation that starts with "2".
        assertTrue(TestSupport.await(() -> p.evaluation != null && p.evaluation.startsWith("2")));

        // The permissions are granted up front so saving the photo goes ahead without a permission
        // request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView photos = a.findViewById(R.id.RV_view_monitor_result);
        // Called for its looper idling, so the photo rows are laid out before getChildAt(0).
        text(photos);
        TestSupport.click(photos.getChildAt(0).findViewById(R.id.image_view));
        PopupWindow preview = popup();
        TestSupport.click(preview.getContentView().findViewById(R.id.button_save));
        assertTrue(TestSupport.await(() -> String.valueOf(toast()).contains("保存成功")));
    }

    @Test
    public void unsolvedNeedsRemark() {
        State.Parcel p = taken(2);
        ViewMonitorResultActivity a = openResult(p);
        TestSupport.click(a.findViewById(R.id.image_view_unsolved));
        View pop = popup().getContentView();
        ((EditText) pop.findViewById(R.id.edit_content)).setText("图片看不清");
        TestSupport.click(pop.findViewById(R.id.button_submit));
        // The five-character remark is refused; the longer one is saved as "1 " followed by the
        // remark.
        assertTrue(String.valueOf(toast()).contains("请填写10个字以上的说明。"));
        ((EditText) pop.findViewById(R.id.edit_content)).setText("图片里看不清取件人的样子");
        TestSupport.click(pop.findViewById(R.id.button_submit));
        assertTrue(TestSupport.await(() -> ("1 图片里看不清取件人的样子").equals(p.evaluation)));
    }

    @Test
    public void collectedParcelsAndDetail() {
        JsonObject c = st().collects.get(0).getAsJsonObject();
        MyCollectExpressActivity a = TestSupport.launch(MyCollectExpressActivity.class);
        View list = a.findViewById(R.id.RV_collect_express);
        // The list is ready once the first collect's settleAmount appears; its row is then found
        // by storeTime.
        assertTrue(TestSupport.await(() -> text(list).contains(c.get("settleAmount").getAsString())));
        TestSupport.click(inRow(list, c.get("storeTime").getAsString(), R.id.layout_collect_express_item));
        Intent next = TestSupport.awaitNextActivity(a);
        assertEquals(c.get("orderId").getAsString(), next.getStringExtra("orderId"));
        MyCollectDetailActivity d = TestSupport.launch(MyCollectDetailActivity.class, next);
        assertTrue(TestSupport.await(() -> text(d.getWindow().getDecorView()).contains(c.get("expCode").getAsString())));
        String detail = text(d.getWindow().getDecorView());
        // The detail must show the receiver name and the txnAmount prefixed with ￥.
        assertTrue(detail, detail.contains(c.get("receiverName").getAsString()) && detail.contains("￥" + c.get("txnAmount").getAsString()));
    }

    @Test
    public void searchMyParcels() {
        openTab(0);
        TestSupport.click(mActivity.findViewById(R.id.ivCheck));
        Intent next = TestSupport.awaitNextActivity(mActivity);
        assertOpens(SearchBlankActivity.class, next);
        SearchBlankActivity a = TestSupport.launch(SearchBlankActivity.class, next);
        // eleven parcels of one recipient: two pages
        String tel = "1361" + (System.nanoTime() % 10_000_000 + 10_000_000);
        for (int i = 0; i < 11; i++) {
            taken(0).receiveTel = tel;
        }
        search(a, tel);
        View byPhone = a.findViewById(R.id.layout_mobile_container);
        View byCode = a.findViewById(R.id.layout_express_number_container);
        assertTrue(TestSupport.await(() -> text(byPhone).contains("11个结果")));
        // The phone matches only in the by-phone section, so the by-number section shows zero
        // results.
        assertTrue(text(byCode).contains("0个结果"));
        RecyclerView rows = byPhone.findViewById(R.id.RV_search_express);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertTrue(((SmartRefreshLayout) byPhone.findViewById(R.id.swipe_refresh)).autoLoadMore());
        // Ten rows first, then the load-more brings in the eleventh.
        assertTrue(TestSupport.await(() -> rows.getAdapter().getItemCount() == 11));
    }

    @Test
    public void reStoreFromSearch() {
        State.Parcel p = overdue("1");
        SearchBlankActivity a = TestSupport.launch(SearchBlankActivity.class);
        search(a, p.expressNumber);
        View byCode = a.findViewById(R.id.layout_express_number_container);
        assertTrue(TestSupport.await(() -> text(byCode).contains("1个结果")));
        TestSupport.click(inRow(byCode, p.expressNumber, R.id.layout_renew_restore));
        // chargeType "1" is a free cell, so the dialog says no fee is taken.
        assertTrue(lastDialog().contains("免费格口重投入柜无需扣除费用"));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm));
        assertTrue(TestSupport.await(() -> "0".equals(p.status) && p.renewed));
    }

    @Test
    public void parcelLogFromSearch() {
        State.Parcel p = mine("6");
        SearchBlankActivity a = TestSupport.launch(SearchBlankActivity.class);
        search(a, p.expressNumber);
        TestSupport.click(inRow(a.findViewById(R.id.layout_express_number_container), p.expressNumber, R.id.layout_express_log));
        String log = text(TestSupport.awaitDialog(a, ExpressLogDialog.class).getWindow().getDecorView());
        assertTrue(log, log.contains(p.expressNumber) && log.contains(p.logs.get(0).get("statusDesc")));
    }

    @Test
    public void homeKeywordBoxOpensSearch() {
        MainActivity home = TestSupport.launch(MainActivity.class);
        // The await's result is not asserted; the tap below fails if the box never appears.
        TestSupport.await(() -> home.findViewById(R.id.edit_text_express_keyword) != null);
        TestSupport.click(home.findViewById(R.id.edit_text_express_keyword));
        Intent next = TestSupport.awaitNextActivity(home);
        assertOpens(SearchBlankActivity.class, next);
    }

    /** Types the keyword into the search screen's field and taps search. */
    private static void search(SearchBlankActivity a, String keyword) {
        TestSupport.type(a, R.id.edit_text_express_keyword, keyword);
        TestSupport.click(a.findViewById(R.id.button_search));
    }

    private static State st() {
        return BackendServer.state();
    }

    private static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String lastDialog() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String siteName(State.Parcel p) {
        // get() throws if the parcel's site is not among the sites.
        return st().sites.stream().filter(s -> s.siteId.equals(p.siteId)).findFirst().get().siteName;
    }

    /** The courier's newest parcel in that status: the first row of its list. */
    private static State.Parcel mine(String status) {
        String courierId = TestSupport.courier().userId;
        // Newest by the later of storeTime and takeTime; get() throws if the courier has no parcel
        // in that status.
        return st().parcels.stream().filter(x -> x.postmanId.equals(courierId) && status.equals(x.status))
                .max(Comparator.comparingLong(x -> Math.max(x.storeTime, x.takeTime))).get();
    }
}
