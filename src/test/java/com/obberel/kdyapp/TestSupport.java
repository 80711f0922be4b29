package com.obberel.kdyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.account.http.bean.LoginBean;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.network.http.RetrofitHelper;
import com.obberel.kdyapp.utility.AntiShake;
import com.obberel.kdyapp.utility.LimitQueue;
import com.obberel.kdyapp.utility.MD5Helper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import server.State;

/**
 * Shared by the tests and the start: the backend stand-in on loopback, a signed-in session, waiting
 * for answers that arrive on the main looper, and opening, tapping and reading the screens.
 */
public final class TestSupport {
    /** The courier account seeded in stubs/server/seed.json. */
    public static final String COURIER_PHONE = "13800000001";
    public static final String COURIER_PASSWORD = "123456";

    private TestSupport() {
    }

    /** Starts the backend stand-in once and points RetrofitHelper at it. */
    public static void startBackend() {
        System.setProperty("kdyapp.service.url", BackendServer.start());
    }

    /** The seeded courier's record in the stand-in. */
    public static State.User courier() {
        return BackendServer.state().users.stream().filter(u -> u.loginName.equals(COURIER_PHONE)).findFirst().get();
    }

    /** The site of that id in the stand-in. */
    public static State.Site site(String siteId) {
        return BackendServer.state().sites.stream().filter(x -> x.siteId.equals(siteId)).findFirst().get();
    }

    /** Signs the seeded courier in through the stand-in and stores the session as LoginActivity does. */
    public static void signIn() {
        startBackend();
        GlobalData.getInstance().logout();
        GlobalData.getInstance().setUserLogin(login(COURIER_PHONE, COURIER_PASSWORD).getData());
    }

    /** Loads the account (balance) as the home screen does on resume, for screens opened without it. */
    public static void loadAccount() {
        Map<String, String> map = new HashMap<>();
        map.put("src", "2");
        GlobalData.getInstance().setAccountInfo(RetrofitHelper.getInstance().getAccountService()
                .getAccountBalance(new BaseModal().createRequestBody(map)).blockingFirst().getData());
    }

    /** The server's answer to a sign-in, sent as LoginModalImpl sends it. */
    public static LoginBean login(String phone, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("loginName", phone);
        map.put("password", MD5Helper.toMD5(password));
        map.put("verifyCode", "");
        map.put("src", "2");
        return RetrofitHelper.getInstance().getUserService()
                .login(new BaseModal().createRequestBody(map)).blockingFirst();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Idles the main looper for that much wall-clock time, so that answers still on their way land. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() > end);
    }

    /** The next activity the given one started, waiting for it. */
    public static Intent awaitNextActivity(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Checks that the intent opens that screen (or service). */
    public static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** An intent for a screen of the app. */
    public static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Opens an activity as Android does: one that finishes in onCreate is not started or resumed.
     */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return start(type, intent).get();
    }

    /** Opens a screen with a plain intent. */
    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, intent(type));
    }

    /** As launch(), for a test that takes the screen through its later stages itself. */
    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        return controller;
    }

    /**
     * Taps a view as a fresh tap and lets ButterKnife's click debouncing reset. AntiShake drops a
     * second tap on the same id within a second of wall-clock time, across tests too: its memory of
     * earlier taps is dropped first.
     */
    public static void click(View view) {
        try {
            Field queue = AntiShake.class.getDeclaredField("queue");
            queue.setAccessible(true);
            queue.set(null, new LimitQueue<>(20));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types the text into the screen's field. */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The text of the screen's view with that id. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The dialog of the DialogFragment of that type (shown with its class name as tag), or null. */
    public static Dialog dialog(FragmentActivity screen, Class<? extends DialogFragment> type) {
        DialogFragment f = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(type.getName());
        return f == null ? null : f.getDialog();
    }

    /** Waits for the screen to show the DialogFragment of that type and returns its dialog. */
    public static Dialog awaitDialog(FragmentActivity screen, Class<? extends DialogFragment> type) {
        assertTrue(type.getSimpleName() + " not shown", await(() -> dialog(screen, type) != null));
        return dialog(screen, type);
    }

    /** The text of the latest toast (ToastUtil shows it in its own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.tv_toast_message)).getText().toString();
    }

    /** One line per view that has an id: its name, type and text. */
    public static String describe(View view) {
        StringBuilder out = new StringBuilder();
        describe(view, out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            out.append(view.getResources().getResourceEntryName(view.getId())).append(" [")
                    .append(view.getClass().getSimpleName()).append(']');
            if (view instanceof TextView) {
                out.append(" \"").append(((TextView) view).getText()).append('"');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
