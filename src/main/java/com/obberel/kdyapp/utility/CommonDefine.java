/*
 * Holds app-wide constants as public static finals: page links, status and type codes kept as
 * Strings, Intent extra keys, request and result codes, length limits and payment SDK result
 * codes. Codes are grouped by name prefix, and the same value recurs across groups with unrelated
 * meanings, so a value only has meaning when compared within its own group.
 */
package com.obberel.kdyapp.utility;

public class CommonDefine {
    /**
     * All links but URL_BEI_AN share one host and path prefix, so a host change touches each of
     * the first eight lines.
     */
    public static final String URL_SERVICE_AGREEMENT = "https://static.example/statics/app/service.html";
    public static final String URL_PRIVACY_POLICY = "https://static.example/statics/app/privacy.html";
    public static final String URL_ABOUT_OBBEREL = "https://static.example/statics/app/about.html";
    public static final String URL_RECHARGE_AGREEMENT = "https://static.example/statics/app/recharge.html";
    public static final String URL_FQA = "https://static.example/statics/app/faq.html";
    public static final String URL_RESERVE_SERVICE_AGREEMENT = "https://static.example/statics/app/agreement.html";
    public static final String URL_RESERVE_SERVICE_CAPTION = "https://static.example/statics/app/instruction.html";
    public static final String URL_RENT_CABINET_CAPTION = "https://static.example/statics/app/cabinet.html";
    public static final String URL_BEI_AN = "https://beian.miit.gov.cn";

    /**
     * String codes must be compared with equals rather than ==; a code built at runtime can equal
     * "1" without being the same object.
     */
    public static final String PLATFORM_APP = "1";                         //app唯一标志

    public static final String INTERFACE_VERSION = "3001";                 //接口版本号

    /**
     * These business codes differ from RESERVE_BIZ_* below: reserve is "3" here but "1" there.
     */
    public static final String BUSSINESS_RECHARGE = "1";                   //公司充值
    public static final String BUSSINESS_RENT = "2";                       //公司寄存
    public static final String BUSSINESS_RESERVE = "3";                    //公司预定

    public static final String NOT_CONFIRM_STATUS = "0";                   //未确认状态
    public static final String CONFIRMING_STATUS = "1";                    //确认中状态
    public static final String CONFIRMED_STATUS = "2";                     //已确认状态
    public static final String CONFIRMED_FAILED = "3";                     //确认失败

    /**
     * Order status "2" means renew, while PACK_DETAIL_STATUS "2" means expired, so keep the groups
     * apart.
     */
    public static final String PACK_ORDER_STATUS_NORMAL = "1";             //柜子正常状态
    public static final String PACK_ORDER_STATUS_RENEW = "2";              //柜子超付状态
    public static final String PACK_ORDER_STATUS_EXPIRED = "3";            //柜子过期状态

    /**
     * Declared out of numeric order (0, 1, 4, 2, 3, 5); match by value, not by position.
     */
    public static final String PACK_DETAIL_STATUS_NOT_PAY = "0";           //包格未付款
    public static final String PACK_DETAIL_STATUS_RENTED = "1";            //包格已寄存
    public static final String PACK_DETAIL_STATUS_FAILED = "4";            //包格已失败
    public static final String PACK_DETAIL_STATUS_EXPIRED = "2";           //订单已过期
    public static final String PACK_DETAIL_STATUS_CANCEL = "3";            //订单已取消
    public static final String PACK_DETAIL_STATUS_HUMEN_INVALID = "5";     //根据人工操作订单已取消

    /**
     * Channel codes are sparse: 0, 1, 2, 4, 5, 6, 7, 8, 10, 20 and 21 are used, with 3, 9 and 11
     * to 19 unused, so they don't serve as dense array indexes.
     */
    public static final String CHANNEL_BALANCE = "0";
    public static final String CHANNEL_WECHAT_PAY = "2";
    public static final String CHANNEL_ALI_PAY = "1";
    public static final String CHANNEL_OBBEREL_BALANCE = "10";
    public static final String CHANNEL_MAIN_BALANCE = "4";
    public static final String CHANNEL_UNION_PAY = "5";
    public static final String CHANNEL_CMB_PAY = "6";

