/*
 * Robolectric tests drive the account screens against backend state held by BackendServer.state(),
 * which the tests read and change directly. setUp snapshots the seeded courier's fields, tests
 * change them to set up a case, and restoreCourier writes them back, so each test starts from the
 * same courier record. Helpers build whole flows. loginWith and openRegister launch the screens.
 * pick drives a picker and hands its result back with receiveResult. requestSms answers the image
 * captcha with the backend's last captcha, and the SMS code is then read from the backend's log.
 * Each asynchronous answer is awaited with TestSupport.await before toasts, dialogs, started
 * activities or backend fields are checked.
 */
package com.obberel.kdyapp.business.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.TestSupport;
import com.obberel.kdyapp.business.account.ui.activity.AuthenticateCompanyActivity;
import com.obberel.kdyapp.business.account.ui.activity.AuthenticateOkActivity;
import com.obberel.kdyapp.business.account.ui.activity.CompanyActivity;
import com.obberel.kdyapp.business.account.ui.activity.LoginActivity;
import com.obberel.kdyapp.business.account.ui.activity.PostalCourierAuthenticateActivity;
import com.obberel.kdyapp.business.account.ui.activity.RegionActivity;
import com.obberel.kdyapp.business.account.ui.activity.RegisterActivity;
import com.obberel.kdyapp.business.account.ui.activity.UserDetailActivity;
import com.obberel.kdyapp.business.account.ui.activity.VerifyMobileActivity;
import com.obberel.kdyapp.business.account.ui.activity.VerifyUserActivity;
import com.obberel.kdyapp.business.account.ui.activity.VerifyUserOkActivity;
import com.obberel.kdyapp.business.account.ui.widget.CompanyWidget;
import com.obberel.kdyapp.business.account.ui.widget.RegionWidget;
import com.obberel.kdyapp.business.main.ui.activity.MainActivity;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.dialog.CommonDialog;
import com.obberel.kdyapp.common.dialog.ImageCheckCodeDialog;
import com.obberel.kdyapp.common.widget.InputWidget;
import com.obberel.kdyapp.utility.CommonDefine;

import static com.obberel.kdyapp.TestSupport.assertOpens;
import static com.obberel.kdyapp.TestSupport.awaitDialog;
import static com.obberel.kdyapp.TestSupport.dialog;
import static com.obberel.kdyapp.TestSupport.text;
import static com.obberel.kdyapp.TestSupport.toast;
import static com.obberel.kdyapp.TestSupport.type;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import server.State;

