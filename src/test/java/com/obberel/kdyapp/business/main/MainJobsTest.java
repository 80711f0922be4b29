/*
 * Robolectric tests that drive the home and Mine screens of MainActivity, and the scanner, call,
 * push and web pages they lead to, against the in-process BackendServer. Each test signs in, reads
 * the server's State, and builds its expected values from that same State, so counts and texts
 * follow whatever data the server holds. home() launches MainActivity and records it so that
 * tearDown can unregister it from EventBus. Tests that change shared State (the ad fetch mode, the
 * verify status, a stored parcel) put it back in a finally block, because later tests read the
 * same State. Phone calls are started by posting CALL_PHONE events rather than by tapping a list.
 */
package com.obberel.kdyapp.business.main;

import static com.obberel.kdyapp.TestSupport.assertOpens;
import static com.obberel.kdyapp.TestSupport.awaitDialog;
import static com.obberel.kdyapp.TestSupport.text;
import static com.obberel.kdyapp.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.TestSupport;
import com.obberel.kdyapp.business.main.http.bean.CallPhoneBean;
import com.obberel.kdyapp.business.main.scanqrcode.ZxingCaptureActivity;
import com.obberel.kdyapp.business.main.ui.activity.CommonAgreementActivity;
import com.obberel.kdyapp.business.main.ui.activity.MainActivity;
import com.obberel.kdyapp.business.message.service.GeTuiIntentService;
import com.obberel.kdyapp.business.mobileDelivery.ui.activity.SelectLoginWayActivity;
import com.obberel.kdyapp.business.setting.ui.activity.SettingActivity;
import com.obberel.kdyapp.business.site.ui.activity.SiteCabinetActivity;
import com.obberel.kdyapp.business.wallet.ui.activity.MyIncomeActivity;
import com.obberel.kdyapp.business.wallet.ui.activity.MyWalletActivity;
import com.obberel.kdyapp.business.wallet.ui.dialog.RechargeDialog;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.dialog.CommonDialog;
import com.obberel.kdyapp.common.events.EventBusUtils;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.utility.DateUtil;
import com.sobot.chat.activity.SobotChatActivity;
import com.sobot.chat.api.model.Information;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import server.BackendServer;
import server.State;

