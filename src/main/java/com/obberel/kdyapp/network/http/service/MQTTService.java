/*
 * Runs as a foreground service that starts the MQTT connection through MqttManager and enforces
 * local timeouts on three kinds of MQTT request: cabinet occupation, stranded door opening and
 * phone dispatch. When an event announces a request, the service arms a 30 second timer on a
 * main-thread Handler. If the matching REMOVE_HANDLER event arrives first, the timer is cancelled;
 * otherwise it posts a failure response coded MQTT_CONNECT_ERROR that carries the request's
 * identifying fields back to the screen. A STOP_MQTT_SERVICE event stops the service, and
 * onDestroy releases MQTT, leaves the event bus and cancels any pending timers.
 */
package com.obberel.kdyapp.network.http.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.KdyApplication;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.OccupyCabinetRes;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreExpressReq;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreExpressRes;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StrandedOpenTheDoorReq;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StrandedOpenTheDoorRes;
import com.obberel.kdyapp.common.events.EventBusUtils;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.utility.ResponseDefine;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Started only, never bound. onCreate runs once per instance, while onStartCommand runs on every
 * start request.
 */
public class MQTTService extends Service {

    /**
     * Each of these three handlers holds the pending timeout for the latest request of its kind
     * and is replaced whenever a new request of that kind arrives.
     */
    private Handler mOccupyCabinetHandler;//占柜信息响应
    private Handler mStrandedOpenTheDoorHandler;//异常开门申请响应
    private Handler mStoreExpressHandler;//手机派件申请响应（安卓本地做超时处理）