    public static final String CHANNEL_TL_ALI_PAY = "7";
    public static final String CHANNEL_FY_WE_CHAT_PAY = "8";
    public static final String CHANNEL_FU_CMB_PAY = "20";
    public static final String CHNANEL_FU_CCB_PAY = "21";

    /**
     * Message types are not contiguous: 1001 to 1004, then 1007, 1008 and 1011.
     */
    public static final String MESSAGE_TYPE_EXPRESS = "1001";
    public static final String MESSAGE_TYPE_EXPRESS_EX = "1002";
    public static final String MESSAGE_TYPE_ACCOUNT = "1003";
    public static final String MESSAGE_TYPE_MY_CABINET = "1004";

    public static final String MESSAGE_TYPE_SYSTEM = "1007";
    public static final String MESSAGE_TYPE_PROMOTION = "1008";
    public static final String MESSAGE_TYPE_RESERVE_CELL = "1011";

    /**
     * Here "2" is failure, unlike the confirm and verify groups where "2" is success and "3" is
     * failure.
     */
    public static final String RESERVE_STATUS_WAIT_PAY = "0";
    public static final String RESERVE_STATUS_OK = "1";
    public static final String RESERVE_STATUS_FAILED = "2";

    /**
     * CHECK_BUSINESS_RESERVE below uses the same "1" as RESERVE_BIZ_RESERVE_TYPE.
     */
    public static final String RESERVE_BIZ_RESERVE_TYPE = "1";
    public static final String RESERVE_BIZ_RENT_TYPE = "2";


    /**
     * Values rise with cell size, from 0 for mini to 3 for big.
     */
    public static final String CELL_SIZE_TYPE_MINI = "0";               //mini格口
    public static final String CELL_SIZE_TYPE_SMALL = "1";              //小格口
    public static final String CELL_SIZE_TYPE_MEDIUM = "2";             //中格口
    public static final String CELL_SIZE_TYPE_BIG = "3";                //大格口



    public static final String OCR_TYPE = "0";
    /**
     * Transaction states run 0 to 4 and refund states 0 to 2, so "2" is payment success here but
     * refund finished below.
     */
    public static final String TRANSACTION_STATE_UNPAY = "0";           //未付款
    public static final String TRANSACTION_STATE_PAYING = "1";          //付款中
    public static final String TRANSACTION_STATE_PAY_OK = "2";          //付款成功
    public static final String TRANSACTION_STATE_PAY_FAILED = "3";      //付款失败
    public static final String TRANSACTION_STATE_CLOSED = "4";          //付款关闭

    public static final String REFUND_STATE_APPLY = "0";                //退款申请
    public static final String REFUND_STATE_APPLYED = "1";              //已申请
    public static final String REFUND_STATE_FINISH = "2";               //退款完成


    /**
     * Declared out of order, 6 before 5, and no APP_EXP code uses 7 before APP_EXP_ABNORMAL's 8.
     */
    public static final String APP_EXP_COURIER_TIME_OUT = "6";          //通知快递员取件超超时
    public static final String APP_EXP_PICK_UP_TIME_OUT = "5";          //取件超时


    public static final String APP_EXP_ABNORMAL = "8";

    /**
     * Same 0 to 3 pattern as the confirm group above.
     */
    public static final String NOT_VERIFY_STATUS = "0";
    public static final String VERIFYING_STATUS = "1";
    public static final String VERIFIED_STATUS = "2";
    public static final String VERIFIED_FAILED_STATUS = "3";

    /**
     * A MIME type with a charset parameter, in the form a Content-Type header takes.
     */
    public static final String MEDIA_TYPE_JSON_UTF8 = "application/json; charset=utf-8";

    public static final String INTERIOR_CONFIGURATION = "1";            // 内部配置
    public static final String THIRD_PARTY_CONFIGURATION = "2";         // 第三方配置

    public static final String DEVICE_TOKEN_TYPE_GETUI = "1";           //设备标志为个推
    public static final String DEVICE_TOKEN_TYPE_UMENG = "2";           //设备标志为友盟

    public static final String DEVICE_OS_IOS = "1";                     //客户端平台为ios
    public static final String DEVICE_OS_ANDROID = "2";                 //客户端平台为android

