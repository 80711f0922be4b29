/*
 * Runs employee registration from a phone number, a numeric password, an SMS code, and a company
 * and region picked in CompanyActivity and RegionActivity for a result. Sending the SMS code goes
 * through an image captcha: the presenter's image request leads to onGetImageCheckCode, which
 * opens the dialog, and confirming it calls sendVerifyCode. onSendVerifyCodeOk then starts a
 * countdown run by mTimeHandler. Registering hashes the password with MD5 and keeps the name and
 * hash. onRegisterOk logs in with them, and onLogin saves the user and opens MainActivity. Text
 * and focus changes call checkButtonEnable to switch both buttons on or off.
 */
package com.obberel.kdyapp.business.account.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.account.http.bean.ImageCheckCodeBean;
import com.obberel.kdyapp.business.account.http.bean.LoginBean;
import com.obberel.kdyapp.business.account.presenter.RegisterPresenter;
import com.obberel.kdyapp.business.account.presenter.impl.RegisterPresenterImpl;
import com.obberel.kdyapp.business.account.ui.view.RegisterView;
import com.obberel.kdyapp.business.main.ui.activity.CommonAgreementActivity;
import com.obberel.kdyapp.business.main.ui.activity.MainActivity;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.dialog.ImageCheckCodeDialog;
import com.obberel.kdyapp.utility.CommonDefine;
import com.obberel.kdyapp.utility.MD5Helper;
import com.obberel.kdyapp.utility.ResponseDefine;
import com.obberel.kdyapp.utility.ToastUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * 员工注册
 *
 */
public class RegisterActivity extends BackActivity implements RegisterView {

    /**
     * 注册相关接口请求 presenter
     */
    protected RegisterPresenter mRegisterPresenter = new RegisterPresenterImpl(this);

    // 注册按钮
    @BindView(R.id.button_register)
    Button mButtonRegister;

    // 发送验证码按钮
    @BindView(R.id.button_send_check_code)
    Button mSendCheckCode;

    // 登录名
    @BindView(R.id.edit_text_login_name)
    EditText mEditLoginName;

    // 密码
    @BindView(R.id.edit_text_login_password)
    EditText mEditPassword;

    // 验证码
    @BindView(R.id.edit_text_check_code)
    EditText mCheckCode;

    // 选择公司
    @BindView(R.id.text_view_company_name)
    TextView mTextCompanyName;

    // 选择区域
    @BindView(R.id.text_view_region_name)
    TextView mTextRegionName;

    // 倒数时间
    protected int mTickDownCount = 0;

    // 所选公司ID
    protected String mCompanyId = null;

    // 所选区域ID
    protected String mRegionId = null;

    //******已阅读并同意
    @BindView(R.id.image_select)
    ImageView mImageSelect;

    /**
     * 存储登录时的用户数据
     */
    protected String mLoginName = null;
    /**
     * mLoginName and mPassword are filled only when registration is sent, and they hold the MD5
     * hash, not the typed password. onRegisterOk reuses them to log in.
     */
    protected String mPassword = null;

    // 是否同意协议
    private boolean isISAgreeAgreement = false;

    @Override
    protected void initView() {

        // 透明状态栏
        transparencyBar();
        statusBarLightMode();
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void onInitWork() {

        // 设置是否同意协议
        setISAgreeAgreement(isISAgreeAgreement);

        // Both buttons start disabled and are turned on only by checkButtonEnable once the input
        // is valid.
        mSendCheckCode.setEnabled(false);
        mButtonRegister.setEnabled(false);
    }

    /**
     * 文本失去焦点检查
     *
     * @param v
     * @param hasFocus
     */
    @OnFocusChange({R.id.edit_text_login_name, R.id.edit_text_login_password,
            R.id.edit_text_check_code})
    public void onEditFocusChange(View v, boolean hasFocus) {

        // Only losing focus triggers a check. Gaining focus changes nothing.
        if (hasFocus) {
            return;
        }

        checkButtonEnable();
    }

    /**
     * 文本变化时检查
     *
     * @param text
     * @param start
     * @param lengthBefore
     * @param lengthAfter
     */
    @OnTextChanged({R.id.edit_text_login_name, R.id.edit_text_login_password,
            R.id.edit_text_check_code, R.id.text_view_company_name, R.id.text_view_region_name})
    public void onEditChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

        // The company and region TextViews are watched too, so the setText calls in
        // onActivityResult run this check again.
        checkButtonEnable();
    }

