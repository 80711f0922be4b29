/*
 * Lets a user reset a password with a login name, a repeated numeric password and an SMS check
 * code. Sending the SMS code goes through an image check code first: the button asks for an image
 * and shows it in ImageCheckCodeDialog, and only the dialog's confirm calls sendVerifyCode.
 * Success starts the countdown handler, which keeps the send button disabled until it reaches its
 * end. Text changes keep both buttons' enabled state in step with field lengths and the countdown.
 * Saving validates the passwords locally and sends an MD5 hash to the presenter.
 */
package com.obberel.kdyapp.business.setting.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.account.http.bean.ImageCheckCodeBean;
import com.obberel.kdyapp.business.setting.presenter.ForgotPasswordPresenter;
import com.obberel.kdyapp.business.setting.presenter.impl.ForgotPasswordPresenterImpl;
import com.obberel.kdyapp.business.setting.ui.view.ForgotPasswordView;
import com.obberel.kdyapp.common.dialog.ImageCheckCodeDialog;
import com.obberel.kdyapp.utility.CommonDefine;
import com.obberel.kdyapp.utility.MD5Helper;
import com.obberel.kdyapp.utility.ResponseDefine;

import org.apache.commons.lang3.StringUtils;

public class ForgotPasswordActivity extends BackActivity implements ForgotPasswordView {
    /**
     * The presenter is built with this activity during field initialisation, before views are
     * bound; it only stores the reference at that point.
     */
    protected ForgotPasswordPresenter mForgotPasswordPresenter = new ForgotPasswordPresenterImpl(this);

    @BindView(R.id.edit_text_login_name)
    EditText mLoginName;
    @BindView(R.id.edit_text_login_password)
    EditText mPassword;
    @BindView(R.id.edit_text_login_password_2)
    EditText mPassword2;
    @BindView(R.id.edit_text_check_code)
    EditText mCheckCode;

    @BindView(R.id.button_send_check_code)
    Button mSendCheckCode;
    @BindView(R.id.button_password_save)
    Button mButtonSave;

