/*
 * Defines the app's integer result codes as compile-time constants. 0 means success. The others
 * are error or status codes, loosely grouped by leading digit: system (1xxx), parameter, cabinet
 * and funds (2xxx), user (3xxx), scan-code, mobile and check-code (4xxx–5xxx), request (6xxx),
 * courier login (7xxx), and client-side network, token and MQTT failures (9965–9969).
 */
package com.obberel.kdyapp.utility;

/**
 * Holds only static constants, so callers read them as ResponseDefine.NAME. They are compile-time
 * constants, so their values are copied into each class that uses them. After changing a number,
 * those classes must be recompiled to see the new value.
 */
public class ResponseDefine {

    /**
     * 响应成功
     */
    public static final int RESPONSE_OK = 0;

    /**
     * 系统发生未知错误
     */
    public static final int RESPONSE_SERVICE_ERROR = 1001;

    /**
     * 参数丢失-缺失
     */
    public static final int RESPONSE_LOST_PARAMETER = 2001;

    /**
     * 柜子不存在
     */
    public static final int RESPONSE_CABINET_NOT_EXIST = 2002;

    /**
     * 参数无效
     */
    public static final int RESPONSE_INVALID_PARAMETER = 2004;

    /**
     * 扫码开门余额不足
     */
    public static final int SCAN_EXPRESS_RESPONSE_NOT_SUFFICIENT_FUNDS = 2006;

    /**
     * 开门余额不足
     */
    public static final int RESPONSE_NOT_SUFFICIENT_FUNDS = 2010;

    /**
     * 特殊快递非平台合作dd回寄
     */
    public static final int RESPONSE_SPECIAL_EXPRESS = 2701;

    /**
     * 多次续费不允许
     */
    public static final int RESPONSE_MULTIPLE_RENEWALS_ARE_NOT_ALLOWED = 2203;

    /**
     * 用户已存在
     */
    public static final int RESPONSE_USER_EXIST = 3001;

    /**
     * 用户不存在
     */
    public static final int RESPONSE_USER_NOT_EXIST = 3002;

    /**
     * 用验证通过
     */
    public static final int RESPONSE_USER_VERIFY_OK = 3003;

    /**
     * 3009 has no description here; it sits in the user group beside 3001–3003.
     */
    public static final int RESPONSE_USER_PASSWORD_ERROR = 3009;

    /**
     * 开门失败
     */
    public static final int RESPONSE_OPEN_THE_DOOR_FAIL = 5003;

    /**
     * 手机号码非法
     */
    public static final int RESPONSE_MOBILE_ILLEGAL = 4002;

    /**
     * 头码拦截黑名单列表
     */
    public static final int RESPONSE_BLACK_LIST = 4011;

    /**
     * 扫描的包裹响应码暂时被占用
     */
    public static final int RESPONSE_RESPONSE_CODE_OCCUPY_QRCODE = 4001;

    public static final int RESPONSE_CHECK_CODE_MAX_SEND_ERROR = 5003;

    /**
     * 5004 continues the check-code run that also includes 5001, 5002 and 5006 further down.
     */
    public static final int RESPONSE_CHECK_CODE_SEND_ERROR = 5004;

    /**
     * 扫描的包裹响应码失效
     */
    public static final int RESPONSE_RESPONSE_CODE_LOSE_EFFICACY_QRCODE = 5006;

    /**
     * 请求失败
     */
    public static final int RESPONSE_REQUEST_ERROR = 6001;

    /**
     * 保存快递员登录账户失败
     */
    public static final int RESPONSE_SAVE_COURIER_LOGIN_FAILURE = 7001;

    /**
     * These codes are declared out of numeric order; only the values matter, not the order of
     * declaration.
     */
    public static final int RESPONSE_CHECK_CODE_INVALID = 5001;

    public static final int RESPONSE_CHECK_CODE_ERROR = 5002;


    /**
     * 网络未连接
     */
    public static final int RESPONSE_NETWORK_ERROR = 9965;

    /**
     * App开发内部发现错误
     */
    public static final int RESPONSE_LOCAL_APP_EXCEPTION = 9966;

    /**
     * Token失效,登录过期
     */
    public static final int RESPONSE_LONG_TOKEN_INVALID = 9967;

    /**
     * MqTT连接错误
     */
    public static final int MQTT_CONNECT_ERROR = 9968;

    /**
     * MqTT发送PUBLISH错误
     */
    public static final int MQTT_SEND_PUBLISH_ERROR = 9969;
}
