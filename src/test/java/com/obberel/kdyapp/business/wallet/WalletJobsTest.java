/*
 * Drives the wallet screens under Robolectric against an in-process backend whose State the tests
 * read and change directly, so every figure expected on screen is computed from that same state.
 * Each test signs in, opens a screen through TestSupport, clicks through it, waits with await for
 * asynchronous loads, and then checks both the views and the server state. The helpers mine and
 * thisMonth pick the signed-in courier's share of the server lists, while unpaidOrder and
 * ensureEarnings seed orders and income when a flow needs them. Orders seeded here carry a
 * "T-test-" id prefix so tearDown can remove them after every test.
 */
package com.obberel.kdyapp.business.wallet;

import static com.obberel.kdyapp.TestSupport.assertOpens;
import static com.obberel.kdyapp.TestSupport.await;
import static com.obberel.kdyapp.TestSupport.awaitDialog;
import static com.obberel.kdyapp.TestSupport.awaitNextActivity;
import static com.obberel.kdyapp.TestSupport.click;
import static com.obberel.kdyapp.TestSupport.courier;
import static com.obberel.kdyapp.TestSupport.intent;
import static com.obberel.kdyapp.TestSupport.launch;
import static com.obberel.kdyapp.TestSupport.text;
import static com.obberel.kdyapp.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.TestSupport;
import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.site.ui.activity.PayOkActivity;
import com.obberel.kdyapp.business.wallet.ui.activity.BindAccountActivity;
import com.obberel.kdyapp.business.wallet.ui.activity.CashierActivity;
import com.obberel.kdyapp.business.wallet.ui.activity.DetailActivity;
import com.obberel.kdyapp.business.wallet.ui.activity.EnCashActivity;
import com.obberel.kdyapp.business.wallet.ui.activity.EnCashOkActivity;
import com.obberel.kdyapp.business.wallet.ui.activity.EnCashRecordActivity;
import com.obberel.kdyapp.business.wallet.ui.activity.MyBillActivity;
import com.obberel.kdyapp.business.wallet.ui.activity.MyCouponActivity;
import com.obberel.kdyapp.business.wallet.ui.activity.MyEarningsActivity;
import com.obberel.kdyapp.business.wallet.ui.activity.MyIncomeActivity;
import com.obberel.kdyapp.business.wallet.ui.activity.MyWalletActivity;
import com.obberel.kdyapp.business.wallet.ui.activity.RechargeActivity;
import com.obberel.kdyapp.business.wallet.ui.activity.RechargeOkActivity;
import com.obberel.kdyapp.business.wallet.ui.activity.ToBalanceActivity;
import com.obberel.kdyapp.business.wallet.ui.dialog.RechargeDialog;
import com.obberel.kdyapp.business.wallet.ui.widget.BankPayChannelWidget;
import com.obberel.kdyapp.cmbapi.activity.CMBH5Activity;
import com.obberel.kdyapp.cmbapi.activity.CMBPayResultActivity;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.dialog.CommonDialog;
import com.obberel.kdyapp.network.http.RetrofitHelper;
import com.obberel.kdyapp.utility.CommonDefine;
import com.obberel.kdyapp.utility.PayUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import cmbapi.CMBWebview;
import server.BackendServer;
import server.State;

