/*
 * Screen where the user picks scan-code login or mobile delivery for the site named in the
 * launching intent, driven by SelectLoginWayPresenter and a countdown from the base class.
 * onInitWork clears leftover cabinet-occupation state in GlobalData, reads the QR string, site id,
 * timestamp and version from intent extras, and starts the countdown. The presenter is built with
 * this activity, so it can call back through the SelectLoginWayView methods here to start the MQTT
 * service, record a serial id or open the next screen. The occupation flow continues through
 * events: once MQTT connects, the activity requests occupation and then passes the reply on
 * together with the serial id. When the countdown ends or the activity is destroyed, it may send a
 * heartbeat, clears the occupation state and stops the service and the presenter's work.
 */
package com.obberel.kdyapp.business.mobileDelivery.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseSelectLoginWayActivity;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.OccupyCabinetRes;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QryStrandedExpressListBean;
import com.obberel.kdyapp.business.mobileDelivery.ilstener.CountDownRefreshListener;
import com.obberel.kdyapp.business.mobileDelivery.presenter.SelectLoginWayPresenter;
import com.obberel.kdyapp.business.mobileDelivery.presenter.impl.SelectLoginWayPresenterImpl;
import com.obberel.kdyapp.business.mobileDelivery.ui.view.SelectLoginWayView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.common.listener.DialogClickListener;
import com.obberel.kdyapp.network.http.service.MQTTService;
import com.obberel.kdyapp.network.http.service.MqttManager;
import com.obberel.kdyapp.utility.AntiShake;
import com.obberel.kdyapp.utility.ResponseDefine;
import com.obberel.kdyapp.utility.ToastUtil;

public class SelectLoginWayActivity extends BaseSelectLoginWayActivity implements SelectLoginWayView, CountDownRefreshListener {