/** Home and Mine tabs: counts, ads, QR login scan, calls, push tokens, links, web pages. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    /**
     * Activities launched through home(). JUnit 4 builds a new instance for each test, so this
     * list only ever holds the current test's screens.
     */
    private final List<Activity> mOpened = new ArrayList<>();
    /**
     * Live server State. Tests read it to compute expected values and sometimes change it.
     */
    private State mState;
    /**
     * The signed-in courier. Its userId picks out "my" parcels and collects, and its fields are
     * what the Mine tab should show.
     */
    private State.User mUser;

    @Before
    public void setUp() {
        // Signing in comes first, so that the state and courier read next belong to the signed-in
        // session.
        TestSupport.signIn();
        mState = BackendServer.state();
        mUser = TestSupport.courier();
    }

    @After
    public void tearDown() {
        // Activities left open would still take EventBus messages in later tests.
        for (Activity a : mOpened) {
            if (EventBus.getDefault().isRegistered(a)) {
                EventBus.getDefault().unregister(a);
            }
        }
    }

    @Test
    public void homeShowsYesterdaysCountAndTheStatistics() {
        // A null intent launches the plain home screen, with no push link to follow.
        MainActivity home = home(null);
        // 24 * 3600_000L is 86,400,000 ms, exactly one day before now, formatted by day() in
        // GMT+8.
        String yesterday = day(System.currentTimeMillis() - 24 * 3600_000L);
        // Counts this courier's parcels whose storeTime falls on yesterday's date, returned as a
        // string such as "3" so it can be spliced into the notice text.
        String stored = count(p -> day(p.storeTime).equals(yesterday));
        // The notice is filled in asynchronously, so the exact sentence is polled for rather than
        // read once.
        assertTrue(TestSupport.await(() -> text(home, R.id.text_view_notice).equals("您昨天派件" + stored + "单，今天继续加油哦！")));
        assertEquals(View.GONE, home.findViewById(R.id.layout_welcome_refresh).getVisibility());

        // The statistics poll (a 5 s tick) first fires ten minutes after boot.
        ShadowLooper.idleMainLooper(605, TimeUnit.SECONDS);
        // All three statistic fields are awaited as non-empty before their values are compared, so
        // the checks don't race the poll's response.
        assertTrue(TestSupport.await(() -> !text(home, R.id.text_view_collect_express).isEmpty()
                && !text(home, R.id.text_view_timeout_express).isEmpty() && !text(home, R.id.text_view_not_taken_express).isEmpty()));
        // Expected value: this courier's parcels with status "0", compared as a plain number
        // string.
        assertEquals(count(p -> "0".equals(p.status)), text(home, R.id.text_view_not_taken_express));
        // Parcels with status "6" or "8" are counted together against the timeout field.
        assertEquals(count(p -> "6".equals(p.status) || "8".equals(p.status)), text(home, R.id.text_view_timeout_express));
        // Collects have no Parcel type, so they are counted straight from the JSON by matching
        // userId against the courier. Two matching entries give "已揽件:2".
        int collects = 0;
        for (JsonElement c : mState.collects) {
            collects += mUser.userId.equals(c.getAsJsonObject().get("userId").getAsString()) ? 1 : 0;
        }
        assertEquals("已揽件:" + collects, text(home, R.id.text_view_collect_express));
        // The update time is compared to DateUtil's current date string, so it is taken from the
        // same clock the screen uses.
        assertEquals("更新至 " + DateUtil.getStringDate(), text(home, R.id.text_delivery_statistics_updateTime));
    }

    // home-page ads (and a banner's in-app link)
    @Test
    public void homeShowsTheServersCarouselAndDailyPopup() {
        // An empty popup date marks today's popup as not yet shown, which makes the popup
        // eligible.
        GlobalData.getInstance().setPopAdvTime("");
        MainActivity home = home(null);
        Banner banner = home.findViewById(R.id.banner_ad_view);
        // Ad group 1 supplies the carousel, and the banner should end up with one child for each
        // entry in its list.
        int carousel = adGroup(1).getAsJsonArray("list").size();
        assertTrue(TestSupport.await(() -> banner.getChildCount() == carousel));
        assertEquals(View.GONE, home.findViewById(R.id.fragment_ad_container).getVisibility());

        // Robolectric keeps the most recent PopupWindow the app created; it is null if none was
        // ever shown.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertNotNull(popup.getContentView().findViewById(R.id.image_view_pop));
        // Showing the popup stamps today's date, which is what theDailyPopupIsShownOnlyOnceADay
        // depends on.
        assertEquals(DateUtil.getStringDate(), GlobalData.getInstance().getPopAdvTime());
        // Ad group 2's first image URL is expected inside the stored splash content.
        String splash = adGroup(2).getAsJsonArray("list").get(0).getAsJsonObject().get("imageUrl").getAsString();
        assertTrue(GlobalData.getInstance().getCoopenContent().contains(splash));

        // The popup links to the recharge dialog, the first carousel ad to the cabinet rental page.
        assertTrue(TestSupport.await(() -> "1".equals(GlobalData.getInstance().getAccountInfo().getAccountStateId())));
        TestSupport.click(popup.getContentView().findViewById(R.id.image_view_pop));
        assertTrue(TestSupport.await(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RechargeDialog)));
        // Following the popup's link also dismisses it.
        assertFalse(popup.isShowing());
        TestSupport.click(banner.getChildAt(0));
        assertOpens(SiteCabinetActivity.class, TestSupport.awaitNextActivity(home));
    }

    @Test
    public void theDailyPopupIsShownOnlyOnceADay() {
        // Today's date in the popup slot should suppress the popup for the whole session.
        GlobalData.getInstance().setPopAdvTime(DateUtil.getStringDate());
        MainActivity home = home(null);
        Banner banner = home.findViewById(R.id.banner_ad_view);
        assertTrue(TestSupport.await(() -> banner.getChildCount() > 0));
        // Null means no popup window was ever created, not just that one was hidden.
        assertNull(shadowOf(app()).getLatestPopupWindow());
    }

    @Test
    public void beiziAdsDeliverNothingAndTheCarouselStays() {
        // Setting adFetch to "2" makes the server tell the app to use the SDK ad path. It is reset
        // to "1" in finally because every other test expects the server's own ads.
        mState.adFetch = "2";
        try {
            GlobalData.getInstance().setPopAdvTime("");
            MainActivity home = home(null);
            // Waits for both the fetch mode to reach GlobalData and the ad container to settle as
            // hidden before checking the rest.
            assertTrue(TestSupport.await(() -> "2".equals(GlobalData.getInstance().getAdFetch())
                    && home.findViewById(R.id.fragment_ad_container).getVisibility() == View.GONE));
            assertEquals(View.VISIBLE, home.findViewById(R.id.banner_ad_view).getVisibility());
            assertNull(shadowOf(app()).getLatestPopupWindow());
            // A failed SDK popup leaves today's popup slot free.
            assertEquals("", GlobalData.getInstance().getPopAdvTime());
        } finally {
            mState.adFetch = "1";
        }
    }

    @Test
    public void scanningALockerLoginCodeOpensTheLoginChoice() throws Exception {
        // Camera permission is granted up front so the scan button opens the scanner directly
        // instead of asking.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity home = home(null);
        TestSupport.click(home.findViewById(R.id.button_main_scan_login));
        Intent scan = TestSupport.awaitNextActivity(home);
        assertOpens(ZxingCaptureActivity.class, scan);

        // The scanner is started from the exact intent MainActivity produced, so any extras it set
        // go with it.
        ZxingCaptureActivity scanner = TestSupport.launch(ZxingCaptureActivity.class, scan);
        // A well-formed login code. Its siteId, stamp and version query values must come back as
        // separate extras.
        String code = "kdgui://obberel/user/login?siteId=S1001&stamp=1706250000&version=2";
        ((ZXingView) scanner.findViewById(R.id.zxingView)).decodeBitmap(qr(code));
        Intent login = TestSupport.awaitNextActivity(scanner);
        assertOpens(SelectLoginWayActivity.class, login);
        assertEquals(code, login.getStringExtra("intent_data"));
        assertEquals("S1001", login.getStringExtra("intent_data1"));
        assertEquals("1706250000", login.getStringExtra("intent_data2"));
        assertEquals("2", login.getStringExtra("intent_data3"));
        // After handing off to the login choice, the scanner finishes itself.
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void otherCodesAreRejectedAndScanningGoesOn() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        ZxingCaptureActivity scanner = TestSupport.launch(ZxingCaptureActivity.class);
        ZXingView view = scanner.findViewById(R.id.zxingView);
        String invalid = "无效的二维码，请扫描快递柜登录二维码";

        // A URL with the right path but an https scheme is still refused.
        view.decodeBitmap(qr("https://www.example.com/user/login?siteId=S1001&stamp=1"));
        assertEquals(invalid, toast());
        // A login link without its stamp is refused too, once scanning has resumed a second later.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The toast count is read before the retries, so a new toast can be told apart from the
        // first one.
        int shown = ShadowToast.shownToastCount();
        Bitmap noStamp = qr("kdgui://obberel/user/login?siteId=S1001&version=2");
        // Decoding is repeated until a new toast appears, because frames decoded while scanning is
        // paused yield nothing.
        assertTrue(TestSupport.await(() -> {
            view.decodeBitmap(noStamp);
            return ShadowToast.shownToastCount() > shown;
        }));
        assertEquals(invalid, toast());
        // Neither rejected code starts any screen or closes the scanner.
        assertNull(shadowOf(scanner).getNextStartedActivity());
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void callingARecipientDialsTheNumberTheServerGives() {
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity home = home(null);
        // Numbers containing "-" are left out because they take the confirm-first privacy path
        // tested next.
        State.Parcel parcel = mState.parcels.stream().filter(p -> mine(p) && "0".equals(p.status)
                && !p.receiveTel.contains("-")).findFirst().get();
        // MainActivity handles CALL_PHONE events. The bean carries only the waybill number, so the
        // number to dial comes from the server's lookup.
        EventBusUtils.post(new EventMessage<>(EventCode.CALL_PHONE, new CallPhoneBean(home, parcel.expressNumber)));
        Intent call = TestSupport.awaitNextActivity(home);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + parcel.receiveTel, call.getDataString());
    }

    @Test
    public void aPrivacyNumberIsConfirmedFirstAndDialledWithPauses() {
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity home = home(null);
        // Stores a fresh parcel with a privacy number in a free cell of site S1001. The nanoTime
        // suffix keeps the waybill unique from run to run.
        State.Parcel parcel = mState.storeParcel("S1001", mState.freeCell("S1001", "1"), "PV" + System.nanoTime(),
                "17012345678-1234", "1001");
        try {
            EventBusUtils.post(new EventMessage<>(EventCode.CALL_PHONE, new CallPhoneBean(home, parcel.expressNumber)));
            assertTrue(TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertTrue(text(confirm, R.id.text_view_hint).contains("17012345678-1234"));
            // No call is made until the user confirms.
            assertNull(shadowOf(home).getNextStartedActivity());

            TestSupport.click(confirm.findViewById(R.id.button_confirm));
            // The "-" in 17012345678-1234 becomes two commas, giving tel:17012345678,,1234, so the
            // extension is dialled after pauses.
            assertEquals("tel:17012345678,,1234", TestSupport.awaitNextActivity(home).getDataString());
        } finally {
            // Taking the parcel out again keeps the status and count checks in other tests
            // unaffected.
            mState.takeOut(parcel.expressId);
        }
    }

    @Test
    public void withoutThePhonePermissionNoCallIsMadeAndSettingsAreSuggested() {
        // CALL_PHONE is deliberately not granted here, so the app has to ask for it.
        MainActivity home = home(null);
        State.Parcel parcel = mState.parcels.stream().filter(p -> mine(p) && "0".equals(p.status)).findFirst().get();
        EventBusUtils.post(new EventMessage<>(EventCode.CALL_PHONE, new CallPhoneBean(home, parcel.expressNumber)));
        assertTrue(TestSupport.await(() -> shadowOf(home).getLastRequestedPermission() != null));
        // Robolectric does not answer permission requests itself, so a denial is delivered by hand
        // with the recorded request code.
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        awaitDialog(home, CommonDialog.class);
        // The system's permission request was the only screen opened.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void callingAboutAnotherCouriersWaybillShowsTheServersAnswer() {
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity home = home(null);
        // This waybill is not among the courier's parcels, and the server's error message is
        // expected as the toast.
        EventBusUtils.post(new EventMessage<>(EventCode.CALL_PHONE, new CallPhoneBean(home, "NOT-MINE-0001")));
        assertTrue(TestSupport.await(() -> "快件不存在".equals(toast())));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void bothPushTokensAreUploadedOnceGeTuiGivesItsClientId() {
        // Clearing the stored GeTui token and the server's device map forces a fresh token and a
        // fresh upload.
        GlobalData.getInstance().setGetuiDeviceToken(null);
        mUser.devices.clear();
        home(null);
        // GeTui hands its client id to the app's intent service, as its SDK does.
        Intent clientId;
        // Started services are drained in order until the GeTui intent service appears, skipping
        // any other services the app started.
        do {
            clientId = shadowOf(app()).getNextStartedService();
        } while (!GeTuiIntentService.class.getName().equals(clientId.getComponent().getClassName()));
        // Running the service with the captured intent delivers the client id the way the SDK
        // would.
        Robolectric.buildService(GeTuiIntentService.class, clientId).create().startCommand(0, 1);
        String getui = GlobalData.getInstance().getGetuiDeviceToken();
        String umeng = GlobalData.getInstance().getUmengDeviceToken();
        assertNotNull(getui);
        assertNotNull(umeng);

        // Advancing 10 s of main-looper time lets the delayed token upload run.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(TestSupport.await(() -> umeng.equals(GlobalData.getInstance().getUploadDeviceToken())));
        // The server stores the GeTui token under key "1" and the Umeng token under key "2".
        assertEquals(getui, mUser.devices.get("1"));
        assertEquals(umeng, mUser.devices.get("2"));
    }

    @Test
    public void pushLinksOpenNativePagesByNameAndWebPagesInTheAgreementScreen() {
        // A native link names its target page, and its type query value goes along as the "type"
        // extra.
        Intent income = openedFrom("cloudb://app/show/native?name=billDetail&type=2");
        assertOpens(MyIncomeActivity.class, income);
        assertEquals("2", income.getStringExtra("type"));
        // A bill link without its type falls back to the home screen.
        assertOpens(MainActivity.class, openedFrom("cloudb://app/show/native?name=billDetail"));

        // Everything after url= is passed on whole, including the inner ?id=7 query.
        Intent web = openedFrom("cloudb://app/show/web?url=https://h5.example/notice.html?id=7");
        assertOpens(CommonAgreementActivity.class, web);
        assertEquals("https://h5.example/notice.html?id=7", web.getStringExtra("url"));
    }

    @Test
    public void anUnverifiedCourierIsKeptFromWalletPages() {
        // The original status is kept so that finally can restore it for later tests.
        String verify = mUser.verifyStatus;
        mUser.verifyStatus = "0";
        try {
            // Signing in again makes the app load the courier with the changed status.
            TestSupport.signIn();
            MainActivity home = home(null);
            Banner banner = home.findViewById(R.id.banner_ad_view);
            JsonArray ads = adGroup(1).getAsJsonArray("list");
            assertTrue(TestSupport.await(() -> banner.getChildCount() == ads.size()));
            int wallet = 0;
            // Finds the index of the carousel ad whose link ends in name=mineWallet. If none
            // matched, the loop would run past the end of the array.
            while (!ads.get(wallet).getAsJsonObject().get("adUrl").getAsString().endsWith("name=mineWallet")) {
                wallet++;
            }
            // A link to the wallet leads to the home screen instead.
            TestSupport.click(banner.getChildAt(wallet));
            assertOpens(MainActivity.class, TestSupport.awaitNextActivity(home));

            // The wallet menu asks for the real-name verification first.
            int dialogs = dialogs(home);
            TestSupport.click(home.findViewById(R.id.button_main_my_info));
            TestSupport.click(home.findViewById(R.id.layout_goto_my_wallet));
            assertEquals(dialogs + 1, dialogs(home));
            assertNull(shadowOf(home).getNextStartedActivity());
        } finally {
            mUser.verifyStatus = verify;
        }
    }

    @Test
    public void mineTabShowsTheCourierAndItsMenuOpensPages() {
        MainActivity home = home(null);
        TestSupport.click(home.findViewById(R.id.button_main_my_info));
        // Amounts are shown with two decimals after a ￥ sign. A balance of 12.5 is expected as
        // "￥12.50".
        assertTrue(TestSupport.await(() -> text(home, R.id.text_view_account_balance).equals("￥" + String.format("%.2f", mUser.balance))));
        assertEquals("￥" + String.format("%.2f", mUser.earnings), text(home, R.id.text_view_account_earnings));
        assertEquals(mUser.name, text(home, R.id.text_view_real_name));
        // Only the suffix is compared, because the account line has other text before the login
        // name.
        assertTrue(text(home, R.id.text_view_account_info).endsWith("·" + mUser.loginName));

        assertOpens(SettingActivity.class, opened(home, R.id.layout_setting_item));
        assertOpens(MyWalletActivity.class, opened(home, R.id.layout_goto_my_wallet));
        Intent faq = opened(home, R.id.layout_common_question_item);
        assertOpens(CommonAgreementActivity.class, faq);
        assertEquals("常见问题", faq.getStringExtra("title"));
    }

    @Test
    public void onlineServiceOpensTheChatWithTheAppKey() {
        // All four permissions are granted so the chat opens without any permission prompts.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        MainActivity home = home(null);
        TestSupport.click(home.findViewById(R.id.button_main_my_info));
        Intent chat = opened(home, R.id.layout_online_service_item);
        assertOpens(SobotChatActivity.class, chat);
        // The chat gets its settings as a serialized Information extra, and its app key must equal
        // the app's own string resource.
        Information info = (Information) chat.getSerializableExtra(SobotChatActivity.EXTRA_INFO);
        assertEquals(home.getString(R.string.im_app_key), info.getApp_key());
    }

    @Test
    public void agreementScreenShowsTheTitleAndLoadsTheUrl() {
        // The agreement page is launched directly with a title and URL, without going through a
        // menu.
        Intent intent = new Intent(app(), CommonAgreementActivity.class)
                .putExtra("title", "常见问题").putExtra("url", "https://help.example/statics/faq.html");
        CommonAgreementActivity page = TestSupport.launch(CommonAgreementActivity.class, intent);
        assertEquals("常见问题", text(page, R.id.text_view_title));
        // The WebView is taken as the first child of the container layout.
        WebView web = (WebView) ((LinearLayout) page.findViewById(R.id.layout_web_view_container)).getChildAt(0);
        assertEquals("https://help.example/statics/faq.html", shadowOf(web).getLastLoadedUrl());
    }

    private MainActivity home(Intent intent) {
        // A null intent launches MainActivity with no extras.
        MainActivity home = TestSupport.launch(MainActivity.class, intent);
        // Recording the activity lets tearDown unregister it from EventBus.
        mOpened.add(home);
        // Waits for user info and the authority list to load, but the result isn't asserted.
        // Callers rely on their own later waits.
        TestSupport.await(() -> GlobalData.getInstance().getUserInfo() != null
                && GlobalData.getInstance().getUserAuthorityList() != null);
        return home;
    }

    /** The page MainActivity opens for a push message's link. */
    private Intent openedFrom(String msgJumpUrl) {
        // The link is passed as the msgJumpUrl extra, which MainActivity follows at launch.
        MainActivity home = home(new Intent(app(), MainActivity.class).putExtra("msgJumpUrl", msgJumpUrl));
        return TestSupport.awaitNextActivity(home);
    }

    private static Intent opened(FragmentActivity activity, int menuId) {
        // Clicks the menu item and returns the next intent the activity starts.
        TestSupport.click(activity.findViewById(menuId));
        return TestSupport.awaitNextActivity(activity);
    }

    private static int dialogs(FragmentActivity activity) {
        // Counts only CommonDialog fragments, so other fragments on the screen don't change the
        // result.
        return (int) activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CommonDialog).count();
    }

    private boolean mine(State.Parcel p) {
        // A parcel counts as mine when its postmanId equals the signed-in courier's userId.
        return mUser.userId.equals(p.postmanId);
    }

    private String count(Predicate<State.Parcel> which) {
        // Returned as a string so it can be compared directly with TextView text. No match gives
        // "0".
        return String.valueOf(mState.parcels.stream().filter(p -> mine(p) && which.test(p)).count());
    }

    private com.google.gson.JsonObject adGroup(int id) {
        for (JsonElement g : mState.ads) {
            // Groups are matched on their numeric "id". The first group with that id is returned.
            if (g.getAsJsonObject().get("id").getAsInt() == id) {
                return g.getAsJsonObject();
            }
        }
        // Throws when the group is missing, so a test fails at once instead of working with null.
        throw new AssertionError("no ad group " + id);
    }

    private static String day(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        // Formats in a fixed GMT+8 zone, so the date string does not depend on the JVM's default
        // time zone.
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new Date(ms));
    }


    private static Application app() {
        // The Robolectric application, which holds granted permissions, popups and started
        // services.
        return RuntimeEnvironment.getApplication();
    }

    /** A camera frame showing the QR code of the text. */
    private static Bitmap qr(String text) throws Exception {
        // Encodes the text as a 240×240 QR module matrix.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        // ARGB_8888 gives a bitmap of the same size as the matrix, 240 by 240.
        Bitmap frame = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                // Each set module becomes black and each clear one white, which takes 57,600
                // setPixel calls for a 240×240 frame.
                frame.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return frame;
    }
}