    public static final String CHECK_BUSINESS_RESERVE = "1";            //检查订单类型为预约寄存

    public static final String COLLECT_ENABLE = "0";                    //群发取件可以勾选

    public static final String COLLECT_DISABLE = "1";                   //群发取件不能勾选

    public static final String COLLECT_CANCEL = "2";                    //取消该快递群发取件

    /**
     * Phone-number types 0 to 4; VIRTUAL_PHONE_NUMBER below is 2, which in this group would mean a
     * privacy number.
     */
    public static final int TEL_TYPE_NO_RETURN = 0;                     //手机号没有返回

    public static final int TEL_TYPE_REAL = 1;                          //手机号为真实手机号

    public static final int TEL_TYPE_PRIVACY_NUMBER = 2;                //手机号为隐私号

    public static final int TEL_TYPE_REAL_VIRTUAL_NUMBER = 3;           //手机号码为真实手机号复制的随机号码

    public static final int TEL_TYPE_VIRTUAL_NUMBER = 4;                //手机号为虚拟号

    public static final String SUPPORT_CMBC_ALL_IN_ON_NET_PAY = "1000";      //支持一网通SDK

    /**
     * Int code 3000, distinct from CameraUtilsV1's MSG_AUTO_FOCUS 3001.
     */
    public static final int TICK_DOWN_MESSAGE_HANDLER = 3000;

    public static final int BANNER_AD_SWITCH_TIME_SPAN = 5000;

    /**
     * A relative directory name with no separator, like CRASH_FILE_PATH and MONITOR_FILE_PATH
     * below, so it must be joined to a base directory before use.
     */
    public static final String CAMERA_PATH = "camera_photos";                //相机收件的照片路径

    public static final int MANUAL_INPUT = 0;                         //快递手动输入快递单号

    /**
     * SCAN_EXPRESS_ACT is 2, as are SELECT_PRIVATE_NUM and STORE_EXPRESS_RENEW, so these screen
     * codes can't be told apart by value in one switch.
     */
    public static final int SCAN_EXPRESS_ACT = 2;                     //扫码收件

    public static final int SELECT_PRIVATE_NUM = 2;

    public static final int EXPRESS_MIN_LENGTH = 6;

    /**
     * Ends with "?", so the text after this prefix in a scanned string is its query part.
     */
    public static final String SCAN_CODE_LOGIN_TERMINAL_TAG = "appscheme://cabinet/user/login?";   //扫码登录终端的二维码前缀

    /**
     * Kept as Strings, unlike the int sizes around them; parse them before any arithmetic.
     */
    public static final String IMAGE_CHECK_CODE_WIDTH = "74";

    public static final String IMAGE_CHECK_CODE_HEIGHT = "35";

    /**
     * Twice SHOW_PAGE_SIZE, which is 10.
     */
    public static final int SHOW_PAGE_BIG_SIZE = 20;

    public static final String CRASH_FILE_PATH = "crash_files";

    public static final String MONITOR_FILE_PATH = "obberel_monitor";

    public static final int MOBILE_NUMBER_LENGTH = 11;

    public static final int ID_LENGTH_18 = 18;

    public static final int PASSWORD_LENGTH = 6;

    public static final int FAST_CLICK_EVENT_SPAN = 500;

    public static final int MAX_TICK_DOWN_COUNT = 60;                //短信重发倒计时时间

    /**
     * Four distinct extra keys, so up to four values can travel in one Intent without overwriting
     * each other.
     */
    public static final String INTENT_DATA = "intent_data";

    public static final String INTENT_DATA1 = "intent_data1";

    public static final String INTENT_DATA2 = "intent_data2";

    public static final String INTENT_DATA3 = "intent_data3";

    public static final int REAL_PHONE_NUMBER = 1;              // 取件码真实手机的类型

    public static final int VIRTUAL_PHONE_NUMBER = 2;           // 取件码虚拟手机的类型

    /**
     * Eight aliases; an index into this array picks the alias, so inserting an entry shifts every
     * later index.
     */
    public static final String[] BANNER_BUTTONS_ALIAS = {
            "dispatch",
            "gridQuery",
            "collectExpress",
            "packBox",
            "mineWallet",
            "recharge",
            "messageCenter",
            "reserveCell",
    };