    /**
     * 检查按钮状态
     */
    protected void checkButtonEnable() {

        // 用户名必须是 MOBILE_NUMBER_LENGTH 位手机号码
        String strLoginName = mEditLoginName.getText().toString();
        String strPassword = mEditPassword.getText().toString();
        String checkCode = mCheckCode.getText().toString();

        // 判断验证码条件
        mSendCheckCode.setEnabled(CommonDefine.MOBILE_NUMBER_LENGTH == strLoginName.length() && mTickDownCount <= 1);

        // 判断注册按钮条件
        boolean bEnableRegister = (CommonDefine.MOBILE_NUMBER_LENGTH == strLoginName.length() && CommonDefine.PASSWORD_LENGTH == strPassword.length() &&
                CommonDefine.CHECK_CODE_LENGTH == checkCode.length() && !StringUtils.isEmpty(mCompanyId) &&
                !StringUtils.isEmpty(mRegionId));

        // Register needs the phone, password and code at their exact defined lengths, plus a
        // company id and a region id. Agreement is checked only on click. The send-code button
        // needs a full-length phone number and mTickDownCount at 1 or less, which means no
        // countdown is running.
        mButtonRegister.setEnabled(bEnableRegister);
    }

    /**
     * 获取短信验证码
     */
    @OnClick(R.id.button_send_check_code)
    public void onSendCheckCode() {

        String strLoginName = mEditLoginName.getText().toString();

        // The button is already gated on phone length, so this check only stops calls made when
        // the field is empty.
        if (StringUtils.isEmpty(strLoginName)) {
            return;
        }

        // 请求图形验证码
        mRegisterPresenter.getImageCheckCode();
    }

