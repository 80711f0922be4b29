/*
 * Holds MQTT topic prefixes; a full topic is a prefix followed by the occupy token, and
 * MqttManager builds topics that way both when it subscribes and when it matches arriving
 * messages.
 */
package com.obberel.kdyapp.network.http.service;

/**
 * The fields are public, static and not final, so any code can reassign them, and MqttManager
 * reads the current value on every subscribe and every comparison. Each prefix ends in a slash, so
 * the appended token forms the last topic level.
 */
public class TopicManager {

    //---------请求报文topic-----------------
    //请求报文：请求心跳
    public static String REQ_HEART_BEAT = "s/req/app/user/active/";

    //请求报文：请求占用开柜
    public static String REQ_OCCUPY_CABINET_TOPIC = "s/req/app/store/login/";

    //请求报文：无主件开柜
    public static String REQ_STRANDED_OPEN_THE_DOOR_TOPIC = "s/req/app/handle/express/";

    //请求报文：预约/临寄放件
    public static String REQ_STORE_EXPRESS_TOPIC = "s/req/app/store/express/";

    //请求报文：扫码投递/临时寄存是否关门
    public static String RES_STORE_EXPRESS_CLOSE_THS_DOOR_TOPIC = "s/req/app/store/close/";

    //请求报文：投递成功/是否继续投递
    public static String REQ_STORE_CONFIRM_TOPIC = "s/req/app/store/confirm/";

    //---------回复报文topic-----------------
    //回复报文：占用开柜回复
    public static String RES_OCCUPY_CABINET_TOPIC = "s/rsp/app/store/login/";

    //回复报文：无主件开柜
    public static String RES_STRANDED_OPEN_THE_DOOR_TOPIC = "s/rsp/app/handle/express/";

    //回复报文：预约/临寄放件
    public static String RES_STORE_EXPRESS_TOPIC = "s/rsp/app/store/express/";

    /**
     * 投递成功/是否继续投递
     */
    public static String RES_STORE_CONFIRM_TOPIC = "s/rsp/app/store/confirm/";
}
