/*
 * Declares the Retrofit endpoints for the courier's account and wallet: account-opening checks, ID
 * card image upload, balance, income and bill lists with their details, withdrawals and the
 * binding of withdrawal accounts, pay channel lookups, collecting payment, recharging and coupons.
 * Every call except the upload is a POST whose payload the caller builds as an okhttp RequestBody,
 * so field names and encoding are not checked here. Each method returns an RxJava Observable that
 * sends the request only when subscribed and emits the parsed bean. The outcome of pay and
 * recharge is fetched separately through getQryPayTransState, as its own doc comment says.
 */
package com.obberel.kdyapp.network.http.service;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.account.http.bean.UploadFileBean;
import com.obberel.kdyapp.business.account.http.bean.VerifyUserBean;
import com.obberel.kdyapp.business.main.http.bean.AccountBalanceBean;
import com.obberel.kdyapp.business.main.http.bean.RechargeAmountBean;
import com.obberel.kdyapp.business.site.http.bean.PayBean;
import com.obberel.kdyapp.business.wallet.http.bean.ApplyCashBean;
import com.obberel.kdyapp.business.wallet.http.bean.BillDetailBean;
import com.obberel.kdyapp.business.wallet.http.bean.BillListBean;
import com.obberel.kdyapp.business.wallet.http.bean.BizPayChannelListBean;
import com.obberel.kdyapp.business.wallet.http.bean.CouponListBean;
import com.obberel.kdyapp.business.wallet.http.bean.EnCashRecordListBean;
import com.obberel.kdyapp.business.wallet.http.bean.IncomeDetailBean;
import com.obberel.kdyapp.business.wallet.http.bean.IncomeListBean;
import com.obberel.kdyapp.business.wallet.http.bean.OrderTypeListBean;
import com.obberel.kdyapp.business.wallet.http.bean.PayChanelListBean;
import com.obberel.kdyapp.business.wallet.http.bean.QryPayTransStateBean;
import com.obberel.kdyapp.business.wallet.http.bean.RechargeBean;
import com.obberel.kdyapp.business.wallet.http.bean.RelAccountListBean;
import com.obberel.kdyapp.business.wallet.http.bean.RelEncashAccountBean;
import com.obberel.kdyapp.business.wallet.http.bean.ToBalanceBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface AccountHttpService {

    /**
     * 用户开户校验
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/user/verifyUser")
    Observable<VerifyUserBean> verifyUser(@Body RequestBody body);

    /**
     * 身份证正反面认证
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("/api/kdy/uploadImage/idCard")
    Observable<UploadFileBean> uploadFile(@Part MultipartBody.Part file);

    /**
     * 获取账户余额
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/account/accountBalance")
    Observable<AccountBalanceBean> getAccountBalance(@Body RequestBody body);

    /**
     * 获取账户收入列表
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/account/incomeAccountList")
    Observable<IncomeListBean> getAccountIncomeList(@Body RequestBody body);

    /**
     * 获取账户收入详情
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/account/incomeAccountDetail")
    Observable<IncomeDetailBean> getAccountIncomeDetail(@Body RequestBody body);

    /**
     * 获取账户交易列表
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/account/accountBillList")
    Observable<BillListBean> getAccountBillList(@Body RequestBody body);

    /**
     * 获取账户交易详情
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/account/accountBillDetail")
    Observable<BillDetailBean> getAccountBillDetail(@Body RequestBody body);

    /**
     * 微信/支付宝提现申请
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/account/applyEncash")
    Observable<ApplyCashBean> applyEncash(@Body RequestBody body);

    /**
     * 获取账户提现列表
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/account/accountEncashList")
    Observable<EnCashRecordListBean> getAccountEncashList(@Body RequestBody body);

    /**
     * 获取订单类型及分摊比例列表
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/account/accountOrderTypeList")
    Observable<OrderTypeListBean> getOrderTypeList(@Body RequestBody body);

    /**
     * 余额提现入账
     *
     * @param requestBody
     * @return
     */
    @POST("/api/kdy/account/internalTransfer")
    Observable<ToBalanceBean> internalTransfer(@Body RequestBody requestBody);

    /**
     * 提现账户变更关联
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/account/updateEncashAccRel")
    Observable<BaseBean> updateEncashAccRel(@Body RequestBody body);

    /**
     * 微信/支付宝提现账户绑定
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/account/relEncashAcc")
    Observable<RelEncashAccountBean> relEncashAcc(@Body RequestBody body);


    /**
     * 提现账户绑定列表
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/account/qryEncashAccRelList")
    Observable<RelAccountListBean> queryEncashAccRelList(@Body RequestBody body);

    /**
     * 支付渠道列表
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/account/qryPayChannelList")
    Observable<PayChanelListBean> queryPayChannelList(@Body RequestBody body);

    /**
     * Posts to the qryBizPayChannelList path and parses a BizPayChannelListBean. Its shape matches
     * queryPayChannelList: only the path and the result bean differ, so choose between them by the
     * endpoint the screen needs.
     */
    @POST("/api/kdy/account/qryBizPayChannelList")
    Observable<BizPayChannelListBean> getBizPayChannelList(@Body RequestBody body);

    /**
     * 收款
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/account/pay")
    Observable<PayBean> pay(@Body RequestBody body);

    /**
     * 充值
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/account/recharge")
    Observable<RechargeBean> recharge(@Body RequestBody body);

    /**
     * 收款和充值结果查询
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/account/qryPayTransState")
    Observable<QryPayTransStateBean> getQryPayTransState(@Body RequestBody body);

    /**
     * 充值金额查询
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/account/qryRechargeAmtList")
    Observable<RechargeAmountBean> getRechargeAmountList(@Body RequestBody body);

    /**
     * 用户优惠劵列表
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/coupon/couponOptimizeList")
    Observable<CouponListBean> getCouponList(@Body RequestBody body);
}
