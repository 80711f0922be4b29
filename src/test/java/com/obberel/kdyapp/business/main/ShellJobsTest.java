/*
 * Robolectric tests that start MainActivity through its launcher intent against BackendServer and
 * check where the session leads, the back-key toast, token renewal, the data loaded on resume and
 * the update prompt. setUp signs in before every test. Each test then changes state in GlobalData
 * or the server, such as token update times, cached user info or the force-update version, before
 * openLauncher, so start-up runs on that state. Tests that change shared server or GlobalData
 * values put them back in finally blocks, so the next test starts from the values it expects.
 */
package com.obberel.kdyapp.business.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.TestSupport;
import com.obberel.kdyapp.business.account.ui.activity.LoginActivity;
import com.obberel.kdyapp.business.main.ui.activity.MainActivity;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.dialog.CommonDialog;
import com.obberel.kdyapp.common.widget.NoScrollViewPager;

import static com.obberel.kdyapp.TestSupport.assertOpens;
import static com.obberel.kdyapp.TestSupport.awaitDialog;
import static com.obberel.kdyapp.TestSupport.text;
import static com.obberel.kdyapp.TestSupport.toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;
import server.State;

/** The app's shell, token refresh and the refresh on resume with the update check. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    @Before
    public void setUp() {
        // Every test starts signed in, and the tests that need an expired or refused session break
        // that state themselves afterwards.
        TestSupport.signIn();
    }

    private static MainActivity openLauncher() {
        // Sends the same action and category as a home-screen launch, so MainActivity is opened
        // the way it is opened as the app's entry point.
        return TestSupport.launch(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    // ---- the app's shell ----

    @Test
    public void validSessionOpensHomeTab() {
        MainActivity main = openLauncher();
        assertFalse(main.isFinishing());
        // Pager page 0 and the checked home radio button together show that the home tab is the
        // one selected.
        assertEquals(0, ((NoScrollViewPager) main.findViewById(R.id.fragment_container)).getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.button_main_page)).isChecked());
    }

    @Test
    public void expiredSessionGoesToLogin() {
        // An update time of 0 dates the long token at the epoch, so it counts as expired, and the
        // activity finishes and hands over to LoginActivity.
        GlobalData.getInstance().getLongToken().setUpdateTime(0);
        MainActivity main = openLauncher();
        assertTrue(main.isFinishing());
        assertOpens(LoginActivity.class, TestSupport.awaitNextActivity(main));
    }

    @Test
    public void backOnceAsksToPressAgain() {
        // Only one press: a second within 2 s calls System.exit.
        MainActivity main = openLauncher();
        // Calls onKeyDown directly with one ACTION_DOWN event, so only the first-press branch
        // runs.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次将退出程序", toast());
        assertFalse(main.isFinishing());
    }

    // ---- token refresh ----

    @Test
    public void shortTokenNearExpiryIsRenewedFirst() {
        try {
            // A 5-second span makes the short token issued by this sign-in almost expired, and the
            // finally block restores 7200 before the launch, so any renewed token gets the normal
            // span.
            BackendServer.setShortTokenSpan(5);
            TestSupport.signIn();
        } finally {
            BackendServer.setShortTokenSpan(7200);
        }
        String old = GlobalData.getInstance().getShortToken().getToken();
        // Clearing user info makes the launch fetch the profile, and that fetch coming back is the
        // signal awaited below that the renewal has already happened.
        GlobalData.getInstance().setUserInfo(null);
        openLauncher();
        assertTrue(TestSupport.await(() -> GlobalData.getInstance().getUserInfo() != null));
        assertNotEquals(old, GlobalData.getInstance().getShortToken().getToken());
        // A span of 7200 shows the new token was issued after the span was restored, not by the
        // 5-second sign-in.
        assertEquals(7200, GlobalData.getInstance().getShortToken().getExpireSpan());
    }

    @Test
    public void refusedLongTokenBecomesError9967() {
        // A long token the server never issued, together with a stale short token, forces a
        // renewal that the server refuses, and the app shows that refusal as the awaited toast.
        GlobalData.getInstance().getLongToken().setToken("Lnot-issued");
        GlobalData.getInstance().getShortToken().setUpdateTime(0);
        GlobalData.getInstance().setUserInfo(null);
        openLauncher();
        assertTrue(TestSupport.await(() -> "长Token失效".equals(toast())));
    }

    // ---- refresh on resume, update check ----

    @Test
    public void resumeLoadsProfileAuthoritiesAndBalance() {
        State.User courier = TestSupport.courier();
        GlobalData.getInstance().setUserInfo(null);
        GlobalData.getInstance().setUserAuthorityList(null);
        MainActivity main = openLauncher();
        assertTrue(TestSupport.await(() -> GlobalData.getInstance().getUserInfo() != null
                && GlobalData.getInstance().getUserAuthorityList() != null));
        TestSupport.click(main.findViewById(R.id.button_main_my_info));
        TextView balance = main.findViewById(R.id.text_view_account_balance);
        // The format has two decimals, so a balance of 12.5 must read "￥12.50" on the my-info tab.
        String want = "￥" + String.format("%.2f", courier.balance);
        // The name is shown with the balance that the tab's own request brings.
        assertTrue(TestSupport.await(() -> want.equals(balance.getText().toString())
                && courier.name.equals(text(main, R.id.text_view_real_name))));
    }

    @Test
    public void lowAppVersionPromptsUpdate() {
        JsonObject forceUpdate = BackendServer.state().menus.getAsJsonObject("forceUpdate");
        String before = forceUpdate.get("androidVersion").getAsString();
        // Raises the server's required Android version above the app's, and zeroing the last
        // request time lets this launch run the check.
        forceUpdate.addProperty("androidVersion", "9999");
        GlobalData.getInstance().setRequestForceUpdateTime(0);
        try {
            MainActivity main = openLauncher();
            assertEquals("版本更新", text(awaitDialog(main, CommonDialog.class), R.id.text_view_dialog_title));
            assertEquals(9999, GlobalData.getInstance().getMinUpdateVersionCode());
        } finally {
            // Restores both the server menu value and the cached minimum version, and zeroes the
            // request time again, so no later launch sees 9999.
            forceUpdate.addProperty("androidVersion", before);
            GlobalData.getInstance().setMinUpdateVersionCode(Integer.parseInt(before));
            GlobalData.getInstance().setRequestForceUpdateTime(0);
        }
    }
}
