package com.obberel.kdyapp.common.events;

/**
 * Event codes are plain int constants, and receivers match them by value, so the number rather
 * than the name decides which handler reacts. A new code needs a number not already in use. Each
 * MQTT flow uses three codes in turn: one starts its polling loop, one removes the handler to stop
 * it, and one passes the parsed reply to the activity.
 */
public class EventCode {
    //Back to main activity
    public static final int BACK_MAIN_ACTIVITY = 1;
    //Exit SelectLoginWayActivity
    public static final int EXIT_SELECT_LOGIN_WAY_ACT = 2;
    //Connection MQTT server is success
    public static final int MQTT_CONNECTION_SUCCESS = 3;
    //Start loop thread of obtaining server data of occupy cabinet
    public static final int MQTT_START_RESPONSE_OCCUPY_CABINET = 4;
    //MQTT: remove handler for cancel thread
    public static final int MQTT_RESPONSE_OCCUPY_CABINET_REMOVE_HANDLER = 5;
    //MQTT: parse Json, send message to Activity for handle
    public static final int MQTT_RESPONSE_OCCUPY_CABINET_TO_ACT = 6;
    //Back to StrandedActivity
    public static final int BACK_STRANDED_ACT = 7;

    //Start loop thread of obtaining server data of stranded open the door
    public static final int MQTT_START_RESPONSE_STRANDED_OPEN_THE_DOOR = 8;
    //MQTT: remove handler for cancel thread
    public static final int MQTT_RESPONSE_STRANDED_OPEN_THE_DOOR_REMOVE_HANDLER = 9;
    //MQTT: parse Json, send message to Activity for handle
    public static final int MQTT_RESPONSE_STRANDED_OPEN_THE_DOOR_TO_ACT = 10;
    //Back to ScanExpressActivity
    public static final int BACK_SCAN_EXPRESS_ACT = 11;
    //Start loop thread of obtaining server data for store express
    public static final int MQTT_START_RESPONSE_STORE_EXPRESS = 12;
    //MQTT: remove handler for cancel thread
    public static final int MQTT_RESPONSE_RESPONSE_STORE_EXPRESS_REMOVE_HANDLER = 13;
    //MQTT: parse Json, send message to ScanExpressActivity for handle
    public static final int MQTT_RESPONSE_STORE_EXPRESS_TO_ACT = 14;
    //MQTT: parse Json, send message to ScanExpressActivity for close this door
    public static final int MQTT_RESPONSE_STORE_EXPRESS_CLOSE_THS_DOOR_TO_ACT = 15;
    //MQTT: parse Json, send message to ScanExpressActivity for confirm of store express
    public static final int MQTT_RESPONSE_STORE_CONFIRM_TO_ACT = 16;
    //Stop MqttServiceConn Service
    public static final int STOP_MQTT_SERVICE = 17;
    //Reset ScanExpressActivity UI
    public static final int SCAN_EXPRESS_ACT_RESET_PAGE = 18;
    //SearchExpressActivity Finish
    public static final int SEARCH_EXPRESS_ACT_FINISH = 19;
    //Call phone
    public static final int CALL_PHONE = 20;
    //Control user time out
    public static final int CONTROL_USER_TIMEOUT = 21;
    //Request express monitor success
    public static final int REQUEST_EXPRESS_MONITOR_SUCCESS = 22;
    //CashierActivity Finish
    public static final int CASHIER_ACT_FINISH = 24;
    //天联 支付状态查询, 支付宝非选码、微信支付 通过前面接口获取终端订单号为空时， ScanExpressActivity 处理
    public static final int TL_ALIPAY_FY_WECHAT_PAY_TRADE_NO_NULL = 23;
}
