/*
 * Starts a bank app's payment by opening the URL returned by the order API. pay rejects an empty
 * URL or a null callback with a KdyAppException. If no installed app can open the URL, pay reports
 * failure code "1" through the callback. Otherwise it only starts the app and leaves the callback
 * uncalled.
 */
package com.obberel.kdyapp.utility;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fuiou.pay.sdk.FUPayCallBack;
import com.obberel.kdyapp.exception.KdyAppException;

import org.apache.commons.lang3.StringUtils;

/**
 * 富友银行APP支付（20 招商银行，21 建设银行）
 */
public class FUPayUtils {

    private static FUPayUtils mInstance;

    public static synchronized FUPayUtils getInstance() {
        if (mInstance == null) {
            mInstance = new FUPayUtils();
        }
        return mInstance;
    }

    /**
     * @param orderInfo 下单接口返回的银行APP支付跳转地址
     * @param callBack  结果回调：code "1" 失败，"2" 取消
     */
    public void pay(Activity activity, String channelId, String orderInfo, FUPayCallBack callBack) {
        if (StringUtils.isEmpty(orderInfo) || callBack == null) {
            throw new KdyAppException(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "支付数据异常，请重试");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(orderInfo));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            // Any channelId other than CHANNEL_FU_CMB_PAY names the second bank in the message.
            String bank = CommonDefine.CHANNEL_FU_CMB_PAY.equals(channelId) ? "招商银行" : "建设银行";
            callBack.payResultCallBack(false, "请先安装" + bank + "APP", "1");
            return;
        }
        activity.startActivity(intent);
    }
}