    /**
     * 获取图形验证码
     *
     * @param data
     */
    @Override
    public void onGetImageCheckCode(final ImageCheckCodeBean.ResultData data) {

        // 显示图形验证码对话框
        ImageCheckCodeDialog.showDialog(getSupportFragmentManager(), data.getImage(), data.getVerCodeId(),
                new ImageCheckCodeDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm(int dialogResult, String verCode, String verId) {

                        // 1 表示确认
                        if (dialogResult != 1) {
                            // Any result other than 1 closes the dialog without sending the SMS.
                            return;
                        }

                        // 发送验证码
                        String strLoginName = mEditLoginName.getText().toString();

                        Log.d("值", verCode);
                        // The phone number is read again when the dialog is confirmed, so it uses
                        // the field's current text.
                        mRegisterPresenter.sendVerifyCode(strLoginName, verId, verCode);
                    }

                    @Override
                    public void onRefresh() {
                        // The new image comes back through onRefreshCheckCodeImage, which updates
                        // the dialog that is still open.
                        mRegisterPresenter.refreshCheckCodeImage();
                    }
                });
    }

    /**
     * 刷新图形验证码
     *
     * @param data
     */
    @Override
    public void onRefreshCheckCodeImage(ImageCheckCodeBean.ResultData data) {

        ImageCheckCodeDialog.setImgSrcAndCodeId(data.getImage(), data.getVerCodeId());
    }

    /**
     * 是否同意协议
     *
     * @param isAgree
     */
    @Override
    public void setISAgreeAgreement(boolean isAgree) {
        // This only changes the icon. The isISAgreeAgreement flag is kept separately and must be
        // changed together with it, as onViewClicked does.
        mImageSelect.setImageResource(isAgree ? R.mipmap.icon_checked_on : R.mipmap.icon_checked_off);
    }

    /**
     * 已阅读并同意
     *
     * @param view
     */
    @OnClick({R.id.linear_layout_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_layout_agreement:
                if (isISAgreeAgreement) {
                    isISAgreeAgreement = false;
                    setISAgreeAgreement(false);
                } else {
                    isISAgreeAgreement = true;
                    setISAgreeAgreement(true);
                }
                break;
        }
    }

    /**
     * 注册
     */
    @OnClick(R.id.button_register)
    public void onRegisterClick() {

        String strLoginName = mEditLoginName.getText().toString();
        String strPassword = mEditPassword.getText().toString();
        String checkCode = mCheckCode.getText().toString();

        if (StringUtils.isEmpty(strLoginName) ||
                StringUtils.isEmpty(strPassword) || StringUtils.isEmpty(checkCode)) {
            return;
        }

        if (StringUtils.isEmpty(mRegionId) || StringUtils.isEmpty(mCompanyId)) {
            return;
        }
        if (isISAgreeAgreement) {

            // isNumeric rejects empty text and any non-digit character, so only a password of
            // digits is hashed and sent.
            if (!StringUtils.isNumeric(strPassword)) {
                showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "密码格式错误");
                return;
            }

            // The MD5 digest is sent in place of the typed password and is also kept for the
            // automatic login after registration.
            String psdToMD5 = MD5Helper.toMD5(strPassword);
            // 存储用户数据
            mLoginName = strLoginName;
            mPassword = psdToMD5;
            // 注册
            mRegisterPresenter.register(strLoginName, psdToMD5, checkCode, mCompanyId,
                    mRegionId);
        } else {
            // Without agreement, all fields may be valid and the button enabled, but nothing is
            // sent.
            ToastUtil.showToast("请阅读并同意《蓝海快递员服务协议》和《隐私协议》");
        }
    }

    @OnClick({R.id.button_service, R.id.button_policy})
    public void onButtonClick(View view) {
        Intent intent = null;
        // Both agreement buttons open the same screen with a different title and page; any other
        // view id starts nothing.
        if (R.id.button_service == view.getId()) {
            intent = new Intent(RegisterActivity.this, CommonAgreementActivity.class);
            intent.putExtra("title", "服务条款");
            intent.putExtra("url", "https://static.example/statics/app/service.html");
        } else if (R.id.button_policy == view.getId()) {
            intent = new Intent(RegisterActivity.this, CommonAgreementActivity.class);
            intent.putExtra("title", "隐私政策");
            intent.putExtra("url", "https://static.example/statics/app/privacy.html");

        }
        if (null != intent) {
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (CommonDefine.REQUEST_CODE_REGION_ACTIVITY == requestCode) {
            if (CommonDefine.RESULT_ACTIVITY_OK == resultCode) {
                if (data == null) {
                    return;
                }
                mRegionId = data.getStringExtra("regionId");

                // 得到区域全名
                String strRegionFullName = data.getStringExtra("regionName");
                // 去除前面空格
                strRegionFullName = strRegionFullName.replaceFirst(" ", "");

                // RegionActivity's name can start with a space, such as " Prov City". replaceFirst
                // removes that first space. mRegionId is set before setText, so the text-change
                // check already sees the new id.
                mTextRegionName.setText(strRegionFullName);
            }

            // 返回注册所选公司
        } else if (CommonDefine.REQUEST_CODE_COMPANY_ACTIVITY == requestCode) {
            if (CommonDefine.RESULT_ACTIVITY_OK == resultCode) {
                if (data == null) {
                    return;
                }

                // 获取返回公司id和公司名称
                mCompanyId = data.getStringExtra("companyId");
                String companyName = data.getStringExtra("companyName");

                // mCompanyId is assigned before setText so the register-button check started by
                // this text change sees it.
                mTextCompanyName.setText(companyName);
            }
        }

    }

    /**
     * 公司列表
     */
    @OnClick(2131297379)
    public void onSelectCompany() {
        Intent intCompany = new Intent(RegisterActivity.this, CompanyActivity.class);
        // The chosen company comes back in onActivityResult under REQUEST_CODE_COMPANY_ACTIVITY.
        startActivityForResult(intCompany, CommonDefine.REQUEST_CODE_COMPANY_ACTIVITY);
    }

    /**
     * 区域选择
     */
    @OnClick(2131297380)
    public void onSelectRegion() {
        Intent intRegion = new Intent(RegisterActivity.this, RegionActivity.class);
        // "3,6" limits which region nodes can be chosen in RegionActivity to those categories,
        // with leaf nodes always allowed.
        intRegion.putExtra("category", "3,6");
        startActivityForResult(intRegion, CommonDefine.REQUEST_CODE_REGION_ACTIVITY);
    }

    /**
     * 移除所有回调消息
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending countdown messages stops the handler from updating the button after the
        // screen is destroyed.
        mTimeHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 注册成功接口返回
     */
    @Override
    public void onRegisterOk() {
        // Logs in with the name and hash saved when registration was sent.
        mRegisterPresenter.login(mLoginName, mPassword, "");
    }

    /**
     * 登录后跳转主页面和提示错误信息
     *
     * @param resultData
     */
    @Override
    public void onLogin(LoginBean.ResultData resultData) {

        // 解析用户信息 保存登录状态
        try {
            GlobalData.getInstance().setUserLogin(resultData);
        } catch (Exception e) {
            e.printStackTrace();
            // If saving the login state fails, the user stays on this screen with an error and is
            // not sent to the main page.
            showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "登录异常");
            return;
        }

        // 跳转至主页
        Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onLoginError() {
        // A login failure after a successful registration sends the user to the login screen.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * 倒计时 handle
     */
    protected Handler mTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (CommonDefine.TICK_DOWN_MESSAGE_HANDLER == msg.what) {

                // Each message lowers the count and schedules the next one a second later. If the
                // maximum were 3, the button shows 2, then 1. At the message where the count is 1,
                // checkButtonEnable can turn the button back on and the label is restored.
                if (mTickDownCount > 1) {

                    mTickDownCount--;

                    mSendCheckCode.setText("请" + mTickDownCount + "秒后重试");
                    mTimeHandler.sendEmptyMessageDelayed(CommonDefine.TICK_DOWN_MESSAGE_HANDLER, 1000);
                } else {

                    checkButtonEnable();
                    mSendCheckCode.setText("获取验证码");
                }
            }
        }
    };

    /**
     * 发送验证码成功后,开始倒计时
     */
    @Override
    public void onSendVerifyCodeOk() {

        mTickDownCount = CommonDefine.MAX_TICK_DOWN_COUNT;

        // Clearing pending messages before the first one is sent stops two countdown chains from
        // running at once.
        mTimeHandler.removeCallbacksAndMessages(null);
        mTimeHandler.sendEmptyMessage(CommonDefine.TICK_DOWN_MESSAGE_HANDLER);
        // The count is now above 1, so checkButtonEnable would also keep this button off until the
        // countdown ends.
        mSendCheckCode.setEnabled(false);

        showError(9966, "验证码发送成功");

    }
}