    /**
     * 5 * 1000 * 6 = 30000 ms, so each request gets 30 seconds before a failure is faked.
     */
    private long mTimeOut = 5 * 1000 * 6;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command, not only the first, so startMqtt is called again each time
        // the service is started.
        init();
        // The default return is START_STICKY, so the system may restart a killed service and call
        // this again with a null intent, which init ignores.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Promotes the service to the foreground before anything else. Below API 26 the helper
        // does nothing, so there the service stays in the background.
        startForeground();
        EventBusUtils.register(this);
    }

    private void init() {
        MqttManager.getInstance().startMqtt();
    }

    /**
     * ThreadMode.MAIN matters: new Handler() binds to the calling thread's looper, and delivering
     * on the main thread guarantees one exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
        if (event.getCode() == EventCode.MQTT_START_RESPONSE_OCCUPY_CABINET) {//收到占柜请求
            // Cancelling before re-arming keeps at most one timer per kind. An earlier request
            // that is still pending therefore never gets its own timeout response.
            removeDelayHandler(mOccupyCabinetHandler);
            // For this code the event data must be the serial id String; any other type throws
            // ClassCastException here.
            final String currentSerialId = (String) event.getData();
            mOccupyCabinetHandler = new Handler();
            mOccupyCabinetHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    OccupyCabinetRes res = new OccupyCabinetRes();
                    res.setCode(ResponseDefine.MQTT_CONNECT_ERROR);
                    res.setMsg("网络不好，请稍后重试");
                    res.setSerialId(currentSerialId);
                    // Tagging the failure with the request's serial id lets the receiver match it
                    // to the request it sent.
                    EventBusUtils.post(new EventMessage<OccupyCabinetRes>(EventCode.MQTT_RESPONSE_OCCUPY_CABINET_TO_ACT, res));
                }
            }, mTimeOut);
        } else if (event.getCode() == EventCode.MQTT_RESPONSE_OCCUPY_CABINET_REMOVE_HANDLER) {//收到占柜相应或者异常
            // A real response or error arrived in time, so the timeout is dropped.
            removeDelayHandler(mOccupyCabinetHandler);
        } else if (event.getCode() == EventCode.MQTT_START_RESPONSE_STRANDED_OPEN_THE_DOOR) {//收到异常开门
            removeDelayHandler(mStrandedOpenTheDoorHandler);
            // The whole request is captured so the timeout response can echo its fields.
            final StrandedOpenTheDoorReq req = (StrandedOpenTheDoorReq) event.getData();
            mStrandedOpenTheDoorHandler = new Handler();
            mStrandedOpenTheDoorHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    StrandedOpenTheDoorRes res = new StrandedOpenTheDoorRes();
                    res.setCode(ResponseDefine.MQTT_CONNECT_ERROR);
                    res.setMsg("网络不好，请稍后重试");
                    res.setSerialId(req.getSerialId());
                    // Token, cell group and express id are copied so the screen gets back the same
                    // context it sent with the request.
                    res.setTwoRequest(req.getTwoRequest());
                    res.setTakeExpressToken(req.getTakeExpressToken());
                    res.setCellGroup(req.getCellGroup());
                    res.setExpressId(req.getExpressId());
                    EventBusUtils.post(new EventMessage<StrandedOpenTheDoorRes>(EventCode.MQTT_RESPONSE_STRANDED_OPEN_THE_DOOR_TO_ACT, res));
                }
            }, mTimeOut);
        } else if (event.getCode() == EventCode.MQTT_RESPONSE_STRANDED_OPEN_THE_DOOR_REMOVE_HANDLER) {
            removeDelayHandler(mStrandedOpenTheDoorHandler);
        } else if (event.getCode() == EventCode.MQTT_START_RESPONSE_STORE_EXPRESS) {//收到手机派件申请
            removeDelayHandler(mStoreExpressHandler);
            // The request is captured in full so its fields can be copied one by one into the
            // timeout response below.
            final StoreExpressReq req = (StoreExpressReq) event.getData();
            mStoreExpressHandler = new Handler();
            mStoreExpressHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    StoreExpressRes res = new StoreExpressRes();
                    res.setCode(ResponseDefine.MQTT_CONNECT_ERROR);
                    res.setMsg("网络不好，请稍后重试");
                    res.setSerialId(req.getSerialId());
                    res.setTwoRequest(req.isTwoRequest());
                    res.setTakeExpressToken(req.getTakeExpressToken());
                    res.setSizeType(req.getSizeType());
                    res.setExpCompanyId(req.getExpCompanyId());
                    res.setExpressNumber(req.getExpressNumber());
                    res.setSrc(req.getSrc());
                    res.setReceiveTel(req.getReceiveTel());
                    res.setOrcTel(req.getOcrTel());
                    res.setOcrType(req.getOcrType());
                    res.setInterfaceTel(req.getInterfaceTel());
                    res.setPhoneNumCollectionMethodType(req.getPhoneNumCollectionMethodType());
                    res.setTelType(req.getTelType());
                    EventBusUtils.post(new EventMessage<StoreExpressRes>(EventCode.MQTT_RESPONSE_STORE_EXPRESS_TO_ACT, res));
                }
            }, mTimeOut);
        } else if (event.getCode() == EventCode.MQTT_RESPONSE_RESPONSE_STORE_EXPRESS_REMOVE_HANDLER) {
            removeDelayHandler(mStoreExpressHandler);
        } else if (event.getCode() == EventCode.STOP_MQTT_SERVICE) {
            // stopSelf leads to onDestroy, which does the cleanup.
            stopSelf();
        }
    }

    /**
     * 移除延时Handle
     *
     * @param handler
     */
    private void removeDelayHandler(Handler handler) {
        if (handler != null) {
            // Passing null removes every pending callback and message on this handler, which here
            // is only its one timeout runnable.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        MqttManager.getInstance().release();
        // Unregistering means no further event can arm a timer. The next three lines cancel the
        // timers already pending, so none fires after the service is gone.
        EventBusUtils.unregister(this);
        removeDelayHandler(mOccupyCabinetHandler);//占柜信息响应
        removeDelayHandler(mStrandedOpenTheDoorHandler);//异常开门申请响应
        removeDelayHandler(mStoreExpressHandler);//手机派件申请响应（安卓本地做超时处理）
        //需要关闭前台服务
        if (Build.VERSION.SDK_INT >= 26) {
            // The notification is removed only on API 26 and above, the same versions on which
            // startForeground was called; 26 equals Build.VERSION_CODES.O.
            stopForeground(true);
        }
        super.onDestroy();
    }

    private void startForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not duplicate it, so this can
            // run on every onCreate.
            final String CHANNEL_ID = "kdyapp_channel_id";
            String CHANNEL_NAME = KdyApplication.getInstance().getResources().getString(R.string.app_name);
            // IMPORTANCE_LOW shows the notification without sound.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
            builder.setSmallIcon(R.mipmap.ic_appicon)
                    .setContentTitle(KdyApplication.getInstance().getResources().getString(R.string.app_name))
                    .setContentText("手机派件中");
            // The notification id must be non-zero for startForeground; 1 is used.
            startForeground(1, builder.build());
        }

    }
}
