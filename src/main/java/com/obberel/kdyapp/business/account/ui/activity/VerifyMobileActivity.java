/*
 * Confirms the signed-in user's mobile number with a check code sent to that number, in a
 * two-stage flow driven by VerifyMobilePresenter callbacks. The number is prefilled from
 * GlobalData's UserInfo. Tapping send first asks the presenter for an image check code and shows
 * it in ImageCheckCodeDialog; only after the user answers that dialog does the presenter send the
 * code to the phone. A successful send starts a countdown on mTimeHandler that keeps the send
 * button disabled, with mTickDownCount as the state shared between onSendVerifyCodeOk and the
 * handler. Confirm passes the number and code to the presenter, onCheckVerifyCodeOk returns
 * RESULT_ACTIVITY_OK to the caller, and back returns RESULT_ACTIVITY_CANCEL.
 */
package com.obberel.kdyapp.business.account.ui.activity;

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
import com.obberel.kdyapp.business.account.http.entity.UserInfo;
import com.obberel.kdyapp.business.account.presenter.VerifyMobilePresenter;
import com.obberel.kdyapp.business.account.presenter.impl.VerifyMobilePresenterImpl;
import com.obberel.kdyapp.business.account.ui.view.VerifyMobileView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.dialog.ImageCheckCodeDialog;
import com.obberel.kdyapp.utility.CommonDefine;
import com.obberel.kdyapp.utility.ResponseDefine;

import org.apache.commons.lang3.StringUtils;

public class VerifyMobileActivity extends BackActivity implements VerifyMobileView {
    @BindView(R.id.edit_text_mobile)
    EditText mEditAccount;
    @BindView(R.id.edit_text_check_code)
    EditText mEditCheckCode;
    @BindView(R.id.button_confirm)
    Button mButtonConfirm;
    @BindView(R.id.button_send_check_code)
    Button mSendCheckCode;