/** Account jobs: sign in, register, pickers, profile and the verifications. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The courier record from TestSupport.courier(). Assertions read fields the app's requests
     * changed (for example companyId becoming "1002"), so it is the object the backend updates.
     */
    private State.User courier;
    /**
     * Snapshot in a fixed order: 0 companyId, 1 districtId, 2 verifyStatus, 3 confirmStatus, 4
     * name, 5 certNo. restoreCourier relies on these indices, and the real-name test reads indices
     * 4 and 5 as the seeded name and certificate number.
     */
    private String[] saved;
    /**
     * A shallow copy: the list is new but its maps are the same objects, so only which entries the
     * list holds is preserved.
     */
    private List<Map<String, String>> savedStaff;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        courier = TestSupport.courier();
        // The array order must match the indices restoreCourier and the real-name test use.
        saved = new String[]{courier.companyId, courier.districtId, courier.verifyStatus, courier.confirmStatus,
                courier.name, courier.certNo};
        savedStaff = new ArrayList<>(courier.staffInfo);
    }

    /**
     * Runs after every test, failed ones included, so edits such as an empty districtId or
     * companyId "1006" do not carry over into the next test.
     */
    @After
    public void restoreCourier() {
        courier.companyId = saved[0];
        courier.districtId = saved[1];
        courier.verifyStatus = saved[2];
        courier.confirmStatus = saved[3];
        courier.name = saved[4];
        courier.certNo = saved[5];
        courier.staffInfo = savedStaff;
    }

    // ---- sign in ----

    private LoginActivity loginWith(String phone, String password) {
        // Clears any session an earlier test left, so the outcome depends only on the credentials
        // typed here.
        GlobalData.getInstance().logout();
        LoginActivity login = TestSupport.launch(LoginActivity.class,
                new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        type(login, R.id.edit_text_login_name, phone);
        type(login, R.id.edit_text_login_password, password);
        // Ticks the agreement, without which sign-in answers with a toast instead of sending (the
        // last step of signInChecksItsFieldsBeforeSending relies on this).
        TestSupport.click(login.findViewById(R.id.linear_layout_agreement));
        TestSupport.click(login.findViewById(R.id.button_login));
        return login;
    }

    @Test
    public void signInOpensHomeWithCourierData() {
        LoginActivity login = loginWith(TestSupport.COURIER_PHONE, TestSupport.COURIER_PASSWORD);
        // Waits for the started intent, because the login answer arrives asynchronously.
        Intent next = TestSupport.awaitNextActivity(login);
        assertOpens(MainActivity.class, next);
        assertTrue(login.isFinishing());
        MainActivity main = TestSupport.launch(MainActivity.class, next);
        TextView name = main.findViewById(R.id.text_view_real_name);
        // The real name is filled in only after the profile request returns, so the check is
        // polled rather than made once.
        assertTrue(TestSupport.await(() -> courier.name.equals(name.getText().toString())));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        // A password other than the courier's yields the server's error toast, and the login
        // screen stays open.
        LoginActivity login = loginWith(TestSupport.COURIER_PHONE, "654321");
        assertTrue(TestSupport.await(() -> "用户名或密码错误".equals(toast())));
        assertFalse(login.isFinishing());
    }

    @Test
    public void unknownPhoneLeadsToRegistration() {
        // A phone with no account gets a notice dialog, and confirming it starts RegisterActivity.
        LoginActivity login = loginWith("13899990000", "123456");
        Dialog notice = awaitDialog(login, CommonDialog.class);
        assertEquals("该手机号未注册，请先注册", text(notice, R.id.text_view_dialog_notice));
        TestSupport.click(notice.findViewById(R.id.button_dialog_confirm));
        assertOpens(RegisterActivity.class, Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signInChecksItsFieldsBeforeSending() {
        // An empty phone sends nothing: no answer, no toast, the screen stays.
        LoginActivity login = loginWith("", TestSupport.COURIER_PASSWORD);
        // Gives any request 1.5 s to answer, so the null checks below show that nothing was sent
        // rather than that nothing had arrived yet.
        TestSupport.idle(1500);
        assertNull(toast());
        assertNull(dialog(login, CommonDialog.class));
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // A short password keeps the button disabled.
        type(login, R.id.edit_text_login_name, TestSupport.COURIER_PHONE);
        type(login, R.id.edit_text_login_password, "12345");
        // Five characters keep the button disabled; the sixth character below enables it.
        assertFalse(login.findViewById(R.id.button_login).isEnabled());
        type(login, R.id.edit_text_login_password, "123456");
        assertTrue(login.findViewById(R.id.button_login).isEnabled());
        // Without the agreement ticked (it was ticked once above, this unticks it) the toast asks for it.
        TestSupport.click(login.findViewById(R.id.linear_layout_agreement));
        TestSupport.click(login.findViewById(R.id.button_login));
        assertEquals("请阅读并同意《示例快递员服务协议》和《隐私协议》", toast());
    }

    // ---- register, company picker, region picker ----

    private RegisterActivity openRegister() {
        // Logs out first so LoginActivity is shown, and its register button starts the
        // RegisterActivity intent launched below.
        GlobalData.getInstance().logout();
        LoginActivity login = TestSupport.launch(LoginActivity.class, null);
        TestSupport.click(login.findViewById(R.id.button_register));
        return TestSupport.launch(RegisterActivity.class, Shadows.shadowOf(login).getNextStartedActivity());
    }

    /** Taps the numeric-id row, picks the named company, hands the result back to the caller. */
    private void pickCompany(Activity caller, String name) {
        // The tap starts CompanyActivity, which pick then takes off the caller's queue and drives.
        TestSupport.click(caller.findViewById(2131297379));
        pick(caller, CompanyActivity.class, name);
    }

    /**
     * Opens the picker the caller started, taps the rows with these names in turn, returns the result.
     * Its start is taken off the list, so that a later wait for the next screen does not find it.
     */
    private void pick(Activity caller, Class<? extends Activity> picker, String... names) {
        Intent request = Shadows.shadowOf(caller).getNextStartedActivity();
        assertOpens(picker, request);
        Activity screen = TestSupport.launch(picker, request);
        // Any picker other than CompanyActivity is read as the region picker and searched in the
        // region list.
        ViewGroup list = screen.findViewById(picker == CompanyActivity.class
                ? R.id.layout_company_list_items : R.id.layout_region_list_items);
        for (String name : names) {
            // Rows load asynchronously, so each name is awaited before its tap. In the region
            // picker each tap drills down one level, province then city then district.
            assertTrue(TestSupport.await(() -> row(list, name) != null));
            TestSupport.click(row(list, name));
        }
        // The last tap is expected to finish the picker with its result set.
        assertTrue(screen.isFinishing());
        // Robolectric does not hand results back on its own, so the picker's result code and
        // intent are passed to the caller here.
        Shadows.shadowOf(caller).receiveResult(request, Shadows.shadowOf(screen).getResultCode(),
                Shadows.shadowOf(screen).getResultIntent());
    }

    @Test
    public void companyPickerReturnsItsChoice() {
        RegisterActivity register = openRegister();
        pickCompany(register, "中通快递");
        assertEquals("中通快递", text(register, R.id.text_view_company_name));
    }

    @Test
    public void regionPickerDrillsDownToDistrict() {
        RegisterActivity register = openRegister();
        TestSupport.click(register.findViewById(2131297380));
        // peek leaves the intent queued, so pick can still take it next; the request must carry
        // the category extra "3,6".
        assertEquals("3,6", Shadows.shadowOf(register).peekNextStartedActivityForResult().intent.getStringExtra("category"));
        pick(register, RegionActivity.class, "广东省", "深圳市", "福田区");
        // The shown text is province and city joined, then a space, then the district: 广东省 + 深圳市 +
        // " " + 福田区.
        assertEquals("广东省深圳市 福田区", text(register, R.id.text_view_region_name));
    }

    /** Fills the register form up to the SMS code, which comes from the stand-in's log. */
    private RegisterActivity fillRegister(String phone, String password) {
        RegisterActivity register = openRegister();
        type(register, R.id.edit_text_login_name, phone);
        type(register, R.id.edit_text_login_password, password);
        // The SMS code exists in the backend log only after requestSms has seen the success toast.
        requestSms(register);
        type(register, R.id.edit_text_check_code, BackendServer.state().lastSmsCode(phone));
        pickCompany(register, "圆通速递");
        TestSupport.click(register.findViewById(2131297380));
        pick(register, RegionActivity.class, "广东省", "广州市", "天河区");
        // The agreement is ticked last, leaving the register button ready for the caller to tap.
        TestSupport.click(register.findViewById(R.id.linear_layout_agreement));
        return register;
    }

    /** Taps "send code", answers the image captcha with the code the stand-in logged. */
    private void requestSms(FragmentActivity screen) {
        TestSupport.click(screen.findViewById(R.id.button_send_check_code));
        Dialog captcha = awaitDialog(screen, ImageCheckCodeDialog.class);
        assertNotNull(((ImageView) captcha.findViewById(R.id.img_check_code_dialog_code_image)).getDrawable());
        // A tap on the picture fetches a new captcha; only the new code is accepted with it.
        ImageCheckCodeDialog shown = (ImageCheckCodeDialog) screen.getSupportFragmentManager()
                .findFragmentByTag(ImageCheckCodeDialog.class.getName());
        // Records the captcha id before the refresh, so the await below can tell when the new
        // captcha has arrived.
        String first = shown.getCheckCodeId();
        TestSupport.click(captcha.findViewById(R.id.img_check_code_dialog_code_lay));
        // Until the id changes, lastCaptcha() could still return the old code, which is no longer
        // accepted with the new id.
        assertTrue(TestSupport.await(() -> !first.equals(shown.getCheckCodeId())));
        ((EditText) captcha.findViewById(R.id.img_check_code_dialog_code_edit)).setText(BackendServer.state().lastCaptcha());
        TestSupport.click(captcha.findViewById(R.id.img_check_code_dialog_confirm));
        assertTrue(TestSupport.await(() -> "验证码发送成功".equals(toast())));
    }

    @Test
    public void registerSignsTheNewCourierIn() {
        // Builds an 11-digit phone from "137" and the last eight digits of nanoTime, zero-padded
        // (for example 12345 gives "13700012345"), so runs are unlikely to collide with a user
        // registered earlier.
        String phone = "137" + String.format("%08d", System.nanoTime() % 100_000_000);
        RegisterActivity register = fillRegister(phone, "246802");
        assertTrue(register.findViewById(R.id.button_register).isEnabled());
        TestSupport.click(register.findViewById(R.id.button_register));
        Intent next = TestSupport.awaitNextActivity(register);
        assertOpens(MainActivity.class, next);
        assertEquals(phone, GlobalData.getInstance().getUserInfo().getLoginName());
        // These are the ids the backend stores for the company and district chosen in
        // fillRegister.
        assertEquals("1003", GlobalData.getInstance().getUserInfo().getCompanyId());
        assertEquals("440106", GlobalData.getInstance().getUserInfo().getDistrictId());
    }

    @Test
    public void registerRefusesBadPasswordAndWrongSmsCode() {
        String phone = "136" + String.format("%08d", System.nanoTime() % 100_000_000);
        RegisterActivity register = fillRegister(phone, "24680a");
        // A five-character password keeps register off when its field loses focus.
        type(register, R.id.edit_text_login_password, "24680");
        register.findViewById(R.id.edit_text_login_password).requestFocus();
        register.findViewById(R.id.edit_text_check_code).requestFocus();
        assertFalse(register.findViewById(R.id.button_register).isEnabled());
        // Six characters pass the length check but fail the format check on submit, which produces
        // the format toast.
        type(register, R.id.edit_text_login_password, "24680a");
        TestSupport.click(register.findViewById(R.id.button_register));
        assertEquals("密码格式错误", toast());
        type(register, R.id.edit_text_login_password, "246802");
        // Chooses a code that cannot match: "111111" if the real code is "000000", otherwise
        // "000000".
        type(register, R.id.edit_text_check_code, "000000".equals(BackendServer.state().lastSmsCode(phone)) ? "111111" : "000000");
        TestSupport.click(register.findViewById(R.id.button_register));
        assertTrue(TestSupport.await(() -> "短信验证码错误".equals(toast())));
        assertFalse(register.isFinishing());
        // Neither refusal may leave a user with this phone in the backend.
        assertTrue(BackendServer.state().users.stream().noneMatch(u -> phone.equals(u.loginName)));
    }

    // ---- profile ----

    @Test
    public void profileChangesCompanyAndOffersStaffVerification() {
        TestSupport.signIn();
        UserDetailActivity detail = TestSupport.launch(UserDetailActivity.class, null);
        // The region line shows the seeded district as city·district.
        assertEquals("深圳市·南山区", text(detail, R.id.text_view_region_name));
        // The modify button starts the company picker that pick drives next.
        TestSupport.click(detail.findViewById(R.id.button_modify));
        pick(detail, CompanyActivity.class, "中通快递");
        // After the company change a dialog offers staff verification; by then the backend already
        // holds the new company id.
        Dialog staff = awaitDialog(detail, CommonDialog.class);
        assertEquals("中通快递", text(detail, R.id.text_view_company_name));
        assertEquals("1002", courier.companyId);
        TestSupport.click(staff.findViewById(R.id.button_dialog_confirm));
        assertOpens(AuthenticateCompanyActivity.class, Shadows.shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void profileWithoutDistrictPicksOne() {
        // Set before signIn so the signed-in profile has no district and the placeholder 请完善 is
        // shown.
        courier.districtId = "";
        TestSupport.signIn();
        UserDetailActivity detail = TestSupport.launch(UserDetailActivity.class, null);
        assertEquals("请完善", text(detail, R.id.text_view_region_name));
        TestSupport.click(detail.findViewById(R.id.linear_layout_region_name));
        pick(detail, RegionActivity.class, "广东省", "深圳市", "宝安区");
        // Polled because the region text is updated only after the save request returns.
        assertTrue(TestSupport.await(() -> "深圳市·宝安区".equals(text(detail, R.id.text_view_region_name))));
        assertEquals("440306", courier.districtId);
    }

    // ---- staff verification, postal courier ----

    private AuthenticateCompanyActivity openStaffForm() {
        // Set before signIn so the signed-in user is unconfirmed when the form opens.
        courier.confirmStatus = "0";
        TestSupport.signIn();
        AuthenticateCompanyActivity form = TestSupport.launch(AuthenticateCompanyActivity.class, null);
        ViewGroup inputs = form.findViewById(R.id.layout_input_area);
        // The form builds one input per entry of the backend's staffFields, so it is ready once
        // the two counts match.
        assertTrue(TestSupport.await(() -> inputs.getChildCount() == BackendServer.state().staffFields.size()));
        return form;
    }

    @Test
    public void staffVerificationPasses() {
        AuthenticateCompanyActivity form = openStaffForm();
        // The first input is expected to be the work-number field, checked by its key name.
        InputWidget workNo = (InputWidget) ((ViewGroup) form.findViewById(R.id.layout_input_area)).getChildAt(0);
        assertEquals("工号", workNo.getKeyName());
        ((EditText) workNo.findViewById(R.id.edit_text_input_value)).setText("SF0009");
        TestSupport.click(form.findViewById(R.id.button_submit));
        Intent next = TestSupport.awaitNextActivity(form);
        assertOpens(AuthenticateOkActivity.class, next);
        // After submit the confirm status is "2" on the backend and, below, in the signed-in
        // user's info.
        assertEquals("2", courier.confirmStatus);
        assertEquals("SF0009", courier.staffInfo.get(0).get("fieldValue"));
        assertEquals("2", GlobalData.getInstance().getUserInfo().getConfirmStatus());
        AuthenticateOkActivity ok = TestSupport.launch(AuthenticateOkActivity.class, next);
        assertEquals("顺丰速运快递员身份核实已通过", text(ok, R.id.text_view_notice_title));
        TestSupport.click(ok.findViewById(R.id.button_confirm));
        assertTrue(ok.isFinishing());
    }

    @Test
    public void staffVerificationNeedsRequiredField() {
        AuthenticateCompanyActivity form = openStaffForm();
        // Submitting with the required work number empty gives a toast naming the field, and the
        // status stays "0".
        TestSupport.click(form.findViewById(R.id.button_submit));
        assertEquals("请输入工号", toast());
        assertEquals("0", courier.confirmStatus);
    }

    @Test
    public void postalCourierIsVerified() {
        // With this company id the postal screen shows the authenticated label and hides the
        // unverified one.
        courier.companyId = "1006";
        TestSupport.signIn();
        PostalCourierAuthenticateActivity postal = TestSupport.launch(PostalCourierAuthenticateActivity.class, null);
        assertTrue(TestSupport.await(() -> postal.findViewById(R.id.text_view_authenticated).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, postal.findViewById(R.id.text_view_unverified).getVisibility());
    }

    // ---- real-name verification, reached from the certVerify prompt ----

    @Test
    public void realNameVerificationFromPermissionPrompt() {
        // Set before signIn so the recharge entry is gated behind real-name verification.
        courier.verifyStatus = "0";
        TestSupport.signIn();
        MainActivity main = TestSupport.launch(MainActivity.class, null);
        // A gated tap (recharge is a certVerify page) prompts once the authorities have arrived.
        View recharge = main.findViewById(R.id.linear_layout_recharge);
        // Taps only while no dialog is shown and retries each round, because taps made before the
        // authorities arrive open nothing.
        assertTrue(TestSupport.await(() -> {
            if (dialog(main, CommonDialog.class) == null) {
                TestSupport.click(recharge);
            }
            return dialog(main, CommonDialog.class) != null;
        }));
        Dialog prompt = dialog(main, CommonDialog.class);
        assertEquals("该功能需要先完成实名认证", text(prompt, R.id.text_view_dialog_notice));
        TestSupport.click(prompt.findViewById(R.id.button_dialog_confirm));
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertOpens(VerifyUserActivity.class, next);

        VerifyUserActivity verify = TestSupport.launch(VerifyUserActivity.class, next);
        // The seeded name and certificate number, read from the snapshot, are the values the
        // backend accepts.
        type(verify, R.id.edit_text_real_name, saved[4]);
        type(verify, R.id.edit_text_id, saved[5]);
        TestSupport.click(verify.findViewById(R.id.button_confirm));
        next = TestSupport.awaitNextActivity(verify);
        assertOpens(VerifyUserOkActivity.class, next);
        // A successful verification sets the courier's verifyStatus to "2".
        assertEquals("2", courier.verifyStatus);
        VerifyUserOkActivity ok = TestSupport.launch(VerifyUserOkActivity.class, next);
        assertEquals("实名认证成功", text(ok, R.id.text_view_notice));
        // postmanAudit is off in the seed, so confirming goes back to the home screen.
        TestSupport.click(ok.findViewById(R.id.button_confirm));
        assertOpens(MainActivity.class, Shadows.shadowOf(ok).getNextStartedActivity());
    }

    // ---- verify my mobile ----

    private VerifyMobileActivity verifyMobileWith(boolean rightCode) {
        TestSupport.signIn();
        VerifyMobileActivity verify = TestSupport.launch(VerifyMobileActivity.class, null);
        // The mobile field comes prefilled with the courier's phone, and the SMS code below is
        // looked up for that same phone.
        assertEquals(courier.tel, text(verify, R.id.edit_text_mobile));
        requestSms(verify);
        String code = BackendServer.state().lastSmsCode(courier.tel);
        // A wrong code is chosen as in the register test, so it never equals the real one.
        type(verify, R.id.edit_text_check_code, rightCode ? code : "000000".equals(code) ? "111111" : "000000");
        TestSupport.click(verify.findViewById(R.id.button_confirm));
        return verify;
    }

    @Test
    public void verifyMobileBySms() {
        VerifyMobileActivity verify = verifyMobileWith(true);
        // On a correct code the screen finishes with the result code checked below.
        assertTrue(TestSupport.await(verify::isFinishing));
        assertEquals(CommonDefine.RESULT_ACTIVITY_OK, Shadows.shadowOf(verify).getResultCode());
    }

    @Test
    public void verifyMobileRefusesWrongCode() {
        VerifyMobileActivity verify = verifyMobileWith(false);
        assertTrue(TestSupport.await(() -> "短信验证码错误".equals(toast())));
        // A wrong code gives the toast and the screen stays open.
        assertFalse(verify.isFinishing());
    }

    // ---- helpers ----

    /** The picker row (company or region) showing this name. */
    private static View row(ViewGroup list, String name) {
        // Scans only the direct children of the list and returns the first company or region
        // widget whose name label equals the name exactly. It returns null when there is none,
        // which pick's await reads as not loaded yet.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            TextView label = v.findViewById(R.id.text_view_name);
            if ((v instanceof CompanyWidget || v instanceof RegionWidget) && label != null
                    && name.equals(label.getText().toString())) {
                return v;
            }
        }
        return null;
    }
}
