/*
 * Runs a checkout screen that loads pay channels for an amount and business type taken from the
 * launching intent, lets the user pick one channel, and passes that choice to the presenter. The
 * presenter answers through onGetPayChannelList, which builds the channel widgets, and through
 * onPay or onRecharge, which route by the last chosen channel id to a matching SDK call. Each SDK
 * reports back through its own callback: handler, event handler, pay callback or activity result.
 * A success ends in handlePayOkResult, which opens the screen that setPaySucceedActivity stored in
 * GlobalData before launch. For channels 7 and 8 a trade number is kept so onRestart can poll the
 * transaction state.
 */
package com.obberel.kdyapp.business.wallet.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cmbapi.CMBApiFactory;
import cmbapi.CMBEventHandler;
import cmbapi.CMBResponse;

import com.fuiou.pay.sdk.FUPayCallBack;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseSelectLoginWayActivity;
import com.obberel.kdyapp.business.main.ui.activity.MainActivity;
import com.obberel.kdyapp.business.mobileDelivery.ilstener.CountDownRefreshListener;
import com.obberel.kdyapp.business.site.ui.activity.PayOkActivity;
import com.obberel.kdyapp.business.wallet.http.entity.BizPayChannelEntity;
import com.obberel.kdyapp.business.wallet.http.entity.SubPayChannelEntity;
import com.obberel.kdyapp.business.wallet.presenter.CashierPresenter;
import com.obberel.kdyapp.business.wallet.presenter.impl.CashierPresenterImpl;
import com.obberel.kdyapp.business.wallet.ui.dialog.RechargePolicyDialog;
import com.obberel.kdyapp.business.wallet.ui.view.CashierView;
import com.obberel.kdyapp.business.wallet.ui.widget.BankPayChannelWidget;
import com.obberel.kdyapp.business.wallet.ui.widget.ObbeRelPayChannelWidget;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.events.EventBusUtils;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.common.listener.DialogClickListener;
import com.obberel.kdyapp.common.widget.CheckedWidget;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.AntiShake;
import com.obberel.kdyapp.utility.CommonDefine;
import com.obberel.kdyapp.utility.FUPayUtils;
import com.obberel.kdyapp.utility.PayUtils;
import com.obberel.kdyapp.utility.ResponseDefine;
import com.obberel.kdyapp.utility.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Acts as the presenter's CashierView and as the countdown listener of its base class; in
 * countdown mode, clicks across the screen restart the timer through resetCountDown.
 */
public class CashierActivity extends BaseSelectLoginWayActivity implements CashierView, CountDownRefreshListener {
    @BindView(R.id.text_view_amount)
    TextView mTextViewAmount;
    @BindView(R.id.layout_pay_channel_items)
    LinearLayout mLayoutPayChannelItems;
    @BindView(R.id.button_pay)
    Button mButtonPay;
    @BindView(R.id.layout_more_channel)
    LinearLayout mLayoutMoreChannel;
    protected CashierPresenter mCashierPresenter = new CashierPresenterImpl(this);
    /**
     * Set when the pay button is pressed and read later in handleUserPay to choose the SDK; null
     * until the first press.
     */
    protected String mLastSelectChannelId = null;
    /**
     * From the intent: "1" sends a recharge by amount; "2" and "3" require mPayTradeNo both on
     * start and when the presenter answers.
     */
    protected String mBizType = null;
    protected String mAmount = null;
    protected String mPayTradeNo = null;
    /**
     * OR-accumulated across addPayChannelList calls, so once any channel makes it true it stays
     * true.
     */
    protected boolean mIsEnableButton = false;
    protected boolean isCountDown;

    /**
     * A success goes to the success screen; failure code "2" shows a cancel toast, "1" a failure
     * toast, and any other code shows nothing.
     */
    protected FUPayCallBack mFUPayCallBack = new FUPayCallBack() {
        @Override
        public void payResultCallBack(boolean isSuc, String message, String code) {
            Log.d("=>", "isSuc=" + isSuc + "\ncode=" + code + "\nmsg=" + message);
            if (isSuc) {
                handlePayOkResult();
            } else {
                if (code.equals("2")) {
                    ToastUtil.showToast("支付取消");
                } else if (code.equals("1")) {
                    ToastUtil.showToast("支付失败");
                }
            }
        }
    };

    /**
     * Non-empty only between launching channel 7 or 8 and the next clear; while set, onRestart
     * asks the presenter for the transaction state of this trade.
     */
    private String mTLAlipayFYWeChatPayTradeNo;


