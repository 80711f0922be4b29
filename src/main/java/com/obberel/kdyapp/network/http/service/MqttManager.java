/*
 * Keeps one MQTT client over TLS for the app, connects it to the broker, subscribes to the reply
 * topics for the current occupy token and turns arriving replies into EventBus events. startMqtt
 * builds the client and its options in init and then connects. The connect result comes back
 * through onSuccess, which subscribes, or through onFailure, which like connectionLost schedules a
 * retry on mHandler 3 seconds later. messageArrived matches each topic against a TopicManager
 * reply prefix plus the occupy token and posts the parsed response. release tears the client down
 * and clears the singleton, so restartClient ends up with a fresh instance.
 */
package com.obberel.kdyapp.network.http.service;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.KdyApplication;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.ConfirmCancelScanExpressRes;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.OccupyCabinetRes;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.ScanExpressGetCloseTheDoorRes;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreExpressRes;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StrandedOpenTheDoorRes;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.events.EventBusUtils;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.utility.ToastUtil;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttManager implements MqttCallback, IMqttActionListener{

    private String TAG = "MqttManager";
    /**
     * Null until init creates it and null again after release; publish uses it without a null
     * check, so startMqtt must have run first.
     */
    private MqttAndroidClient mqttAndroidClient;
    private MqttConnectOptions mMqttConnectOptions;
    /**
     * QoS 1 (at least once) is used for publishing and for every subscription in onSuccess, so the
     * same reply can arrive more than once.
     */
    private int MQTT_QOS = 1;

    /**
     * 是否是第一次MQTT连接成功
     */
    private boolean isMQTTFirstContentSuccess = false;

    /**
     * Created in init and cleared by release, so an instance that has been released schedules no
     * further reconnect attempts.
     */
    private Handler mHandler;
    /**
     * Volatile so that the double-checked locking in getInstance hands out a fully built instance;
     * release sets it back to null.
     */
    private static volatile MqttManager INSTANCE = null;

    public static MqttManager getInstance() {
        if (INSTANCE == null) {
            synchronized (MqttManager.class) {
                if (INSTANCE == null) {
                    // After release has cleared INSTANCE, this builds a new manager whose
                    // isMQTTFirstContentSuccess starts out false again.
                    INSTANCE = new MqttManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * serverIp is only tested for emptiness, because the broker URL comes from the kdyapp.mqtt.url
     * system property in init. release clears INSTANCE, so the second getInstance call returns a
     * new manager rather than the one just released.
     */
    public static void restartClient(String serverIp) {
        if (TextUtils.isEmpty(serverIp)) {
            return;
        }
        MqttManager.getInstance().release();
        MqttManager.getInstance().startMqtt();
    }

    public void startMqtt() {
        init();
    }

    /**
     * Returns true once the client accepts the message, before any delivery is confirmed. The
     * string is encoded with the platform default charset and sent as a non-retained QoS 1
     * message; an MqttException is printed and yields false.
     */
    public boolean publish(String topic, String message) {
        try {
            mqttAndroidClient.publish(topic, message.getBytes(), MQTT_QOS, false);
            Log.i(TAG, "发布topic：" + topic + ",发布message：" + message);
            return true;
        } catch (MqttException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void init() {
        // 第二个参数即为连接服务器的url,第三个参数位clientId,只有连接才需要唯一
        mqttAndroidClient = new MqttAndroidClient(KdyApplication.getInstance(), System.getProperty("kdyapp.mqtt.url", "ssl://mqtt-app.example:8883"), GlobalData.getInstance().getLongToken().getToken());
        mqttAndroidClient.setCallback(this);
        // 实例化connection参数实体类
        mMqttConnectOptions = new MqttConnectOptions();
        mMqttConnectOptions.setSocketFactory(getSingleSocketFactory());
        // 清除会话
        mMqttConnectOptions.setCleanSession(true);
        // 连接超时时间，单位秒
        mMqttConnectOptions.setConnectionTimeout(10);
        // 心跳间隔时间
        mMqttConnectOptions.setKeepAliveInterval(20);
        // 登录用户名
        mMqttConnectOptions.setUserName("YOUR_MQTT_USERNAME");
        // 登录密码
        mMqttConnectOptions.setPassword("YOUR_MQTT_PASSWORD".toCharArray());
        // new Handler() binds to the Looper of the thread that calls init, so init must run on a
        // Looper thread such as the main thread, and retries run on that thread. The handler is
        // assigned before the connect call, so it already exists when onFailure or connectionLost
        // schedules a retry.
        mHandler = new Handler();
        doClientConnection();
    }

    /**
     * 连接客户端，连接成功后在onSuccess中订阅Topic
     */
    private void doClientConnection() {
        try {
            // Skipped when the client is null (after release) or already connected, so a delayed
            // retry that fires after the link has recovered does nothing. The result arrives in
            // onSuccess or onFailure because this object is passed as the listener.
            if (mqttAndroidClient != null && !mqttAndroidClient.isConnected()) {
                // 连接服务器
                mqttAndroidClient.connect(mMqttConnectOptions, null, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 创建单个服务的javax.net.ssl.sslSocketFactory
     *
     * @return the SSLSocketFactory
     */
    public static SSLSocketFactory getSingleSocketFactory() {
        // Any failure is only printed and null is returned.
        // 读取证书
        try (InputStream inputStream = KdyApplication.getInstance().getResources().openRawResource(R.raw.ca)) {
            // 添加BC库
            Security.addProvider(new BouncyCastleProvider());
            // generateCertificate consumes one certificate per call and the loop overwrites cert
            // each time, so if the resource holds several certificates only the last one read is
            // trusted.
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            //或取证书工厂实例
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            X509Certificate cert = null;
            while (bis.available() > 0) {
                cert = (X509Certificate) cf.generateCertificate(bis);
            }
            // 创建只信任该证书的KeyStore
            KeyStore caKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            caKeyStore.load(null, null);
            caKeyStore.setCertificateEntry("cert-certificate", cert);
            // 实例化TrustManagerFactory
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The resulting trust managers accept only server chains that lead to that single
            // certificate, not the system CA set.
            tmf.init(caKeyStore);
            // 实例化SSL上下文
            SSLContext context = SSLContext.getInstance("TLSv1.2");
            // 初始化SSL上下文
            context.init(null, tmf.getTrustManagers(), null);
            return context.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void connectionLost(Throwable cause) {
        // 连接丢失后，一般在这里面进行重连
        Log.i(TAG, "连接断开 ");
        doReconnection();
    }

    /**
     * 主要的消息接收走这里
     */
    @Override
    public void messageArrived(String topic, MqttMessage message) {
        // subscribe后得到的消息会执行到这里面
        String msg = new String(message.getPayload());
        Log.i(TAG, "收到topic： " + topic + ",收到消息： " + msg);
        // Each reply topic is rebuilt from its prefix and the occupy token as it is now. Replies
        // addressed to a token that has since changed match no branch and are dropped, and so are
        // topics that fit none of the five prefixes.
        if (topic.equals(TopicManager.RES_OCCUPY_CABINET_TOPIC + GlobalData.getInstance().getOccupyToken())) {
            //解析数据,发送事件
            OccupyCabinetRes occupyCabinetRes = new OccupyCabinetRes();
            occupyCabinetRes.fromString(msg);
            // The REMOVE_HANDLER event is posted before the data event, so listeners get that
            // signal first and the parsed response second.
            EventBusUtils.post(new EventMessage<>(EventCode.MQTT_RESPONSE_OCCUPY_CABINET_REMOVE_HANDLER));
            EventBusUtils.post(new EventMessage<>(EventCode.MQTT_RESPONSE_OCCUPY_CABINET_TO_ACT, occupyCabinetRes));
        } else if (topic.equals(TopicManager.RES_STRANDED_OPEN_THE_DOOR_TOPIC + GlobalData.getInstance().getOccupyToken())) {
            //解析数据,发送事件
            StrandedOpenTheDoorRes strandedOpenTheDoorRes = new StrandedOpenTheDoorRes();
            strandedOpenTheDoorRes.fromString(msg);
            EventBusUtils.post(new EventMessage<>(EventCode.MQTT_RESPONSE_STRANDED_OPEN_THE_DOOR_REMOVE_HANDLER));
            EventBusUtils.post(new EventMessage<>(EventCode.MQTT_RESPONSE_STRANDED_OPEN_THE_DOOR_TO_ACT, strandedOpenTheDoorRes));
        } else if (topic.equals(TopicManager.RES_STORE_EXPRESS_TOPIC + GlobalData.getInstance().getOccupyToken())) {
            //解析数据，发送事件
            StoreExpressRes storeExpressRes = new StoreExpressRes();
            storeExpressRes.fromString(msg);
            EventBusUtils.post(new EventMessage<>(EventCode.MQTT_RESPONSE_RESPONSE_STORE_EXPRESS_REMOVE_HANDLER));
            EventBusUtils.post(new EventMessage<>(EventCode.MQTT_RESPONSE_STORE_EXPRESS_TO_ACT, storeExpressRes));
        } else if (topic.equals(TopicManager.RES_STORE_EXPRESS_CLOSE_THS_DOOR_TOPIC + GlobalData.getInstance().getOccupyToken())) {
            //解析数据，发送事件
            ScanExpressGetCloseTheDoorRes scanExpressGetCloseTheDoorRes = new ScanExpressGetCloseTheDoorRes();
            scanExpressGetCloseTheDoorRes.fromString(msg);
            // Posted sticky, unlike the other branches, so a subscriber that registers after the
            // reply arrived still receives the latest close-door response. This branch sends no
            // REMOVE_HANDLER event.
            EventBusUtils.postSticky(new EventMessage<>(EventCode.MQTT_RESPONSE_STORE_EXPRESS_CLOSE_THS_DOOR_TO_ACT, scanExpressGetCloseTheDoorRes));
        } else if (topic.equals(TopicManager.RES_STORE_CONFIRM_TOPIC + GlobalData.getInstance().getOccupyToken())) {
            ConfirmCancelScanExpressRes confirmCancelScanExpressRes = new ConfirmCancelScanExpressRes();
            confirmCancelScanExpressRes.fromString(msg);
            EventBusUtils.post(new EventMessage<>(EventCode.MQTT_RESPONSE_STORE_CONFIRM_TO_ACT, confirmCancelScanExpressRes));
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        // publish后会执行到这里
    }

    /**
     * MQTT onSuccess(...) 连接成功会执行到这里
     */
    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        // 连接成功,去订阅该设备的连接状态Topic
        Log.i(TAG, "连接成功 ");
        try {
            // Without an occupy token nothing is subscribed and only a toast is shown, while the
            // connection stays open. The session is clean, so the broker keeps no subscriptions;
            // this block runs again on every successful connect, reconnects included.
            if (null != mqttAndroidClient && !TextUtils.isEmpty(GlobalData.getInstance().getOccupyToken())) {
                mqttAndroidClient.subscribe(TopicManager.RES_OCCUPY_CABINET_TOPIC + GlobalData.getInstance().getOccupyToken(), MQTT_QOS);
                mqttAndroidClient.subscribe(TopicManager.RES_STRANDED_OPEN_THE_DOOR_TOPIC + GlobalData.getInstance().getOccupyToken(), MQTT_QOS);
                mqttAndroidClient.subscribe(TopicManager.RES_STORE_EXPRESS_TOPIC + GlobalData.getInstance().getOccupyToken(), MQTT_QOS);
                mqttAndroidClient.subscribe(TopicManager.RES_STORE_EXPRESS_CLOSE_THS_DOOR_TOPIC + GlobalData.getInstance().getOccupyToken(), MQTT_QOS);
                mqttAndroidClient.subscribe(TopicManager.RES_STORE_CONFIRM_TOPIC + GlobalData.getInstance().getOccupyToken(), MQTT_QOS);
                //通知终端创建实例成功
                if (!isMQTTFirstContentSuccess) {
                    // Only the first successful connect of this instance posts
                    // MQTT_CONNECTION_SUCCESS. Later reconnects stay silent until release and
                    // restartClient create a new instance.
                    EventBusUtils.post(new EventMessage<>(EventCode.MQTT_CONNECTION_SUCCESS));
                }
                isMQTTFirstContentSuccess = true;
            } else {
                ToastUtil.showToast("数据有误请退出重新扫码登录");
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }


    /**
     * MQTT onFailure(...) 连接失败会执行到这里
     */
    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        Log.i(TAG, "连接失败 " + exception.getMessage());
        // 连接失败重连
        doReconnection();
    }

    /**
     * MQTT 连接失败重连机制
     */
    public void doReconnection() {
        if (mHandler != null){
            // Clearing all pending callbacks first means that repeated losses or failures leave
            // one attempt queued, 3000 ms after the latest call. A failed attempt reports to
            // onFailure, which returns here, so retries repeat every 3 seconds until a connect
            // succeeds or release nulls the handler.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(() -> MqttManager.this.doClientConnection(), 3000);
            ToastUtil.showToast("网络信号弱，正在重连...");
        }
    }

    public synchronized void release() {
        try {
            if (mqttAndroidClient != null) {
                // A disconnect failure is printed and ignored so that unregisterResources and the
                // nulling below still run.
                try {
                    mqttAndroidClient.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mqttAndroidClient.unregisterResources();
                mqttAndroidClient = null;
            }
            if (INSTANCE != null) {
                INSTANCE = null;
            }
            if (mMqttConnectOptions != null) {
                mMqttConnectOptions = null;
            }
            if (mHandler != null){
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        if (mqttAndroidClient == null) {
            return false;
        } else {
            return mqttAndroidClient.isConnected();
        }
    }
}