/** Wallet, earnings and payments, from the screens the user starts on. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    @Before
    public void setUp() {
        // Every test reads courier() and the per-user lists, so sign-in has to happen before any
        // screen is launched.
        TestSupport.signIn();
    }

    /** The orders this class made stay out of the other jobs' lists. */
    @After
    public void tearDown() {
        // The state's monitor is held while the list is filtered, the same lock the seeding
        // helpers take when they add orders or ledger lines.
        State state = BackendServer.state();
        synchronized (state) {
            // Only ids made by unpaidOrder start with this prefix, so orders the backend holds for
            // other reasons stay in the list.
            state.orders.removeIf(o -> o.orderId.startsWith("T-test-"));
        }
    }

    // ---- my wallet ----

    @Test
    public void walletShowsBalanceEarningsAndCouponsAndOpensCoupons() {
        // openWallet has already waited for the balance text, so the earnings and coupon fields
        // below are read after the wallet data arrived.
        MyWalletActivity wallet = openWallet();
        assertEquals("￥" + money(courier().earnings), text(wallet, R.id.text_view_account_earnings));
        // Only coupons whose useStateValue is 1 count toward the total; for example two such
        // coupons of 5 and 10.5 must show as "￥15.50".
        double coupons = mine(BackendServer.state().coupons).stream().filter(c -> c.get("useStateValue").getAsInt() == 1)
                .mapToDouble(c -> c.get("availableBalance").getAsDouble()).sum();
        assertEquals("￥" + money(coupons), text(wallet, R.id.text_view_account_coupon));
        click(wallet.findViewById(R.id.layout_my_coupon_item));
        assertOpens(MyCouponActivity.class, awaitNextActivity(wallet));
    }

    // ---- recharge amount ----

    @Test
    public void rechargeDialogOpensCashierWithChosenAmount() {
        MyWalletActivity wallet = openWallet();
        click(wallet.findViewById(R.id.button_wallet_recharge));
        Dialog dialog = awaitDialog(wallet, RechargeDialog.class);
        // The dialog fills its preset buttons from the server's rechargeAmounts, so once loading
        // ends the first button must read that first value followed by 元.
        String first = BackendServer.state().rechargeAmounts.get(0).getAsString();
        TextView amount = dialog.findViewById(R.id.button_recharge_1);
        assertTrue(await(() -> (first + "元").equals(amount.getText().toString())));
        click(amount);
        // After a preset is picked, next passes it as the Amount extra to the cashier together
        // with BizType "1", the same BizType the recharge-only cashier tests use.
        click(dialog.findViewById(R.id.button_next));
        Intent next = awaitNextActivity(wallet);
        assertOpens(CashierActivity.class, next);
        assertEquals(first, next.getStringExtra("Amount"));
        assertEquals("1", next.getStringExtra("BizType"));
    }

    /**
     * Pressing next with no preset picked must leave the dialog showing and only raise the toast
     * asking for an amount.
     */
    @Test
    public void nextWithoutAnAmountAsksForOne() {
        MyWalletActivity wallet = openWallet();
        click(wallet.findViewById(R.id.button_wallet_recharge));
        Dialog dialog = awaitDialog(wallet, RechargeDialog.class);
        click(dialog.findViewById(R.id.button_next));
        assertEquals("请选择充值金额", toast());
        assertTrue(dialog.isShowing());
    }

    // ---- cashier ----

    @Test
    public void balancePaysCabinetRent() {
        // A "pack" order of 0.5 paid with the default balance channel under BizType "2" must turn
        // the order's state to "1" and lower the balance by exactly 0.5.
        State.Order order = unpaidOrder("pack", 0.5);
        double before = courier().balance;
        CashierActivity cashier = openCashier(money(order.amount), "2", order.orderId);
        click(cashier.findViewById(R.id.button_pay));
        assertOpens(PayOkActivity.class, awaitNextActivity(cashier));
        assertEquals("1", order.state);
        assertEquals(before - order.amount, courier().balance, 0.001);
    }

    /**
     * Covers two refusals under BizType "3": an order 10 above the current balance keeps state "0"
     * and gets the insufficient-balance toast, and an order already at state "1" gets the
     * already-paid toast.
     */
    @Test
    public void balanceRefusesAReservationAboveItAndAPaidOrder() {
        State.Order order = unpaidOrder("book", courier().balance + 10);
        CashierActivity cashier = openCashier(money(order.amount), "3", order.orderId);
        click(cashier.findViewById(R.id.button_pay));
        assertTrue(await(() -> "余额不足，请充值".equals(toast())));
        assertEquals("0", order.state);

        State.Order paid = unpaidOrder("book", 0.1);
        // The state is set on the order object held in state.orders, so the backend sees it as
        // paid when the cashier asks.
        paid.state = "1";
        CashierActivity again = openCashier(money(paid.amount), "3", paid.orderId);
        click(again.findViewById(R.id.button_pay));
        assertTrue(await(() -> "订单已支付".equals(toast())));
    }

    /**
     * Without an Amount the cashier reports invalid data; with BizType "2" but no PayTradeNo it
     * reports that the payment cannot go ahead.
     */
    @Test
    public void cashierRefusesMissingData() {
        launch(CashierActivity.class, cashierIntent(null, "1", null));
        assertEquals("无效的数据内容，请重试！", toast());
        launch(CashierActivity.class, cashierIntent("35.00", "2", null)); // rent without its order
        assertEquals("数据异常，无法支付！", toast());
    }

    /**
     * Neither outside channel moves money here: the default one ends in the cancelled toast and
     * channel "2" asks for its app to be installed, so the balance stays at its starting value,
     * and BizType "1" leaves RechargeOkActivity as the success page.
     */
    @Test
    public void outsideChannelsAnswerUnpaid() {
        double before = courier().balance;
        CashierActivity cashier = openCashier("20", "1", null);
        click(cashier.findViewById(R.id.button_pay)); // Alipay, the default channel
        assertTrue(await(() -> "支付取消".equals(toast())));
        click(channel(cashier, "2"));
        click(cashier.findViewById(R.id.button_pay));
        assertTrue(await(() -> "请先下载安装微信".equals(toast())));
        assertEquals(before, courier().balance, 0.001);
        assertEquals(RechargeOkActivity.class, GlobalData.getInstance().getPaySucceedActivityClass());
    }

    /**
     * The controller is built here rather than through launch so the test can send the cashier
     * through stop and restart; coming back to the foreground is when the cashier asks about the
     * pending trade.
     */
    @Test
    public void pendingTradeIsAskedOnReturn() {
        ActivityController<CashierActivity> controller = Robolectric.buildActivity(CashierActivity.class,
                cashierIntent("20", "1", null)).setup();
        CashierActivity cashier = controller.get();
        // channel returns null until the channel rows have loaded, so the test waits for channel
        // "7" to appear.
        assertTrue(await(() -> channel(cashier, "7") != null));
        click(cashier.findViewById(R.id.layout_more_channel));
        click(channel(cashier, "7"));
        click(cashier.findViewById(R.id.button_pay));
        Intent miniProgram = awaitNextActivity(cashier);
        assertTrue(miniProgram.getDataString().startsWith("alipays://platformapi/startapp"));
        // The order made for this recharge is the last one in the server list, and its id must
        // appear in the mini-program link.
        State.Order order = BackendServer.state().orders.get(BackendServer.state().orders.size() - 1);
        assertTrue(miniProgram.getDataString().contains(order.orderId));

        // While that order is still unpaid, returning to the cashier must give the payment-failed
        // toast.
        controller.pause().stop().restart().start().resume();
        assertTrue(await(() -> "支付失败".equals(toast())));

        order.state = "1"; // the platform has heard from the payment service meanwhile
        // Once the order is marked paid, the same lifecycle round trip must lead to the recharge
        // success page.
        controller.pause().stop().restart().start().resume();
        assertOpens(RechargeOkActivity.class, awaitNextActivity(cashier));
    }

    // ---- recharge result ----

    @Test
    public void rechargeResultFromThePaymentCallback() {
        // The payment SDK comes back through this deep link; code=success must show the success
        // text, and confirming finishes the page and records RechargeOkActivity as the back target
        // in GlobalData.
        RechargeOkActivity ok = launch(RechargeOkActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("allinpayrechargesdk://sdk/?code=success")));
        assertEquals("充值成功", text(ok, R.id.text_recharge_result));
        click(ok.findViewById(R.id.button_confirm));
        assertTrue(ok.isFinishing());
        assertEquals(RechargeOkActivity.class, GlobalData.getInstance().getBackActivityClass());

        // With code=fail the page shows the failure text and toasts errmsg, which is URI-encoded
        // here so the query decodes back to the same text.
        RechargeOkActivity failed = launch(RechargeOkActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("allinpayrechargesdk://sdk/?code=fail&errmsg=" + Uri.encode("余额支付失败"))));
        assertEquals("充值失败", text(failed, R.id.text_recharge_result));
        assertEquals("余额支付失败", toast());
    }

    // ---- earnings ----

    @Test
    public void earningsShowTheUnwithdrawnAmountAndOpenTheRecords() {
        // The records button on the earnings screen must open the withdrawal record list.
        MyEarningsActivity earnings = openEarnings();
        click(earnings.findViewById(R.id.button_encash_record));
        assertOpens(EnCashRecordActivity.class, awaitNextActivity(earnings));
    }

    // ---- withdraw ----

    @Test
    public void withdrawAllEarningsToTheBoundAccount() {
        // A withdrawal needs something to withdraw, so ensureEarnings adds one income line when
        // earnings are below 0.01.
        ensureEarnings();
        MyEarningsActivity earnings = openEarnings();
        double amount = courier().earnings;
        int records = mine(BackendServer.state().encash).size();
        click(earnings.findViewById(R.id.layout_encash_item));
        EnCashActivity encash = launch(EnCashActivity.class, awaitNextActivity(earnings));
        // The expected account text is the first bound account's channelName followed directly by
        // its channelAcc.
        JsonObject rel = mine(BackendServer.state().relAccounts).get(0);
        assertTrue(await(() -> (rel.get("channelName").getAsString() + rel.get("channelAcc").getAsString())
                .equals(text(encash, R.id.edit_text_account))));
        assertTrue(encash.findViewById(R.id.button_confirm_to_encash).isEnabled());
        // Only the whole unwithdrawn amount may be withdrawn.
        TextView asked = encash.findViewById(R.id.edit_text_account_earning);
        // One above the earnings must disable confirm and the exact amount enables it again; with
        // earnings of 3.5, "4.50" is refused and "3.50" accepted.
        asked.setText(money(amount + 1));
        assertFalse(encash.findViewById(R.id.button_confirm_to_encash).isEnabled());
        asked.setText(money(amount));
        click(encash.findViewById(R.id.button_confirm_to_encash));
        // The confirmation dialog has to be accepted before the withdrawal is applied.
        click(awaitDialog(encash, CommonDialog.class).findViewById(R.id.button_dialog_confirm));
        assertOpens(EnCashOkActivity.class, awaitNextActivity(encash));
        // Afterwards earnings drop to zero and exactly one new record for this user holds the
        // amount as a two-decimal string.
        assertEquals(0, courier().earnings, 0.001);
        List<JsonObject> after = mine(BackendServer.state().encash);
        assertEquals(records + 1, after.size());
        assertEquals(money(amount), after.get(after.size() - 1).get("encashAmt").getAsString());
    }

    // ---- bind or change the account ----

    @Test
    public void changeTheWithdrawalAccount() {
        // Seeding earnings and opening the earnings screen first means the courier's data is
        // loaded before the withdrawal screen starts on its own.
        ensureEarnings();
        openEarnings();
        EnCashActivity encash = launch(EnCashActivity.class);
        JsonObject rel = mine(BackendServer.state().relAccounts).get(0);
        // The change button only becomes visible once the bound account has loaded.
        assertTrue(await(() -> encash.findViewById(R.id.button_change).getVisibility() == View.VISIBLE));
        click(encash.findViewById(R.id.button_change));
        Intent verify = awaitNextActivity(encash);
        // Answering the verification screen with RESULT_ACTIVITY_OK is what makes the withdrawal
        // screen open the bind screen, carrying the current accRelId as relAccId.
        Shadows.shadowOf(encash).receiveResult(verify, CommonDefine.RESULT_ACTIVITY_OK, new Intent());
        Intent bindIntent = awaitNextActivity(encash);
        assertEquals(rel.get("accRelId").getAsString(), bindIntent.getStringExtra("relAccId"));

        BindAccountActivity bind = launch(BindAccountActivity.class, bindIntent);
        TextView account = bind.findViewById(R.id.edit_text_account);
        account.setText("zhangsan@example.com");
        // With only the account filled in, confirm stays disabled; it needs the real name as well.
        assertFalse(bind.findViewById(R.id.button_confirm).isEnabled());
        ((TextView) bind.findViewById(R.id.edit_text_real_name)).setText("张三");
        click(bind.findViewById(R.id.button_confirm));
        assertTrue(await(bind::isFinishing));
        // rel is the live JsonObject inside the server state, so the saved account is visible here
        // once the bind screen finishes.
        assertEquals("zhangsan@example.com", rel.get("channelAcc").getAsString());

        // Handing the bind screen's result back to the withdrawal screen must refresh the account
        // text to the channel name plus the new account.
        Shadows.shadowOf(encash).receiveResult(bindIntent, CommonDefine.RESULT_ACTIVITY_OK, Shadows.shadowOf(bind).getResultIntent());
        assertEquals("支付宝zhangsan@example.com", text(encash, R.id.edit_text_account));
    }

    // ---- earnings into the balance ----

    @Test
    public void moveAllEarningsIntoTheBalance() {
        ensureEarnings();
        MyEarningsActivity earnings = openEarnings();
        // Moving earnings follows the withdrawal steps: the field starts at the full earnings, a
        // larger amount disables confirm, and after confirming, earnings reach zero while the
        // balance grows by the same amount.
        double amount = courier().earnings, balance = courier().balance;
        click(earnings.findViewById(R.id.layout_to_balance_item));
        ToBalanceActivity toBalance = launch(ToBalanceActivity.class, awaitNextActivity(earnings));
        assertEquals(money(amount), text(toBalance, R.id.edit_text_account_earning));
        TextView asked = toBalance.findViewById(R.id.edit_text_account_earning);
        asked.setText(money(amount + 1));
        assertFalse(toBalance.findViewById(R.id.button_confirm_to_balance).isEnabled());
        asked.setText(money(amount));
        click(toBalance.findViewById(R.id.button_confirm_to_balance));
        click(awaitDialog(toBalance, CommonDialog.class).findViewById(R.id.button_dialog_confirm));
        // Success leads back to the wallet screen.
        assertOpens(MyWalletActivity.class, awaitNextActivity(toBalance));
        assertEquals(0, courier().earnings, 0.001);
        assertEquals(balance + amount, courier().balance, 0.001);
    }

    // ---- withdrawal records ----

    @Test
    public void withdrawalRecordsNewestFirstInPagesOfTen() {
        // at least 13 records, applied for as the withdrawal screen applies: a second page
        String accRelId = mine(BackendServer.state().relAccounts).get(0).get("accRelId").getAsString();
        // Each pass tops up earnings when they fall below 0.01 before asking for 0.01, so no
        // request asks for more than is left, and every request must answer with code "0".
        while (mine(BackendServer.state().encash).size() < 13) {
            ensureEarnings();
            Map<String, String> map = new HashMap<>();
            map.put("accRelId", accRelId);
            map.put("encashAmt", "0.01");
            map.put("src", "2");
            assertEquals("0", RetrofitHelper.getInstance().getAccountService()
                    .applyEncash(new BaseModal().createRequestBody(map)).blockingFirst().getCode());
        }
        EnCashRecordActivity records = launch(EnCashRecordActivity.class);
        List<JsonObject> mine = mine(BackendServer.state().encash);
        RecyclerView list = records.findViewById(R.id.RV_en_cash_record);
        // The first page must hold ten rows, and row 0 must show the amount of the record added
        // last, since the list is newest first.
        assertTrue(await(() -> list.getAdapter().getItemCount() == 10));
        assertTrue(await(() -> row(list, 0) != null));
        assertTrue(TestSupport.describe(row(list, 0)).contains(mine.get(mine.size() - 1).get("encashAmt").getAsString()));
        // autoLoadMore must start a load, after which the list holds the first two pages, at most
        // 20 rows.
        assertTrue(((SmartRefreshLayout) records.findViewById(R.id.swipe_refresh)).autoLoadMore());
        assertTrue(await(() -> list.getAdapter().getItemCount() == Math.min(20, mine.size())));
    }

    // ---- income ----

    @Test
    public void incomeListAndDetail() {
        ensureEarnings();
        MyIncomeActivity income = launch(MyIncomeActivity.class);
        List<State.Entry> month = thisMonth("income");
        // The expected total counts only positive amounts of this month's income lines; lines of
        // 3.5 and -1 give "3.50".
        double in = month.stream().filter(e -> e.amount > 0).mapToDouble(e -> e.amount).sum();
        RecyclerView list = income.findViewById(R.id.RV_my_income);
        // The await result is dropped so the assertEquals below reports the actual row count if
        // loading never reached the expected one.
        await(() -> list.getAdapter().getItemCount() == Math.min(20, month.size()));
        assertEquals(Math.min(20, month.size()), list.getAdapter().getItemCount());
        assertEquals(money(in), text(income, R.id.text_view_amount));
        assertTrue(await(() -> row(list, 0) != null));
        // Tapping the first row opens DetailActivity, whose title must start with the income type
        // name of this month's newest entry.
        click(row(list, 0).findViewById(R.id.linear_order));
        DetailActivity page = launch(DetailActivity.class, awaitNextActivity(income));
        State.Entry newest = month.stream().max(java.util.Comparator.comparingLong(e -> e.time)).get();
        assertTrue(text(page, R.id.text_view_title).startsWith(BackendServer.state().incomeTypes.get(newest.typeId)));
    }

    // ---- bills ----

    @Test
    public void billListAndDetail() {
        List<State.Entry> month = thisMonth("bill");
        MyBillActivity bills = launch(MyBillActivity.class);
        RecyclerView list = bills.findViewById(R.id.RV_my_bill);
        await(() -> list.getAdapter().getItemCount() == Math.min(20, month.size()));
        assertEquals(Math.min(20, month.size()), list.getAdapter().getItemCount());
        // The expected spending is the negated sum of negative lines; lines of -2 and -3.5 give
        // "5.50".
        double out = -month.stream().filter(e -> e.amount < 0).mapToDouble(e -> e.amount).sum();
        assertEquals(money(out), text(bills, R.id.text_view_amount));
        // The server's type list, which replaced the screen's, still begins with the way back to all types.
        click(bills.findViewById(R.id.layout_order_type));
        ListView types = Shadows.shadowOf(bills.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.list_view_menu);
        // performItemClick with the adapter's own view for position 0 simulates a tap on the
        // popup's first entry, which must set the type label back to 全部.
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        assertEquals("全部", text(bills, R.id.text_view_order_type));

        State.Entry first = month.get(0);
        // Launching the bill list with a billId extra must go straight to that bill's detail,
        // titled with the type name, a tab, a "+" only for positive amounts and the two-decimal
        // amount: 3.5 gives "+3.50", -2 gives "-2.00".
        MyBillActivity linked = launch(MyBillActivity.class,
                intent(MyBillActivity.class).putExtra("billId", first.id));
        DetailActivity page = launch(DetailActivity.class, awaitNextActivity(linked));
        assertEquals(BackendServer.state().billTypes.get(first.typeId) + "\t" + (first.amount > 0 ? "+" : "") + money(first.amount),
                text(page, R.id.text_view_title));
    }

    // ---- coupons ----

    @Test
    public void couponList() {
        // openWallet runs first so the wallet data is loaded; the coupon list must then show as
        // many rows as the user has coupons on the server.
        openWallet();
        MyCouponActivity coupons = launch(MyCouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.RV_my_coupon);
        int count = mine(BackendServer.state().coupons).size();
        assertTrue(await(() -> list.getAdapter().getItemCount() == count));
    }

    // ---- the older recharge screen (no caller) ----

    @Test
    public void olderRechargeScreenShowsBalanceAndTakesAPreset() {
        openWallet();
        RechargeActivity recharge = launch(RechargeActivity.class);
        // The balance uses the wallet's "￥" plus two decimals, and the 50 preset must fill the
        // amount field with "50".
        assertEquals("￥" + money(courier().balance), text(recharge, R.id.text_view_balance));
        click(recharge.findViewById(R.id.button_recharge_50));
        assertEquals("50", text(recharge, R.id.edit_text_recharge));
    }

    // ---- CMB's H5 page, the Fuiou CMB result page ----

    @Test
    public void cmbH5PageWhenTheBankAppIsAbsent() {
        CashierActivity cashier = openCashier("20", "1", null);
        click(cashier.findViewById(R.id.layout_more_channel));
        // Channel "6" must open CMBH5Activity with PayUtils.CMB_H5_URL as its url extra when the
        // bank app is absent.
        click(channel(cashier, "6"));
        click(cashier.findViewById(R.id.button_pay));
        Intent h5 = awaitNextActivity(cashier);
        assertOpens(CMBH5Activity.class, h5);
        assertEquals(PayUtils.CMB_H5_URL, h5.getStringExtra("url"));

        ActivityController<CMBH5Activity> page = Robolectric.buildActivity(CMBH5Activity.class, h5).setup();
        // The title bar's first child is its back control; leaving through it finishes the page,
        // and the cancel toast is checked after the page is destroyed.
        click(((LinearLayout) page.get().findViewById(R.id.cmb_h5_titleBar)).getChildAt(0)); // the bar's back
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();
        assertEquals("取消支付", toast());

        CMBWebview.setRespCodeForTest(CommonDefine.CMB_PAY_SUCCESS); // this test's own answer: the bank reports it paid
        // The finally block clears the response code again so later tests never see a paid answer.
        try {
            ActivityController<CMBH5Activity> paid = Robolectric.buildActivity(CMBH5Activity.class, h5).setup();
            assertTrue(await(() -> paid.get().isFinishing()));
            // The paid page's own result code is handed to the cashier as an activity result,
            // which must then open the recharge success page.
            Shadows.shadowOf(cashier).receiveResult(h5, Shadows.shadowOf(paid.get()).getResultCode(), null);
        } finally {
            CMBWebview.setRespCodeForTest(null);
        }
        assertOpens(RechargeOkActivity.class, awaitNextActivity(cashier));
    }

    @Test
    public void fuiouCmbResultPageCloses() {
        // CMBPayResultActivity must finish as soon as it is launched.
        CMBPayResultActivity result = launch(CMBPayResultActivity.class);
        assertTrue(result.isFinishing());
    }

    // ---- helpers ----

    private static String money(double v) {
        // Two decimals in the default locale, matching how the screens show money; 3.5 gives
        // "3.50".
        return String.format("%.2f", v);
    }

    private static List<JsonObject> mine(com.google.gson.JsonArray all) {
        String userId = courier().userId;
        // Each element is read as a JsonObject and kept, in array order, when its userId string
        // equals the signed-in courier's.
        return java.util.stream.StreamSupport.stream(all.spliterator(), false).map(JsonElement::getAsJsonObject)
                .filter(o -> userId.equals(o.get("userId").getAsString())).collect(Collectors.toList());
    }

    private static List<State.Entry> thisMonth(String kind) {
        // The month string uses the device's default time zone while each ledger time is formatted
        // in GMT+8, so an entry counts when its GMT+8 month equals the local month.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date()); // as the screens ask
        SimpleDateFormat platform = new SimpleDateFormat("yyyy-MM"); // as the platform files its lines
        platform.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8"));
        return BackendServer.state().ledger.stream().filter(e -> e.userId.equals(courier().userId) && e.kind.equals(kind)
                && platform.format(new Date(e.time)).equals(month)).collect(Collectors.toList());
    }

    private static MyWalletActivity openWallet() {
        // Returns only once the balance text equals the server value, so callers get a wallet that
        // has finished loading.
        MyWalletActivity wallet = launch(MyWalletActivity.class);
        String balance = "￥" + money(courier().balance);
        assertTrue(await(() -> balance.equals(text(wallet, R.id.text_view_account_balance))));
        return wallet;
    }

    private static MyEarningsActivity openEarnings() {
        MyEarningsActivity earnings = launch(MyEarningsActivity.class);
        // Same wait as openWallet, on the earnings figure.
        String amount = "￥" + money(courier().earnings);
        assertTrue(await(() -> amount.equals(text(earnings, R.id.text_view_account_earnings))));
        return earnings;
    }

    /** Earnings come from deliveries, which these tests do not make: one delivery's income when none are left. */
    private static void ensureEarnings() {
        // The ledger line and the earnings change together under the state's lock; a 3.5 income
        // line of type "11" is added only below 0.01, so repeated calls do not pile up income.
        State state = BackendServer.state();
        synchronized (state) {
            if (courier().earnings < 0.01) {
                State.Entry e = new State.Entry();
                // The id takes the ledger size, which grows with each added line.
                e.id = "B-test-" + state.ledger.size();
                e.userId = courier().userId;
                e.kind = "income";
                e.typeId = "11";
                e.amount = 3.5;
                e.time = System.currentTimeMillis();
                state.ledger.add(e);
                courier().earnings += e.amount;
            }
        }
    }

    /** An order waiting for payment, as the rent and reservation screens leave one. */
    private static State.Order unpaidOrder(String kind, double amount) {
        State state = BackendServer.state();
        synchronized (state) {
            State.Order o = new State.Order();
            // Built from the list size under the lock, so ids made within one test differ, and the
            // prefix lets tearDown find them.
            o.orderId = "T-test-" + state.orders.size();
            o.kind = kind;
            o.userId = courier().userId;
            o.siteId = "S1001";
            // Rounding to cents keeps money(order.amount), which the tests pass to the cashier,
            // equal to the stored amount; 12.3456 becomes 12.35.
            o.amount = Math.round(amount * 100) / 100.0;
            o.time = System.currentTimeMillis();
            state.orders.add(o);
            return o;
        }
    }

    private static Intent cashierIntent(String amount, String bizType, String payTradeNo) {
        // Null values are still put as extras, which lets cashierRefusesMissingData launch with no
        // Amount or no PayTradeNo.
        return intent(CashierActivity.class).putExtra("Amount", amount).putExtra("BizType", bizType).putExtra("PayTradeNo", payTradeNo);
    }

    private static CashierActivity openCashier(String amount, String bizType, String payTradeNo) {
        CashierActivity cashier = launch(CashierActivity.class, cashierIntent(amount, bizType, payTradeNo));
        LinearLayout items = cashier.findViewById(R.id.layout_pay_channel_items);
        // The channel rows arrive after launch, so the cashier is returned only once at least one
        // is in the layout.
        assertTrue(await(() -> items.getChildCount() > 0));
        return cashier;
    }

    private static View channel(CashierActivity cashier, String channelId) {
        LinearLayout items = cashier.findViewById(R.id.layout_pay_channel_items);
        // Only BankPayChannelWidget children are compared by channel id; null means no such
        // channel is showing yet.
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (item instanceof BankPayChannelWidget && channelId.equals(((BankPayChannelWidget) item).getChannelId())) {
                return item;
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        // No holder exists for a position that is not laid out, so callers wait until this returns
        // non-null.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
