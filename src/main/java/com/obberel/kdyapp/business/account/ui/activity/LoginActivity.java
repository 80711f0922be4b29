/*
 * Runs the sign-in screen. initView unbinds the device token through the presenter and logs out
 * the global session, so the screen always starts signed out. The two input fields decide whether
 * the login button is enabled. A click hashes the password with MD5 and passes it to the
 * presenter. The presenter's callbacks store the login in GlobalData, may prompt the user to turn
 * on notifications, and open MainActivity. Agreement acceptance is a local flag, toggled by the
 * agreement row, that must be set before any login request goes out.
 */
package com.obberel.kdyapp.business.account.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseActivity;
import com.obberel.kdyapp.business.account.http.bean.LoginBean;
import com.obberel.kdyapp.business.account.presenter.LoginPresenter;
import com.obberel.kdyapp.business.account.presenter.impl.LoginPresenterImpl;
import com.obberel.kdyapp.business.account.ui.view.LoginView;
import com.obberel.kdyapp.business.main.ui.activity.CommonAgreementActivity;
import com.obberel.kdyapp.business.main.ui.activity.MainActivity;
import com.obberel.kdyapp.business.setting.ui.activity.ForgotPasswordActivity;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.dialog.CommonDialog;
import com.obberel.kdyapp.utility.CommonDefine;
import com.obberel.kdyapp.utility.CommonUtils;
import com.obberel.kdyapp.utility.ForceUpdateUtils;
import com.obberel.kdyapp.utility.MD5Helper;
import com.obberel.kdyapp.utility.NotificationUtils;
import com.obberel.kdyapp.utility.ResponseDefine;
import com.obberel.kdyapp.utility.ToastUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements LoginView {

    @BindView(R.id.constraint_layout)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.edit_text_login_name)
    EditText mEditLoginName;
    @BindView(R.id.edit_text_login_password)
    EditText mEditPassword;
    @BindView(R.id.button_login)
    Button mButtonLogin;
    @BindView(R.id.image_select)
    ImageView mImageSelect;

    private LoginPresenter mLoginPresenter = new LoginPresenterImpl(this);
    /**
     * Starts false on every new instance, so the agreement must be ticked again after the activity
     * is recreated.
     */
    private boolean isISAgreeAgreement = false;

    @Override
    public void initView() {
        transparencyBar();
        statusBarLightMode();
        setContentView(R.layout.activity_login);
        setBaseResponse(mLoginPresenter);

        // Token unbinding and logout run on every initView, before the user can try a login.
        mLoginPresenter.unBindUserDeviceToken();

        GlobalData.getInstance().logout();
    }

    @OnClick(R.id.button_login)
    public void onLoginClick() {

        String name = mEditLoginName.getText().toString();
        String pwd = mEditPassword.getText().toString();
        // The keyboard is hidden before validation, so it closes even when the click is rejected.
        CommonUtils.hideInput(this, mButtonLogin);
        // An empty name or password returns without any message. The button is disabled for empty
        // fields anyway, so these checks only guard other callers.
        if (StringUtils.isEmpty(name)) {
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            return;
        }
        if (!isISAgreeAgreement) {
            ToastUtil.showToast("请阅读并同意《示例快递员服务协议》和《隐私协议》");
            return;
        }
        // Only the MD5 hash of the password leaves this method, and the third login argument is an
        // empty string.
        String pwdmd5 = MD5Helper.toMD5(pwd);
        mLoginPresenter.login(name, pwdmd5, "");
    }

    @Override
    public void onInitWork() {
        // Draws the unchecked box to match the initial flag, then asks for the minimum app
        // version; the presenter answers through onGetAppMinVersion.
        setISAgreeAgreement(isISAgreeAgreement);
        mLoginPresenter.getMinVersionCode();
    }

    @OnClick({R.id.button_forgot_password, R.id.button_register, R.id.button_service, R.id.button_policy})
    public void onButtonClick(View view) {

        Intent intent = null;
        // Each of the four bound ids picks its target screen; any other id leaves intent null, and
        // nothing starts.
        if (R.id.button_forgot_password == view.getId()) {

            intent = new Intent(this, ForgotPasswordActivity.class);
        } else if (R.id.button_register == view.getId()) {

            intent = new Intent(this, RegisterActivity.class);
        } else if (R.id.button_service == view.getId()) {

            intent = new Intent(this, CommonAgreementActivity.class);
            intent.putExtra("title", "服务条款");
            intent.putExtra("url", "https://image.vendor.example/statics/kdyapp/service.html");
        } else if (R.id.button_policy == view.getId()) {

            intent = new Intent(this, CommonAgreementActivity.class);
            intent.putExtra("title", "隐私政策");
            intent.putExtra("url", "https://image.vendor.example/statics/kdyapp/privacy.html");
        }
        if (null != intent) {
            startActivity(intent);
        }
    }

    @OnClick({R.id.linear_layout_agreement})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.linear_layout_agreement) {
            // Flips the flag and redraws the checkbox so the image always matches the flag.
            if (isISAgreeAgreement) {
                isISAgreeAgreement = false;
                setISAgreeAgreement(false);
            } else {
                isISAgreeAgreement = true;
                setISAgreeAgreement(true);
            }
        }
    }

    /**
     * Bound to both fields, so a change in either one re-evaluates both lengths; the callback's
     * own arguments are ignored.
     */
    @OnTextChanged(value = {R.id.edit_text_login_name, R.id.edit_text_login_password},
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String name = mEditLoginName.getText().toString();
        String password = mEditPassword.getText().toString();
        // A name of MOBILE_NUMBER_LENGTH characters moves focus to the password field
        // automatically.
        if (CommonDefine.MOBILE_NUMBER_LENGTH == name.length()) {
            mEditPassword.requestFocus();
        }
        // Login is enabled only for exactly MOBILE_NUMBER_LENGTH name characters and exactly
        // PASSWORD_LENGTH password characters. Any other length keeps it disabled, e.g. 11 and 7.
        boolean enable = CommonDefine.MOBILE_NUMBER_LENGTH == name.length() && CommonDefine.PASSWORD_LENGTH == password.length();
        mButtonLogin.setEnabled(enable);
    }

    @Override
    public void onLogin(LoginBean.ResultData loginBean) {
        // A null result is ignored: no session is stored and no navigation happens.
        if (null == loginBean) {
            return;
        }
        try {

            // If storing the login throws, an error is shown and the user stays on the login
            // screen.
            GlobalData.getInstance().setUserLogin(loginBean);
        } catch (Exception e) {

            e.printStackTrace();
            showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "登录异常");
            return;
        }
        // With notifications off, a dialog offers to open the settings first. Either branch then
        // clears the authority list, hides the keyboard and finishes this screen.
        if (!NotificationUtils.isNotificationEnabled(this)) {
            CommonDialog.confirm(getSupportFragmentManager(), "温馨提示",
                    "为了及时得到通知，请打开APP通知",
                    "前往", "取消",
                    new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void onConfirm(int code) {
                            // 1 = "前往"; open main page unless the notification settings were opened
                            if (!(1 == code && NotificationUtils.gotoNotification(LoginActivity.this))) {
                                GlobalData.getInstance().setUserAuthorityList(null);
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                            CommonUtils.hideInput(LoginActivity.this, mConstraintLayout);
                            LoginActivity.this.finish();
                        }
                    });
        } else {
            // This path mirrors the dialog's no-settings path: authority list reset, MainActivity
            // started, keyboard hidden, screen finished.
            GlobalData.getInstance().setUserAuthorityList(null);
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            CommonUtils.hideInput(LoginActivity.this, mConstraintLayout);
            LoginActivity.this.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // setText fires onTextChanged, which disables the login button again because both fields
        // are now empty.
        mEditLoginName.setText("");
        mEditPassword.setText("");
        mEditLoginName.requestFocus();
    }

    @Override
    public void onUserNotRegister() {

        CommonDialog.notice(getSupportFragmentManager(), "提醒", "该手机号未注册，请先注册", "去注册",
                new CommonDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm(int code) {
                        // Confirming opens RegisterActivity without finishing the login screen.
                        startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
                    }
                });
    }

    @Override
    public void onGetAppMinVersion() {
        // Called when the presenter reports the minimum version; the decision whether to force an
        // update is made in ForceUpdateUtils.
        ForceUpdateUtils.forceUpdate(this);
    }

    @Override
    public void setISAgreeAgreement(boolean isISAgreeAgreement) {
        // Only updates the image; callers must set the field themselves, because the parameter
        // shadows it.
        mImageSelect.setImageResource(isISAgreeAgreement ? R.mipmap.icon_checked_on : R.mipmap.icon_checked_off);
    }
}
