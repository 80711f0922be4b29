/*
 * Starts payments through several channels: the WeChat pay SDK, the Alipay SDK on a background
 * thread, the CMB SDK or its H5 page, and deep links into Alipay and into a WeChat mini program.
 * Only aliPay returns a result here, as a message to the Handler it is given. The CMB H5 page
 * reports back through an activity result.
 */
package com.obberel.kdyapp.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import cmbapi.CMBApi;
import cmbapi.CMBRequest;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.cmbapi.activity.CMBH5Activity;
import com.obberel.kdyapp.exception.KdyAppException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * 支付相关方法类
 *
 */
public class PayUtils {

    /**
     * Message.what set by aliPay, so the receiving Handler can tell the Alipay result apart from
     * other messages.
     */
    public static final int SDK_ALIPAY_FLAG = 2003; // 支付宝SDK标识
    public static final String ALIPAY_PAY_OK = "9000"; // 支付宝支付成功
    public static final String ALIPAY_PAY_CANCEL = "6001"; // 用户中途取消
    public static final String ALIPAY_PAY_NETWORK_ERROR = "6002"; // 网络连接出错
    public static final String ALIPAY_PAY_FAILED = "4000"; // 支付失败
    /**
     * Used as the request code for startActivityForResult when the CMB H5 page is opened.
     */
    public static final int CMB_H5_ACTIVITY_RESULT_CODE = 20;
    public static final String CMB_H5_URL = "https://netpay.cmbchina.com/netpayment/BaseHttp.dll?H5PayJsonSDK";
    public static final String CMB_JUMP_URL = "cmbmobilebank://CMBLS/FunctionJump?action=gofuncid&funcid=200013&serverid=CMBEUserPay&requesttype=post&cmb_app_trans_parms_start=here";
    public static final String CMB_REQUEST_METHOD_PAY = "pay";


    /**
     * The JSON must hold appid, partnerid, prepayid, noncestr, timestamp, package and sign; a
     * missing field throws JSONException. A false sendReq is reported as WeChat not being
     * installed, code RESPONSE_LOCAL_APP_EXCEPTION.
     */
    public static void weixinPay(Context context, String json) throws Exception {
        // The API object is created with the resource key, but registerApp below uses the appid
        // from the server JSON. Registration must happen before sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(context, context.getResources().getString(R.string.wechat_pay_key), false);

        // 将该app注册到微信
        JSONObject data = new JSONObject(json);

        String appId = data.getString("appid");
        api.registerApp(appId);

        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = data.getString("partnerid");
        req.prepayId = data.getString("prepayid");
        req.nonceStr = data.getString("noncestr");
        req.timeStamp = data.getString("timestamp");
        req.packageValue = data.getString("package");
        req.sign = data.getString("sign");
        boolean payFlag = api.sendReq(req);
        if (!payFlag) {
            throw new KdyAppException(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "请先下载安装微信");
        }
    }

    /**
     * 支付宝
     */
    public static void aliPay(final Activity activity, final String payData, final Handler mHandler) {

        if (StringUtils.isEmpty(payData)) {
            return;
        }

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the user finishes, which is why it runs on a new thread. The
                // returned map is posted unchanged to mHandler, so the result is delivered on that
                // Handler's thread.
                Map<String, String> result = alipay.payV2(payData, true);

                Message msg = new Message();
                msg.what = SDK_ALIPAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 招商支付
     */
    public static void cmbPay(Activity activity, CMBApi api, String data) {
        if (api == null) {
            return;
        }
        // Without the CMB app, the H5 page opens with the same request data. With the app
        // installed, a CMBRequest jumps into it.
        if (!api.isCMBAppInstalled()) {
            Intent intent = new Intent(activity, CMBH5Activity.class);
            intent.putExtra("url", CMB_H5_URL);
            intent.putExtra("method", PayUtils.CMB_REQUEST_METHOD_PAY);
            intent.putExtra("requestData", data);
            activity.startActivityForResult(intent, CMB_H5_ACTIVITY_RESULT_CODE);

            return;
        }

        CMBRequest req = new CMBRequest();
        req.requestData = data;
        req.CMBJumpAppUrl = CMB_JUMP_URL;
        req.method = PayUtils.CMB_REQUEST_METHOD_PAY;

        //发起请求
        try {
            // An IllegalArgumentException here is logged and passed on to the caller.
            api.sendReq(req);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 通联支付宝
     *
     * @throws UnsupportedEncodingException
     */
    public static void tlAliPay(final Activity activity, final String data, String accountTypeId)
            throws UnsupportedEncodingException {

        if (StringUtils.isEmpty(data)) {
            return;
        }

        // The data is encoded here, and the whole payinfo string is encoded again in the query, so
        // it ends up double-encoded. For data a&b, payinfo is payinfo=a%26b and the query value
        // becomes payinfo%3Da%2526b.
        String payinfo = "payinfo=" + URLEncoder.encode(data, "UTF-8");

        String url = "";
        String companySchema = "";
        // accountTypeId must not be null. A value of 1 selects the recharge schema and any other
        // value selects the other one, which is passed as thirdPartSchema.
        if (accountTypeId.equals("1")) {
            companySchema = URLEncoder.encode("allinpayrechargesdk://sdk/", "UTF-8");
        } else {
            companySchema = URLEncoder.encode("allinpayrentreservesdk://sdk/", "UTF-8");
        }

        url = "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages/orderDetail/orderDetail&thirdPartSchema=" + companySchema + "&query=" + URLEncoder.encode(payinfo, "UTF-8");

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * 微信小程序支付
     *
     * @throws Exception
     */
    public static void fyWeChat(final Activity activity, final String data, String accountTypeId, String payTradeNo)
            throws Exception {

        // An empty payTradeNo launches nothing. Otherwise payTradeNo is appended to the mini
        // program path without URL encoding.
        if (StringUtils.isEmpty(payTradeNo)) {
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(activity, activity.getResources().getString(R.string.wechat_pay_key));

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = activity.getResources().getString(R.string.wechat_mini_apps_pay_id_release);
        req.path = "/pages/index/index?payTradeNo=" + payTradeNo;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
}