    /**
     * Created at field initialisation, so the presenter holds this view reference before any
     * lifecycle method runs.
     */
    protected SelectLoginWayPresenter mSelectLoginWayPresenter = new SelectLoginWayPresenterImpl(this);
    //MQTT推送服务
    private Intent mMQTTServiceIntent;
    /**
     * Stays null until setCurrentSerialId is called; it is passed along with every occupation
     * reply.
     */
    private String mCurrentSerialId;
    /**
     * Must be non-null by the time button_login is clicked, because startsWith is called on it.
     */
    private String QRCodeString;
    private String timeStamp;
    private String version;

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_select_login_way);
    }

    @Override
    protected void onInitWork() {
        // No heartbeat is sent here, and the site id is cleared before the next line stores the
        // new one from the intent; running these in the other order would erase the new site id.
        releaseOccupyCabinetMsg(false, true);
        QRCodeString = getIntent().getStringExtra("intent_data");
        GlobalData.getInstance().setSiteId(getIntent().getStringExtra("intent_data1"));
        timeStamp = getIntent().getStringExtra("intent_data2");
        version = getIntent().getStringExtra("intent_data3");
        setTitle("选择登录端");
        setStartCountDown(true);
        setMillisInFuture(60500);
        super.onInitWork();
    }


    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onReceiveEvent(EventMessage event) {
        // EXIT_SELECT_LOGIN_WAY_ACT closes the screen, and MQTT_CONNECTION_SUCCESS requests an
        // occupation with the stored token. MQTT_RESPONSE_OCCUPY_CABINET_TO_ACT must carry an
        // OccupyCabinetRes as data, or the cast throws.
        if (event.getCode() == EventCode.EXIT_SELECT_LOGIN_WAY_ACT) {
            finishAct();
        } else if (event.getCode() == EventCode.MQTT_CONNECTION_SUCCESS) {
            // The site id and occupation token both come from GlobalData, so they must be set
            // before the MQTT connection succeeds.
            mSelectLoginWayPresenter.sendOccupyCabinet(GlobalData.getInstance().getSiteId(), GlobalData.getInstance().getOccupyToken());
        } else if (event.getCode() == EventCode.MQTT_RESPONSE_OCCUPY_CABINET_TO_ACT) {
            OccupyCabinetRes occupyCabinetRes = (OccupyCabinetRes) event.getData();
            mSelectLoginWayPresenter.onOccupyCabinet(GlobalData.getInstance().getUserInfo().getUserId(),
                    GlobalData.getInstance().getSiteId(), mCurrentSerialId, occupyCabinetRes);
        }
    }

    @OnClick({R.id.button_navigator_back, R.id.button_login, R.id.button_mobile_delivery})
    public void onViewClicked(View view) {
        // Runs on every click, including clicks that the check below then drops.
        setCountDown();
        /**
         * 点击事件防抖
         */
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.button_navigator_back:
                finishAct();
                break;
            case R.id.button_login:
                // Only a QR string with this prefix sends a login request; any other string makes
                // the click do nothing. Account info must be non-null here.
                if (QRCodeString.startsWith("kdgui://obberel/user/login?")) {
                    mSelectLoginWayPresenter.scanCodeLogin(GlobalData.getInstance().getSiteId(), timeStamp, GlobalData.getInstance().getAccountInfo().getAccountId());
                }
                break;
            case R.id.button_mobile_delivery:
                // Missing user info, or an empty user id or phone number, stops the flow with an
                // error dialog whose confirm button closes the screen.
                if (GlobalData.getInstance().getUserInfo() == null || TextUtils.isEmpty(GlobalData.getInstance().getUserInfo().getUserId()) || TextUtils.isEmpty(GlobalData.getInstance().getUserInfo().getTel())) {
                    showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "数据异常，请重新启动APP");
                    return;
                }
                // A non-empty phone list skips the privacy-number query and checks site occupation
                // directly; an empty one queries first using the user's phone number.
                if (GlobalData.getInstance().getTelList().size() > 0) {
                    sendCheckSiteOccupy();
                } else {
                    mSelectLoginWayPresenter.sendQryPrivacyTel(GlobalData.getInstance().getUserInfo().getTel());
                }
                break;
        }
    }

    @Override
    public void showTipText(int code, String tip) {
        if (self == null) {
            return;
        }
        // RESPONSE_OK only shows a toast; any other code opens a dialog whose confirm closes the
        // screen and whose cancel does nothing.
        if (code == ResponseDefine.RESPONSE_OK) {
            ToastUtil.showToast(tip);
        } else {
            showDialogConfirm(new DialogClickListener() {
                @Override
                public void onConfirmClicked(int type) {
                    finishAct();
                }

                @Override
                public void onConCancelClicked(int type) {

                }
            }, "提示", tip, "知道了");
        }
    }

    @Override
    public void finishAct() {
        if (self == null) {
            return;
        }
        finish();
    }

    @Override
    public void startMQTTService() {
        if (self == null) {
            return;
        }
        // Stops a service started earlier before the stored intent is replaced.
        stopMQTTService();
        mMQTTServiceIntent = new Intent(this, MQTTService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//android8.0开启前台服务
            // From Android 8.0 (API 26) the service is started with startForegroundService.
            startForegroundService(mMQTTServiceIntent);
        } else {
            startService(mMQTTServiceIntent);
        }
    }

    @Override
    public void stopMQTTService() {
        // Null until startMQTTService runs, in which case nothing is stopped.
        if (mMQTTServiceIntent != null) {
            stopService(mMQTTServiceIntent);
        }
    }

    @Override
    public String getCurrentSerialId() {
        return mCurrentSerialId;
    }

    @Override
    public void setCurrentSerialId(String currentSerialId) {
        mCurrentSerialId = currentSerialId;
    }

    @Override
    public void releaseAct() {
        // Called from both onCountDownFinish and onDestroy, so it can run twice on one screen.
        stopMQTTService();
        mSelectLoginWayPresenter.unDisposable();
        mSelectLoginWayPresenter.endRequest();
    }

    @Override
    public void toStrandedExpressListAct(QryStrandedExpressListBean.ResultData strandedExpressBean) {
        // The countdown is stopped before leaving so it does not finish while the next screen is
        // shown.
        stopCountDownTimer();
        Intent intent = new Intent(this, StrandedExpressActivity.class);
        intent.putExtra("intent_data", strandedExpressBean);
        startActivity(intent);
    }

    @Override
    public void releaseOccupyCabinetMsg(boolean occupyState, boolean siteId) {
        // A heartbeat is sent only when requested, with MQTT connected and occupation marked
        // successful. The timestamp is local time minus the stored difference: a time of 1000500
        // with a difference of 500 gives "1000000".
        if (occupyState && MqttManager.getInstance().isConnected() && GlobalData.getInstance().isOccupyCabinetSuccess()) {
            mBaseSelectLoginWayPresenter.sendHeartbeat(GlobalData.getInstance().getSiteId(), GlobalData.getInstance().getOccupyToken(), (System.currentTimeMillis() - GlobalData.getInstance().getTimestampDifference()) + "", "0", getClassName());
        }
        // The flag only decides whether the site id is cleared; the occupation fields below are
        // reset in every case.
        if (siteId) {
            GlobalData.getInstance().setSiteId(null);
        }
        GlobalData.getInstance().setOccupyCabinetSuccess(false);
        GlobalData.getInstance().setOccupyToken(null);
        GlobalData.getInstance().setTimestampDifference(0);
        GlobalData.getInstance().setSiteManagerTel(null);
    }

    @Override
    public void toScanExpressAct() {
        stopCountDownTimer();
        startActivity(new Intent(this, ScanExpressActivity.class));
    }

    @Override
    public void sendCheckSiteOccupy() {
        if (self == null) {
            return;
        }
        mSelectLoginWayPresenter.sendCheckSiteOccupy(GlobalData.getInstance().getSiteId(), timeStamp, GlobalData.getInstance().getUserInfo().getUserId(), version);
    }

    @Override
    public void onCountDownTick(long millisUntilFinished) {
    }

    @Override
    public void onCountDownFinish() {
        if (self == null) {
            return;
        }
        // The site id is kept and the screen stays open; only the occupation state, the service
        // and the presenter's work are released.
        releaseOccupyCabinetMsg(true, false);
        releaseAct();
    }

    @Override
    protected CountDownRefreshListener mCountDownRefreshListener() {
        return this;
    }


    @Override
    protected void onDestroy() {
        // The base teardown runs first, then a heartbeat may be sent and all state, including the
        // site id, is cleared.
        super.onDestroy();
        releaseOccupyCabinetMsg(true, true);
        releaseAct();
    }

    @Override
    public void showError(int resultCode, String resultDesc) {
        // The base handling always runs; the dialog is skipped only when self is null.
        super.showError(resultCode, resultDesc);
        if (self == null) {
            return;
        }
        showDialogConfirm(new DialogClickListener() {
            @Override
            public void onConfirmClicked(int type) {
                finishAct();
            }

            @Override
            public void onConCancelClicked(int type) {

            }
        }, "提示", resultDesc, "知道了");
    }
}