    /**
     * Every child of the channel layout is cast to CheckedWidget, so the layout must hold only
     * such widgets; the first checked one decides the channel.
     */
    protected View.OnClickListener mGotoPayClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            resetCountDown();
            String channelId = null;
            String accountId = null;
            for (int i = 0; i < mLayoutPayChannelItems.getChildCount(); ++i) {
                CheckedWidget bankPayWidget = (CheckedWidget) mLayoutPayChannelItems.getChildAt(i);
                if (bankPayWidget.isChecked()) {
                    // A plain channel widget yields only a channel id, so accountId stays null for
                    // it.
                    if (bankPayWidget instanceof BankPayChannelWidget) {
                        BankPayChannelWidget bankChannelWidget = (BankPayChannelWidget) bankPayWidget;
                        channelId = bankChannelWidget.getChannelId();
                    } else if (bankPayWidget instanceof ObbeRelPayChannelWidget) {
                        ObbeRelPayChannelWidget obbeRelChannelWidget = (ObbeRelPayChannelWidget) bankPayWidget;
                        SubPayChannelEntity entity = obbeRelChannelWidget.getSubChannel();
                        if (entity == null) {
                            // A checked ObbeRel group with no selected sub channel cannot be paid.
                            showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "支付数据异常，请退出APP后重试！");
                            return;
                        }
                        channelId = entity.getSubChannelId();
                        accountId = entity.getAccountId();
                    }
                    break;
                }
            }

            // With nothing checked, or without a business type, the click does nothing and shows
            // no message.
            if (StringUtils.isEmpty(channelId) || StringUtils.isEmpty(mBizType)) {
                return;
            }

            // Stored before the asynchronous request so the answer in handleUserPay knows which
            // SDK to launch.
            mLastSelectChannelId = channelId;

            String payVersion = "";
            // Channel "2" needs the wechat_pay_key string resource; if it is empty the payment is
            // not sent.
            if (channelId.equals("2")) {
                payVersion = getResources().getString(R.string.wechat_pay_key);
                if (StringUtils.isEmpty(payVersion)) {
                    return;
                }
            }

            // Recharge uses the amount; every other business type pays against the existing trade
            // number, with the sub channel's account id where one was chosen.
            if (mBizType.equals("1")) {
                mCashierPresenter.recharge(mAmount, channelId, payVersion);
            } else {
                mCashierPresenter.pay(mPayTradeNo, channelId, accountId, payVersion);
            }
        }
    };

    protected Handler mAlipayHandler = new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Only what == SDK_ALIPAY_FLAG carries the Alipay result map. Other messages are left to
            // other handlers.
            if (PayUtils.SDK_ALIPAY_FLAG == message.what) {
                @SuppressWarnings("unchecked")
                Map<String, String> result = (Map<String, String>) message.obj;
                String resultStatus;
                String resultInf;
                // A result map without resultStatus gets the status-unknown error and no further
                // checks.
                if (result.containsKey("resultStatus")) {
                    resultStatus = result.get("resultStatus");
                } else {
                    showError(message.what, "支付已完成，状态未知");
                    return true;
                }

                Log.d("=>", "alipay result: " + resultStatus);

                // "9000" is success, "4000" and "6002" failure, "6001" cancel; any other status
                // shows nothing, yet the message is still reported as handled.
                if (resultStatus.equals("9000")) {
                    handlePayOkResult();
                } else if (resultStatus.equals("4000") || resultStatus.equals("6002")) {
                    resultInf = "支付失败，返回充值页面";
                    showError(message.what, resultInf);
                } else if (resultStatus.equals("6001")) {
                    resultInf = "支付取消";
                    showError(message.what, resultInf);
                }

                return true;
            }
            return false;
        }
    }).get());

    protected CMBEventHandler mCmbEventHandler = new CMBEventHandler() {
        @Override
        public void onResp(CMBResponse resp) {
            Log.d("=>", resp.respCode + ":" + resp.respMsg);
            // respCode CMB_PAY_SUCCESS is success and CMB_USER_CANCEL is cancel. Other codes are
            // only logged.
            if (resp.respCode == CommonDefine.CMB_PAY_SUCCESS) {
                handlePayOkResult();
            } else if (CommonDefine.CMB_USER_CANCEL == resp.respCode) {
                showError(CommonDefine.CMB_USER_CANCEL, "支付取消");
            }
        }
    };

    protected CheckedWidget.OnCheckedListener mOnItemChecked = new CheckedWidget.OnCheckedListener() {
        @Override
        public void onItemChecked(CheckedWidget checkedWidget, boolean ischecked) {
            // Keeps a single selection: plain channel widgets other than the clicked one are
            // unchecked, and each ObbeRel group updates its own sub channels.
            resetCountDown();
            for (int i = 0; i < mLayoutPayChannelItems.getChildCount(); ++i) {
                View item = mLayoutPayChannelItems.getChildAt(i);
                if (item instanceof BankPayChannelWidget) {
                    if (checkedWidget != item) {
                        ((CheckedWidget) item).setChecked(false);
                    }
                } else if (item instanceof ObbeRelPayChannelWidget) {
                    ObbeRelPayChannelWidget obbeRelChannelWidget = (ObbeRelPayChannelWidget) item;
                    obbeRelChannelWidget.setSubChannelChecked(checkedWidget);
                }
            }
        }
    };

    /**
     * Reveals every channel widget that addPayChannelList added as GONE, then hides the "more" row
     * itself so it appears only once.
     */
    protected View.OnClickListener mMoreItemClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            resetCountDown();
            for (int i = 0; i < mLayoutPayChannelItems.getChildCount(); ++i) {
                View item = mLayoutPayChannelItems.getChildAt(i);
                if (item.getVisibility() == View.GONE) {
                    item.setVisibility(View.VISIBLE);
                }
            }

            view.setVisibility(View.GONE);
        }
    };

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_cashier);
    }

    @Override
    protected void onInitWork() {
        // Extras are read and the countdown configured before super.onInitWork() runs; 120500 ms
        // is set only when the isCountDown extra is true, and the flag is copied into GlobalData.
        final Intent intent = getIntent();
        if (intent != null) {
            mAmount = intent.getStringExtra("Amount");
            mBizType = intent.getStringExtra("BizType");
            mPayTradeNo = intent.getStringExtra("PayTradeNo");
            isCountDown = intent.getBooleanExtra("isCountDown", false);
            GlobalData.getInstance().setWXPayIsCountDown(isCountDown);
            if (isCountDown) {
                setMillisInFuture(120500L);
                setStartCountDown(isCountDown);
            }
        }
        super.onInitWork();
        if (!isCountDown) {//不倒计时时隐藏倒计时控件和退出按钮
            mCountDownTex.setVisibility(View.INVISIBLE);
            findViewById(R.id.text_view_exit).setVisibility(View.INVISIBLE);
        }
        // Missing amount or business type stops setup after the toast: no listeners are wired and
        // no channel list is requested.
        if (StringUtils.isEmpty(mAmount) || StringUtils.isEmpty(mBizType)) {
            ToastUtil.showToast("无效的数据内容，请重试！");
            return;
        }
        // Business types "2" and "3" pay an existing trade, so they cannot continue without its
        // number.
        if (mBizType.equals("2") ||
                mBizType.equals("3")) {
            if (StringUtils.isEmpty(mPayTradeNo)) {
                ToastUtil.showToast("数据异常，无法支付！");
                return;
            }
        }
        LinearLayout goUrl = findViewById(R.id.layout_recharge_policy);
        if (goUrl != null) {
            goUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetCountDown();
                    RechargePolicyDialog dialog = new RechargePolicyDialog();
                    dialog.show(getSupportFragmentManager(), "https://image.example/statics/app/recharge.html");
                }
            });
        }

        // The CMB API is created here and released in onDestroy; passing the launching intent lets
        // a CMB result delivered with it reach mCmbEventHandler.
        CMBApiFactory.createCMBAPI(this, "YOUR_CMB_APP_ID");
        CMBApiFactory.getCMBApi().handleIntent(intent, mCmbEventHandler);

        // Shows the amount with two decimals in the default locale, e.g. "12.5" becomes "12.50"; a
        // value that does not parse leaves the text view as laid out.
        try {
            float amount = Float.valueOf(mAmount);
            mTextViewAmount.setText(String.format(Locale.getDefault(), "%.02f", amount));
        } catch (Exception e) {
            e.printStackTrace();
        }

        mLayoutMoreChannel.setOnClickListener(mMoreItemClicked);
        mButtonPay.setOnClickListener(mGotoPayClicked);
        // Taps on the root layout only restart the countdown.
        findViewById(R.id.linear_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetCountDown();
            }
        });

        // Requested last, after all listeners are in place; the answer arrives in
        // onGetPayChannelList.
        mCashierPresenter.getPayChannelList(mBizType, mAmount);
    }

    @Override
    public void onReceiveEvent(final EventMessage eventMsg) {
        // CASHIER_ACT_FINISH closes this screen. TL_ALIPAY_FY_WECHAT_PAY_TRADE_NO_NULL drops the
        // pending trade number, so onRestart() stops polling.
        if (eventMsg.getCode() == EventCode.CASHIER_ACT_FINISH) {
            finish();
        } else if (eventMsg.getCode() == EventCode.TL_ALIPAY_FY_WECHAT_PAY_TRADE_NO_NULL) {
            setTLAlipayFYWeChatPayTradeNoNull();
        }
    }

    @OnClick({R.id.button_navigator_back, R.id.text_view_exit})
    public void onViewClicked(View view) {
        // When AntiShake.check reports true for this view id, the click is dropped.
        if (AntiShake.check(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.button_navigator_back:
                backAct();
                break;
            case R.id.text_view_exit:
                resetCountDown();
                // Confirming leaves through exitMainAct(true); cancelling restarts the countdown,
                // which was already restarted when the dialog opened.
                showDialogCancel(new DialogClickListener() {
                    @Override
                    public void onConfirmClicked(int type) {
                        exitMainAct(true);
                    }

                    @Override
                    public void onConCancelClicked(int type) {
                        resetCountDown();
                    }
                }, 1, "提示", "当前正在支付，是否确认退出手机派件？", "退出", "继续支付");
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through backAct so countdown mode posts its events, and the default
        // handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backAct();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void backAct() {
        if (isCountDown) {
            // In countdown mode, BACK_STRANDED_ACT and BACK_SCAN_EXPRESS_ACT are posted before
            // closing.
            EventBusUtils.post(new EventMessage<>(EventCode.BACK_STRANDED_ACT));
            EventBusUtils.post(new EventMessage<>(EventCode.BACK_SCAN_EXPRESS_ACT));
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CMBApiFactory.destroyCMBAPI();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent() calls see the newest intent, and handing it to the CMB
        // API delivers results that arrive as a new intent.
        super.onNewIntent(intent);
        setIntent(intent);
        CMBApiFactory.getCMBApi().handleIntent(intent, mCmbEventHandler);
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * A null layout or group is skipped. Channel id "10" is a group whose sub channels the ObbeRel
     * widget shows; other ids get one plain widget.
     */
    protected void addPayChannelList(LinearLayout layoutPayItems, final BizPayChannelEntity channelGroup, boolean visible) {
        if (layoutPayItems == null || channelGroup == null) {
            return;
        } else {
            if (channelGroup.getChannelId().equals("10")) {
                ObbeRelPayChannelWidget bankPayWidget = new ObbeRelPayChannelWidget(this);
                bankPayWidget.setOnCheckedListener(mOnItemChecked);
                bankPayWidget.setVisibility(visible ? View.VISIBLE : View.GONE);
                bankPayWidget.setBankTitle(channelGroup.getChannelName());
                bankPayWidget.setTopTips(channelGroup.getChannelTopTips());
                bankPayWidget.setTips(channelGroup.getChannelTips());
                bankPayWidget.showSubChannel(channelGroup.getSubChannelList());
                layoutPayItems.addView(bankPayWidget);

                // The group enables the pay button only if some sub channel has isEnoughAmt other
                // than "0"; e.g. two sub channels both at "0" leave mIsEnableButton unchanged.
                for (SubPayChannelEntity entity : channelGroup.getSubChannelList()) {
                    mIsEnableButton |= !entity.getIsEnoughAmt().equals("0");
                }
            } else {
                BankPayChannelWidget bankPayWidget = new BankPayChannelWidget(this);
                bankPayWidget.setOnCheckedListener(mOnItemChecked);
                bankPayWidget.setBankTitle(channelGroup.getChannelName());
                bankPayWidget.setChannelId(channelGroup.getChannelId());
                bankPayWidget.setTopTips(channelGroup.getChannelTopTips());
                bankPayWidget.setTips(channelGroup.getChannelTips());
                bankPayWidget.setVisibility(visible ? View.VISIBLE : View.GONE);
                // The plain widget starts checked when isDefault is anything but "0".
                bankPayWidget.setChecked(!channelGroup.getIsDefault().equals("0"));
                layoutPayItems.addView(bankPayWidget);

                // Any plain channel enables the pay button regardless of balance.
                mIsEnableButton = true;
            }
        }
    }

    /**
     * Widgets are added in order: top channel, visible list, then the hidden list as GONE widgets
     * that the "more" row reveals. A null top channel is skipped inside addPayChannelList.
     */
    @Override
    public void onGetPayChannelList(BizPayChannelEntity topChannel, List<BizPayChannelEntity> channelList, List<BizPayChannelEntity> channelHiddenList) {
        addPayChannelList(mLayoutPayChannelItems, topChannel, true);
        for (BizPayChannelEntity entity : channelList) {
            addPayChannelList(mLayoutPayChannelItems, entity, true);
        }

        // The "more" row shows only when hidden channels exist.
        if (channelHiddenList == null || channelHiddenList.size() == 0) {
            mLayoutMoreChannel.setVisibility(View.GONE);
        } else {
            mLayoutMoreChannel.setVisibility(View.VISIBLE);
            for (BizPayChannelEntity entity : channelHiddenList) {
                addPayChannelList(mLayoutPayChannelItems, entity, false);
            }
        }

        Button button = (Button) findViewById(R.id.button_pay);
        if (button != null) {
            // Applied once after all widgets are added, so the final OR of all channels decides.
            button.setEnabled(mIsEnableButton);
        }
    }

    /**
     * The SDK posts its result map to mAlipayHandler, which handles the outcome.
     */
    protected void handleAliPay(String orderInfo) {
        try {
            setPaySucceedActivity();
            PayUtils.aliPay(this, orderInfo, mAlipayHandler);
        } catch (Exception e) {
            e.printStackTrace();
            showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "支付异常，请稍后重试");
        }
    }

    /**
     * Any failure shows the exception's own message rather than the fixed text the other launchers
     * use.
     */
    protected void handleWeChatPay(String orderInfo) {
        try {
            setPaySucceedActivity();
            PayUtils.weixinPay(this, orderInfo);
        } catch (Exception e) {
            showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, e.getMessage());
        }
    }

    /**
     * The result returns through mCmbEventHandler via onNewIntent or onActivityResult.
     */
    protected void handleCMBPay(String orderInfo) {
        try {
            setPaySucceedActivity();
            PayUtils.cmbPay(this, CMBApiFactory.getCMBApi(), orderInfo);
        } catch (Exception e) {
            showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "支付异常，请稍后重试");
        }
    }

    protected void handleObbeRelPay(String transState) {
        // Only transState "2" counts as paid and opens the success page. Other states do nothing.
        if (transState.equals("2")) {
            setPaySucceedActivity();
            handlePayOkResult();
        }
    }

    /**
     * The trade number is stored before launching so onRestart can poll its state when the user
     * returns; any exception shows the install prompt.
     */
    private void handleTlAliPay(final String payTradeNo, final String bizType, final String orderInfo) {

        try {
            setPaySucceedActivity();

            mTLAlipayFYWeChatPayTradeNo = payTradeNo;
            PayUtils.tlAliPay(this, orderInfo, bizType);
        } catch (Exception e) {
            ToastUtil.showToast("请先安装支付宝");
            e.printStackTrace();
        }
    }

    /**
     * Same as handleTlAliPay, but the trade number is also passed to the SDK call.
     */
    private void handleFYWeChatPay(final String payTradeNo, final String bizType, final String orderInfo) {
        try {
            setPaySucceedActivity();

            mTLAlipayFYWeChatPayTradeNo = payTradeNo;
            PayUtils.fyWeChat(this, orderInfo, bizType, payTradeNo);
        } catch (Exception e) {
            ToastUtil.showToast("请先安装微信");
            e.printStackTrace();
        }
    }

    /**
     * Called before each SDK launch so handlePayOkResult opens RechargeOkActivity for business
     * type "1" and PayOkActivity for all others.
     */
    private void setPaySucceedActivity() {
        if (mBizType.equals("1")) {
            GlobalData.getInstance().setPaySucceedActivityClass(RechargeOkActivity.class);
        } else {
            GlobalData.getInstance().setPaySucceedActivityClass(PayOkActivity.class);
        }
    }

    /**
     * A KdyAppException keeps its own error id and message; other exceptions get a generic error.
     * The outcome arrives in mFUPayCallBack.
     */
    protected void handleFuYouPay(String channelId, String orderInfo) {
        try {
            setPaySucceedActivity();
            FUPayUtils.getInstance().pay(this, channelId, orderInfo, mFUPayCallBack);
        } catch (KdyAppException e) {
            showError(e.getErrorId(), e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "数据异常，请重试");
        }
    }

    /**
     * Clears any pending trade number first. Example: channel "8" chosen, business type "2",
     * mPayTradeNo "T1", answer "T1" passes the check and handleFYWeChatPay stores "T1" for
     * polling; an answer of "T2" shows an error instead.
     */
    protected void handleUserPay(String payTradeNo, String transState, String orderInfo) {
        if (StringUtils.isEmpty(mLastSelectChannelId)) {
            showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "支付异常，请稍后重试！");
            return;
        }
        setTLAlipayFYWeChatPayTradeNoNull();

        if ((mBizType.equals("3") ||
                mBizType.equals("2")) &&
                (StringUtils.isEmpty(mPayTradeNo) || !mPayTradeNo.equals(payTradeNo))) {
            showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "支付异常，请稍后重试！");
            return;
        }

        // A channel id outside these cases does nothing.
        switch (mLastSelectChannelId) {
            case "1":
                handleAliPay(orderInfo);
                break;
            case "2":
                handleWeChatPay(orderInfo);
                break;
            case "6":
                handleCMBPay(orderInfo);
                break;
            case "7":
                handleTlAliPay(payTradeNo, mBizType, orderInfo);
                break;
            case "8":
                handleFYWeChatPay(payTradeNo, mBizType, orderInfo);
                break;
            // Channels "0" and "4" need no SDK: the presenter's transState decides the result
            // directly.
            case "0":
            case "4":
                handleObbeRelPay(transState);
                break;
            case "20":
            case "21":
                handleFuYouPay(mLastSelectChannelId, orderInfo);
                break;
        }
    }

    /**
     * Pay and recharge answers share one path, so only mBizType and the chosen channel tell them
     * apart.
     */
    @Override
    public void onPay(String payTradeNo, String transState, String orderInfo) {
        handleUserPay(payTradeNo, transState, orderInfo);
    }

    @Override
    public void onRecharge(String payTradeNo, String transState, String orderInfo) {
        handleUserPay(payTradeNo, transState, orderInfo);
    }

    @Override
    public void onCountDownFinish() {
    }

    @Override
    public void onCountDownTick(long millisUntilFinished) {
    }

    /**
     * Outside countdown mode this does nothing, which lets every click handler call it
     * unconditionally.
     */
    @Override
    public void resetCountDown() {
        if (isCountDown) {
            setCountDown();
        }
    }

    @Override
    public void handlePayOkResult() {
        // The pending trade number is cleared so onRestart stops polling after success.
        try {
            setTLAlipayFYWeChatPayTradeNoNull();
            Class<?> activityClass = GlobalData.getInstance().getPaySucceedActivityClass();
            // With no success screen stored, the main screen opens instead.
            if (activityClass == null) {
                activityClass = MainActivity.class;
            }
            Intent intent = new Intent(CashierActivity.this, activityClass);
            // FLAG_ACTIVITY_NO_HISTORY keeps the success screen off the back stack once the user
            // leaves it; the extra carries whether countdown mode was on.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.putExtra("intent_data", isCountDown);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTLAlipayFYWeChatPayTradeNoNull() {
        mTLAlipayFYWeChatPayTradeNo = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付成功后跳转至成功页面
        if (PayUtils.CMB_H5_ACTIVITY_RESULT_CODE == resultCode) {
            handlePayOkResult();
        } else {
            CMBApiFactory.getCMBApi().handleIntent(data, mCmbEventHandler);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Closes the screen when GlobalData's back-activity class is RechargeOkActivity and no
        // trade is pending.
        if (GlobalData.getInstance().getBackActivityClass() == RechargeOkActivity.class &&
                (TextUtils.isEmpty(mTLAlipayFYWeChatPayTradeNo))) {
            finish();
        } else {
            // Otherwise a pending trade is polled, except in countdown mode after the timer has
            // run out.
            if (!(isCountDown && isCountDownTimerOver) && !TextUtils.isEmpty(mTLAlipayFYWeChatPayTradeNo)) {
                mCashierPresenter.sendQryPayTransState(mTLAlipayFYWeChatPayTradeNo);
            }
        }
    }

    @Override
    protected CountDownRefreshListener mCountDownRefreshListener() {
        return this;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
