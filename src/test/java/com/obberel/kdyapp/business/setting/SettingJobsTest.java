/*
 * Robolectric tests of the account-setting flows, run against BackendServer, whose state the tests
 * read and change directly: resetting a forgotten password, the ways a reset is refused, signing
 * out from the settings page, and the crash handler. Each test starts signed in through setUp.
 * Screens are driven with TestSupport's launch, click, type and await helpers. Results are checked
 * both on the UI (toasts, finishing activities, next intents) and on the server state: the courier
 * record, and the SMS code and captcha the server last issued. The successful reset changes the
 * courier's stored password and puts it back in a finally block, so COURIER_PASSWORD still signs
 * in afterwards.
 */
package com.obberel.kdyapp.business.setting;

import static com.obberel.kdyapp.TestSupport.assertOpens;
import static com.obberel.kdyapp.TestSupport.awaitDialog;
import static com.obberel.kdyapp.TestSupport.toast;
import static com.obberel.kdyapp.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.TestSupport;
import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.account.ui.activity.LoginActivity;
import com.obberel.kdyapp.business.main.ui.activity.MainActivity;
import com.obberel.kdyapp.business.setting.ui.activity.ForgotPasswordActivity;
import com.obberel.kdyapp.business.setting.ui.activity.SettingActivity;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.dialog.ImageCheckCodeDialog;
import com.obberel.kdyapp.exception.UncaughtCrashHandler;
import com.obberel.kdyapp.network.http.RetrofitHelper;
import com.obberel.kdyapp.network.http.service.MQTTService;
import com.obberel.kdyapp.utility.MD5Helper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    @Before
    public void setUp() {
        // Every test begins signed in; the reset test calls logout itself so that it starts from
        // the signed-out sign-in screen.
        TestSupport.signIn();
    }

    /** A forgotten password is reset from the sign-in screen: captcha, SMS code and the new password twice; only the new one signs in. */
    @Test
    public void forgottenPasswordIsReset() {
        String phone = TestSupport.COURIER_PHONE;
        GlobalData.getInstance().logout();
        LoginActivity login = TestSupport.launch(LoginActivity.class, null);
        TestSupport.click(login.findViewById(R.id.button_forgot_password));
        // Robolectric only records the activity a click starts, so the intent is taken with
        // awaitNextActivity and launched by hand; the same pattern is used for every screen change
        // below.
        ForgotPasswordActivity forgot = TestSupport.launch(ForgotPasswordActivity.class, TestSupport.awaitNextActivity(login));
        try {
            type(forgot, R.id.edit_text_login_name, phone);
            // The identity function types the captcha exactly as the server issued it, so the
            // server accepts it and sends the SMS code.
            answerCaptcha(forgot, captcha -> captcha);
            assertTrue(TestSupport.await(() -> "验证码发送成功".equals(toast())));

            type(forgot, R.id.edit_text_login_password, "654321");
            type(forgot, R.id.edit_text_login_password_2, "654321");
            // The SMS code is read back from the server's state for this phone number.
            type(forgot, R.id.edit_text_check_code, BackendServer.state().lastSmsCode(phone));
            TestSupport.click(forgot.findViewById(R.id.button_password_save));
            assertTrue(TestSupport.await(() -> "修改成功".equals(toast())));
            assertTrue(forgot.isFinishing());

            // After the reset, the old password no longer gets code 0 and the new one does.
            assertEquals("3001", TestSupport.login(phone, TestSupport.COURIER_PASSWORD).getCode());
            assertEquals("0", TestSupport.login(phone, "654321").getCode());
        } finally {
            // Restores the server's stored hash, the lowercase MD5 of the known password, even
            // when an assertion above failed, so later sign-ins with COURIER_PASSWORD keep
            // working.
            TestSupport.courier().password = MD5Helper.toMD5(TestSupport.COURIER_PASSWORD).toLowerCase();
        }
    }

    /** Password reset rules: a wrong captcha sends no SMS; save needs six digits twice, equal; a wrong SMS code changes nothing. */
    @Test
    public void resetRejectsWrongCaptchaMismatchAndWrongSmsCode() {
        String phone = TestSupport.COURIER_PHONE;
        ForgotPasswordActivity forgot = TestSupport.launch(ForgotPasswordActivity.class);
        type(forgot, R.id.edit_text_login_name, phone);
        // The answer always differs from the issued captcha: 1111 if the server issued 0000,
        // otherwise 0000.
        answerCaptcha(forgot, captcha -> "0000".equals(captcha) ? "1111" : "0000");
        assertTrue(TestSupport.await(() -> "图形验证码错误".equals(toast())));

        // A check code is present, yet five-digit passwords still leave save disabled.
        type(forgot, R.id.edit_text_check_code, "000000");
        type(forgot, R.id.edit_text_login_password, "65432");
        type(forgot, R.id.edit_text_login_password_2, "65432");
        assertFalse(forgot.findViewById(R.id.button_password_save).isEnabled());
        // Six digits each but different: save is enabled, and the click is refused on the screen
        // at once, which is why the toast is read without await.
        type(forgot, R.id.edit_text_login_password, "654321");
        type(forgot, R.id.edit_text_login_password_2, "654320");
        TestSupport.click(forgot.findViewById(R.id.button_password_save));
        assertEquals("两次密码不一致", toast());
        // Once the two passwords match, the request reaches the server, which rejects the typed
        // 000000 SMS code.
        type(forgot, R.id.edit_text_login_password_2, "654321");
        TestSupport.click(forgot.findViewById(R.id.button_password_save));
        assertTrue(TestSupport.await(() -> "短信验证码错误".equals(toast())));
        assertFalse(forgot.isFinishing());
        // The original password still signs in, so the refused reset changed nothing on the
        // server.
        assertEquals("0", TestSupport.login(phone, TestSupport.COURIER_PASSWORD).getCode());
    }

    /** Mine tab, settings, sign out through DELETE /logout; the session ends and LoginActivity opens. */
    @Test
    public void signOutFromSettings() {
        // Saved before sign-out so the server can be asked afterwards whether this token still
        // works.
        String longToken = GlobalData.getInstance().getLongToken().getToken();
        MainActivity main = TestSupport.launch(MainActivity.class, null);
        TestSupport.click(main.findViewById(R.id.button_main_my_info));
        assertTrue(TestSupport.await(() -> main.findViewById(R.id.layout_setting_item) != null));
        TestSupport.click(main.findViewById(R.id.layout_setting_item));
        SettingActivity setting = TestSupport.launch(SettingActivity.class, TestSupport.awaitNextActivity(main));
        // A push device is registered on the server so the test can see the login screen unbind
        // it.
        TestSupport.courier().devices.put("1", "getui-device");

        TestSupport.click(setting.findViewById(R.id.button_logout));
        Intent next = TestSupport.awaitNextActivity(setting);
        assertOpens(LoginActivity.class, next);
        assertTrue(setting.isFinishing());
        // the login screen ends the session: it unbinds this device's push tokens, then clears the login
        TestSupport.launch(LoginActivity.class, next);
        assertTrue(TestSupport.await(() -> TestSupport.courier().devices.isEmpty()));
        assertTrue(GlobalData.getInstance().getLongToken().getToken().isEmpty());
        // the server no longer knows the long token
        assertEquals(401, newAccessToken(longToken).code());
    }

    /** Crash handler: an uncaught exception stops the MQTT service (event 17) and is written to a crash file. */
    @Test
    public void uncaughtExceptionIsWrittenAndStopsMqtt() throws Exception {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The app installs UncaughtCrashHandler as the default handler, so the test calls it
        // directly instead of crashing a thread.
        assertSame(UncaughtCrashHandler.getInstance(), handler);
        // A created MQTTService; its shadow records whether it stopped itself when the handler
        // ran.
        MQTTService mqtt = Robolectric.buildService(MQTTService.class).create().get();
        // Robolectric reports external storage as removed; on a device it is mounted. (Robolectric also adds
        // the instance field __robo_data__ to Build: collectDeviceInfo's Field.get(null) on it throws an NPE
        // that its per-field catch skips; on a device every Build field is static.)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);

        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom at the locker"));

        assertTrue(shadowOf(mqtt).isStoppedBySelf());
        // Only files ending in -crash.txt count, and exactly one must exist, so no file or a
        // second file fails the test.
        File[] files = dir.listFiles((d, name) -> name.endsWith("-crash.txt"));
        assertNotNull(files);
        assertEquals(1, files.length);
        String text = new String(Files.readAllBytes(files[0].toPath()), "UTF-8");
        assertTrue(text.contains("java.lang.IllegalStateException: boom at the locker"));
        // MODEL= shows that device fields from Build were written alongside the stack trace.
        assertTrue(text.contains("MODEL="));
    }

    /** Taps send code, types in the captcha dialog the answer made from the stand-in's code, and confirms. */
    private static void answerCaptcha(ForgotPasswordActivity forgot, UnaryOperator<String> answer) {
        // Tapping send code first opens the image captcha dialog; the SMS request goes out only
        // after the dialog is confirmed.
        TestSupport.click(forgot.findViewById(R.id.button_send_check_code));
        Dialog captcha = awaitDialog(forgot, ImageCheckCodeDialog.class);
        ((EditText) captcha.findViewById(R.id.img_check_code_dialog_code_edit)).setText(answer.apply(BackendServer.state().lastCaptcha()));
        TestSupport.click(captcha.findViewById(R.id.img_check_code_dialog_confirm));
    }

    /**
     * Calls the access-token endpoint synchronously with the given long token and returns the raw
     * Retrofit response, so the caller can check the HTTP status instead of a parsed body. An
     * IOException becomes an AssertionError, which fails the test without needing a throws clause.
     */
    private static retrofit2.Response<?> newAccessToken(String longToken) {
        Map<String, String> map = new HashMap<>();
        map.put("token", longToken);
        try {
            return RetrofitHelper.getInstance().getUserService().getAccessToken(new BaseModal().createRequestBody(map)).execute();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
