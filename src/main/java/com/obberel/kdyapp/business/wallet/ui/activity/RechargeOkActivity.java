/*
 * Shows the result of a recharge delivered as a deep-link URI and can count down three seconds
 * before leaving on its own. onInitWork posts an event, reads the "intent_data" flag to decide
 * whether the countdown is shown and run, then parses the launching intent; onNewIntent parses any
 * later intent the same way. Every exit (confirm button, back key, end of the timer) goes through
 * backAct. backAct records this class in GlobalData, posts the return events only in countdown
 * mode, and finishes. onDestroy cancels the timer.
 */
package com.obberel.kdyapp.business.wallet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseActivity;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.events.EventBusUtils;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.utility.ToastUtil;

public class RechargeOkActivity extends BaseActivity {
    @BindView(R.id.text_view_count_down)
    TextView mTextViewCountDown; // 倒计时显示
    /**
     * Created by setCountDown; stopCountDownTimer cancels it and sets it back to null.
     */
    private CountDownTimer mCountDownTimer;//倒计时定时器
    @BindView(R.id.text_recharge_result)
    TextView mTextRechargeResult;
    @BindView(R.id.image_recharge_result)
    ImageView mImageRechargeResult;

    /**
     * Assigned once in the constructor and not reassigned afterwards.
     */
    private Context self;

    /**
     * Read from the "intent_data" extra, false when absent. It decides both whether the countdown
     * runs and whether backAct posts the return events.
     */
    private boolean isCountDown; // 是否启动计时器

    public RechargeOkActivity() {
        self = RechargeOkActivity.this;
    }

    @Override
    protected void initView() {
        transparencyBar();
        // The views used in onInitWork (countdown text, result text and result image) come from
        // this layout.
        setContentView(R.layout.activity_recharge_ok);
    }

    @Override
    protected void onInitWork() {
        // Posted on every initialisation, before the flag or the result URI is read.
        EventBusUtils.post(new EventMessage(EventCode.TL_ALIPAY_FY_WECHAT_PAY_TRADE_NO_NULL));
        isCountDown = getIntent().getBooleanExtra("intent_data", false);
        if (isCountDown) {
            mTextViewCountDown.setVisibility(View.VISIBLE);
            setCountDown();
        } else {
            mTextViewCountDown.setVisibility(View.GONE);
        }

        // The first intent is handled here; intents delivered later to the same instance go
        // through onNewIntent into the same method.
        getTLPayResult(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getTLPayResult(intent);
    }

    private void getTLPayResult(Intent intent) {
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            String scheme = uri.getScheme() + "://" + uri.getHost() + "/";
            if (scheme.equals("allinpayrechargesdk://sdk/")) {
                // On a matching URI the cashier-finish event is posted before the result is shown.
                EventBusUtils.post(new EventMessage(EventCode.CASHIER_ACT_FINISH));
                String code = uri.getQueryParameter("code");
                // Any code other than "success" counts as failure: errmsg is toasted and the
                // failure text and error icon are shown.
                if (!code.equals("success")) {
                    ToastUtil.showToast(uri.getQueryParameter("errmsg"));
                    mTextRechargeResult.setText("充值失败");
                    mImageRechargeResult.setImageResource(R.mipmap.icon_error);
                } else {
                    mTextRechargeResult.setText("充值成功");
                    mImageRechargeResult.setImageResource(R.mipmap.icon_info);
                }
            }
        }
    }

    // 执行倒计时
    public void setCountDown() {
        if (self != null) {
            // 3s倒计时
            mCountDownTimer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (self != null) {
                        mTextViewCountDown.setText("" + millisUntilFinished / 1000 + "秒后，页面自动跳转");
                    }
                }

                @Override
                public void onFinish() {
                    if (self != null) {
                        // When the timer ends, the screen is left exactly as if the confirm button
                        // had been pressed.
                        backAct();
                    }
                }
            };

            mCountDownTimer.start();
        }

    }

    @OnClick(R.id.button_confirm)
    public void onConfirmClick() {
        backAct();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is fully handled by backAct and returns false without calling super, so the default
        // back handling does not run. Other keys fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backAct();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void backAct() {
        GlobalData.getInstance().setBackActivityClass(RechargeOkActivity.class);
        // Only countdown mode posts the two return events; otherwise the screen simply finishes.
        if (isCountDown) {
            EventBusUtils.post(new EventMessage(EventCode.BACK_STRANDED_ACT));

            EventBusUtils.post(new EventMessage(EventCode.BACK_SCAN_EXPRESS_ACT));
        }
        finish();
    }

    /**
     * 结束倒计时
     */
    public void stopCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            // Nulling the field makes a second call, such as the one from onDestroy after an
            // earlier stop, do nothing.
            mCountDownTimer = null;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so that no tick or finish callback runs after the activity is
        // destroyed.
        stopCountDownTimer();

    }
}