    /**
     * Two distinct custom URI schemes, one for recharge and one for rent and reserve.
     */
    public static final String Tl_RECHARGE_SCHEME_PATH = "allinpayrechargesdk://sdk/";

    public static final String Tl_RENT_RESERVE_SCHEME_PATH = "allinpayrentreservesdk://sdk/";

    /**
     * The pairing is inverted: cancel is "1" and confirm is "0".
     */
    public static final String CANCEL_STRANDED = "1";

    public static final String CONFIRM_STRANDED = "0";

    public static final int SEARCH_EXPRESS_FRAGMENT = 1;    //快递搜索界面

    public static final int SEARCH_EXPRESS_MOBILE_FRAGMENT = 2;     //手机号搜索界面

    public static final int DIALOG_TYPE_ONE = 1;    //弹框类型一

    public static final int DIALOG_TYPE_TWO = 2;    //弹框类型二

    public static final int DIALOG_TYPE_THREE = 3;   //弹框类型三

    public static final int DIALOG_TYPE_FOUR = 4;    //弹框类型四

    public static final int CHECK_CODE_LENGTH = 6;  //验证码的长度为6

    public static final int STRANDED_EXPRESS_ACT = 1;   //异常件确认界面

    public static final int STORE_EXPRESS_RENEW = 2;

    /**
     * Request codes 100 to 107 are all distinct; a new one must avoid these values to keep
     * onActivityResult branches apart.
     */
    public static final int REQUEST_CODE_ENCASH_ACTIVITY = 100;

    public static final int REQUEST_CODE_VERIFY_MOBILE_ACTIVITY = 101;

    public static final int REQUEST_CODE_BIND_ACCOUNT_ACTIVITY = 102;

    public static final int REQUEST_CODE_COMPANY_ACTIVITY = 103;

    public static final int REQUEST_CODE_REGION_ACTIVITY = 104;

    public static final int REQUEST_CODE_CAMERA_ACTIVITY = 105;

    public static final int REQUEST_CODE_MAIN_ACTIVITY = 106;

    public static final int REQUEST_CODE_ALBUM_ACTIVITY = 107;

    /**
     * Custom result codes 200 to 202, not Activity.RESULT_OK (-1) or RESULT_CANCELED (0), so the
     * receiving side must compare against these.
     */
    public static final int RESULT_ACTIVITY_OK = 200;

    public static final int RESULT_ACTIVITY_CANCEL = 201;

    public static final int RESULT_ACTIVITY_ERROR = 202;

    public static final int RESULT_RETURN = 1;

    public static final String AD_SCENE_BANNER = "1";

    public static final String AD_SCENE_START = "2";

    public static final String AD_SCENE_OTHER = "3";

    public static final int SHOW_PAGE_SIZE = 10;

    public static final int QRY_SITE_CELL = 1;     //查询精品站格口列表

    /**
     * Payment results (0, -1, -2, -3), sign results (1, 2, 3) and the codes 8 and 9 never collide,
     * so one int can be matched against all of them.
     */
    public static final int CMB_USER_CANCEL = 8;        //用户操作取消

    /**
     * Only the false value has a constant; compare with equals.
     */
    public static final String STRING_BOOLEAN_FALSE = "0";    //boolean数据的false

    public static final int CMB_NETWORK_ABNORMAL = 9;  //网络异常

    /**
     * Zero is success for payment, whereas CMB_SIGN_SUCCESS below is 1.
     */
    public static final int CMB_PAY_SUCCESS = 0;        //支付成功

    public static final int CMB_PAY_FAILED = -1;            //支付失败

    public static final int CMB_PARAMS_INCORRECT = -2;      //参数不正确

    public static final int CMB_PAY_STATUS_UNKNOW = -3;   //未知状态    不能直接按失败处理

    public static final int CMB_SIGN_SUCCESS = 1;        //签约成功

    public static final int CMB_SIGN_FAILED = 2;            //签约失败

    public static final int CMB_SIGN_STATUS_UNKNOW = 3;     //签约状态未知  不能直接按失败处理
}