    /**
     * Remaining countdown seconds; 0 before any code is sent and 1 once a countdown ends, and
     * onEditChanged treats both as "not counting".
     */
    protected int mTickDownCount = 0;
    // Counts down once per second until the verify code may be requested again
    protected Handler mTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (CommonDefine.TICK_DOWN_MESSAGE_HANDLER == msg.what) {
                // Example: starting at 3, ticks show 2, then 1, each scheduling the next; at 1 the
                // else branch runs, restoring the label and leaving the count at 1.
                if (mTickDownCount > 1) {
                    mSendCheckCode.setText(String.valueOf("请" + --mTickDownCount + "秒后重试"));
                    mTimeHandler.sendEmptyMessageDelayed(CommonDefine.TICK_DOWN_MESSAGE_HANDLER, 1000);
                } else {
                    // Re-enabling depends on the current login name length, so an incomplete
                    // number keeps the button disabled after the countdown.
                    mSendCheckCode.setEnabled(CommonDefine.MOBILE_NUMBER_LENGTH == mLoginName.getText().toString().length());
                    mSendCheckCode.setText("获取验证码");
                }
            }
        }
    };

    @Override
    protected void initView() {
        transparencyBar();
        statusBarLightMode();
        setContentView(R.layout.activity_forgot_password);
    }

    @Override
    protected void onInitWork() {
        // Both buttons start disabled; onEditChanged enables them once the fields have the
        // required lengths.
        mSendCheckCode.setEnabled(false);
        mButtonSave.setEnabled(false);
    }

    @OnClick(R.id.button_password_save)
    public void onSaveClick() {
        String loginName = mLoginName.getText().toString();
        String pwd = mPassword.getText().toString();
        String pwd2 = mPassword2.getText().toString();
        String checkCode = mCheckCode.getText().toString();
        // Empty fields return silently; the save button is normally disabled in that state
        // already, so this is a second guard.
        if (StringUtils.isEmpty(loginName) || StringUtils.isEmpty(pwd) || StringUtils.isEmpty(pwd2) || StringUtils.isEmpty(checkCode)) {
            return;
        }

        // Only digit strings pass here; StringUtils.isNumeric accepts characters that are all
        // Unicode digits.
        if ( !StringUtils.isNumeric(pwd) || !StringUtils.isNumeric(pwd2)) {
            showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "密码格式错误");
            return;
        }
        if ( !pwd.equals(pwd2)) {
            showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "两次密码不一致");
            return;
        }

        // Only the MD5 hash of the password leaves the activity; the plain text stays in the
        // field.
        pwd = MD5Helper.toMD5(pwd);

        mForgotPasswordPresenter.updatePassword(loginName, pwd, checkCode);
    }

    @OnClick(R.id.button_send_check_code)
    public void onSendCheckCode() {
        String loginName = mLoginName.getText().toString();
        if (StringUtils.isEmpty(loginName)) {
            return;
        }

        // This requests only the image check code; the SMS code is requested later from the
        // dialog's confirm callback.
        mForgotPasswordPresenter.getImageCheckCode();
    }

    @Override
    public void onGetImageCheckCode(ImageCheckCodeBean.ResultData resultData) {
        ImageCheckCodeDialog.showDialog(getSupportFragmentManager(), resultData.getImage(), resultData.getVerCodeId(),
                new ImageCheckCodeDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm(int result, String checkCode, String codeId) {
                        // The SMS request is sent only when the dialog reports result 1; it uses
                        // the login name as it is at confirm time.
                        if (1 == result) {
                            String loginName = mLoginName.getText().toString();
                            mForgotPasswordPresenter.sendVerifyCode(loginName, codeId, checkCode);
                        }
                    }

                    @Override
                    public void onRefresh() {
                        mForgotPasswordPresenter.refreshCheckCodeImage();
                    }
                });
    }

    @Override
    public void onRefreshCheckCodeImage(ImageCheckCodeBean.ResultData imageCheckCodeBean) {
        // The dialog is updated through a static setter rather than a reference held by this
        // activity.
        ImageCheckCodeDialog.setImgSrcAndCodeId(imageCheckCodeBean.getImage(), imageCheckCodeBean.getVerCodeId());
    }

    @OnTextChanged(value = {R.id.edit_text_login_name, R.id.edit_text_login_password, R.id.edit_text_login_password_2,
            R.id.edit_text_check_code}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onEditChanged(CharSequence s, int start, int before, int count) {
        String loginName = mLoginName.getText().toString();
        String pwd = mPassword.getText().toString();
        String pwd2 = mPassword2.getText().toString();
        String checkCode = mCheckCode.getText().toString();

        // The send button needs a full-length login name and no countdown in progress; the count
        // is 0 or 1 when idle.
        mSendCheckCode.setEnabled(CommonDefine.MOBILE_NUMBER_LENGTH == loginName.length() && mTickDownCount <= 1);

        // Saving needs exact lengths for all four fields; whether the two passwords are numeric
        // and equal is checked later, in onSaveClick.
        boolean enable = (CommonDefine.MOBILE_NUMBER_LENGTH == loginName.length() && CommonDefine.CHECK_CODE_LENGTH == checkCode.length()) &&
                (CommonDefine.PASSWORD_LENGTH == pwd.length() && CommonDefine.PASSWORD_LENGTH == pwd2.length());
        mButtonSave.setEnabled(enable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending ticks stops the handler from touching this activity's views after it is
        // destroyed.
        mTimeHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onUpdateSuccess() {
        showError(9966, "修改成功");
        // After the message, onBackPressed leaves the screen.
        onBackPressed();
    }

    @Override
    public void onSendVerifyCodeOk() {
        mTickDownCount = CommonDefine.MAX_TICK_DOWN_COUNT;
        // Clearing queued ticks first keeps two countdowns from running together if a second code
        // is sent before the first ends.
        mTimeHandler.removeCallbacksAndMessages(null);
        mTimeHandler.sendEmptyMessage(CommonDefine.TICK_DOWN_MESSAGE_HANDLER);
        mSendCheckCode.setEnabled(false);
        showError(9966, "验证码发送成功");
    }
}