    /**
     * Built when the field is initialised, with this activity as its view, so the presenter exists
     * before any binding or click handler can call it.
     */
    protected VerifyMobilePresenter mVerifyMobilePresenter = new VerifyMobilePresenterImpl(this);

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_verify_mobile);
    }

    @Override
    protected void onInitWork() {
        // Starts disabled, and only onInputTextChanged turns it on, once both fields reach their
        // required lengths.
        mButtonConfirm.setEnabled(false);
        UserInfo userInfo = GlobalData.getInstance().getUserInfo();
        // StringUtils.isEmpty is true for null or an empty string, so a user record without a
        // number shows the local-exception error and leaves the number field blank.
        if (StringUtils.isEmpty(userInfo.getTel())) {
            showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "数据异常，请重新启动APP");
        } else {
            mEditAccount.setText(userInfo.getTel());
        }
    }

    @OnClick(R.id.button_confirm)
    public void onConfirmClick() {
        String phone = mEditAccount.getText().toString();
        String checkCode = mEditCheckCode.getText().toString();
        // Only emptiness is checked here, because the required lengths are already enforced by the
        // button's enabled state.
        if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(checkCode)) {
            mVerifyMobilePresenter.checkVerifyCode(phone, checkCode);
        }
    }

    @OnTextChanged({R.id.edit_text_mobile, R.id.edit_text_check_code})
    public void onInputTextChanged(CharSequence s, int start, int before, int count) {
        // This fires on every edit while the number has MOBILE_NUMBER_LENGTH characters, including
        // typing in the code field, where focus already is.
        if (CommonDefine.MOBILE_NUMBER_LENGTH == mEditAccount.length()) {
            mEditCheckCode.requestFocus();
        }
        // Enabled only for a number of MOBILE_NUMBER_LENGTH characters with a code of
        // CHECK_CODE_LENGTH characters; for example, 10 and 6 stays disabled.
        if ((CommonDefine.MOBILE_NUMBER_LENGTH == mEditAccount.length()) && (CommonDefine.CHECK_CODE_LENGTH == mEditCheckCode.length())) {
            mButtonConfirm.setEnabled(true);
        } else {
            mButtonConfirm.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before the base back handling, so the caller receives
        // RESULT_ACTIVITY_CANCEL when this screen finishes.
        setResult(CommonDefine.RESULT_ACTIVITY_CANCEL);
        super.onBackPressed();
        finish();
    }

    /**
     * Seconds left in the resend countdown. onSendVerifyCodeOk sets it, and only mTimeHandler
     * decrements it.
     */
    protected int mTickDownCount = 0;

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so
     * handleMessage runs on that thread and may update the send button.
     */
    protected Handler mTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick decrements once and reschedules itself 1000 ms later. Starting from
            // MAX_TICK_DOWN_COUNT (60), the label shows 59 down to 1, and the button comes back on
            // the tick after 1, about 59 seconds after sending.
            if (CommonDefine.TICK_DOWN_MESSAGE_HANDLER == msg.what) {
                if (mTickDownCount > 1) {
                    mTickDownCount--;
                    mSendCheckCode.setText(String.valueOf("请" + mTickDownCount + "秒后重试"));
                    mTimeHandler.sendEmptyMessageDelayed(CommonDefine.TICK_DOWN_MESSAGE_HANDLER, 1000);
                } else {
                    // Reached when the count is 1 or lower. No message is rescheduled here, which
                    // ends the chain.
                    mSendCheckCode.setEnabled(true);
                    mSendCheckCode.setText("获取验证码");
                }
            }
        }
    };

    @OnClick(R.id.button_send_check_code)
    public void onSendCheckCode() {
        String phone = mEditAccount.getText().toString();
        // Only a non-empty number is required, and this step always requests the image check code
        // rather than the phone code.
        if (!StringUtils.isEmpty(phone)) {
            mVerifyMobilePresenter.getImageCheckCode();
        }
    }

    @Override
    public void onGetImageCheckCode(ImageCheckCodeBean.ResultData data) {
        // The dialog receives the image and its id. The user's answer comes back through
        // onConfirm, and a refresh request goes through the presenter and returns in
        // onRefreshCheckCodeImage.
        ImageCheckCodeDialog.showDialog(getSupportFragmentManager(), data.getImage(), data.getVerCodeId(), new ImageCheckCodeDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(int dialogResult, String checkCode, String checkImageId) {
                // Any dialog result other than 1 sends nothing. In the presenter call, the image
                // id goes before the typed code.
                if(dialogResult == 1) {
                    String phone = mEditAccount.getText().toString();
                    mVerifyMobilePresenter.sendVerifyCode(phone, checkImageId, checkCode);
                }
            }

            @Override
            public void onRefresh() {
                mVerifyMobilePresenter.refreshCheckCodeImage();
            }
        });
    }

    @Override
    public void onRefreshCheckCodeImage(ImageCheckCodeBean.ResultData data) {
        // The new image and id are passed through a static call on the dialog class, not through a
        // dialog instance.
        ImageCheckCodeDialog.setImgSrcAndCodeId(data.getImage(), data.getVerCodeId());
    }

    @Override
    public void onSendVerifyCodeOk() {
        mTickDownCount = CommonDefine.MAX_TICK_DOWN_COUNT;
        // Pending ticks are dropped first, so a second successful send cannot run two countdown
        // chains at once, which would make the label step twice a second.
        mTimeHandler.removeCallbacksAndMessages(null);
        // Sent with no delay, so the first tick runs at once and the label shows 59 immediately.
        mTimeHandler.sendEmptyMessage(CommonDefine.TICK_DOWN_MESSAGE_HANDLER);
        mSendCheckCode.setEnabled(false);

        // The success notice goes through showError, the same path that failures use.
        showError(9966, "验证码发送成功");
    }

    @Override
    public void onCheckVerifyCodeOk() {
        // The result is set before finish so the starting activity receives RESULT_ACTIVITY_OK.
        setResult(CommonDefine.RESULT_ACTIVITY_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears any pending tick so handleMessage does not touch the send button after the
        // activity is destroyed.
        mTimeHandler.removeCallbacksAndMessages(null);
    }
}
