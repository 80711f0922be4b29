/*
 * Declares the Retrofit endpoints for the courier's parcel work. These cover collected parcels and
 * their details, parcels not yet taken, taken or overdue, lists grouped by station, several
 * counts, real and privacy phone number lookups, resending the pickup code, barcode search and
 * storeCheck. Methods with a parameter send a caller-built RequestBody, and the rest post with no
 * argument at all. Four count queries share PostCountBean, and two station lists share
 * SiteExpressListBean, so a caller tells the results apart by the method it called, not by the
 * bean type.
 */
package com.obberel.kdyapp.network.http.service;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.express.http.bean.CheckCodeLogListBean;
import com.obberel.kdyapp.business.express.http.bean.CollectExpressDetailBean;
import com.obberel.kdyapp.business.express.http.bean.CollectExpressListBean;
import com.obberel.kdyapp.business.express.http.bean.ExpressLogListBean;
import com.obberel.kdyapp.business.express.http.bean.ExpressSearchBean;
import com.obberel.kdyapp.business.express.http.bean.PostmanExpNumBean;
import com.obberel.kdyapp.business.express.http.bean.SiteExpressListBean;
import com.obberel.kdyapp.business.express.http.bean.TakenExpressListBean;
import com.obberel.kdyapp.business.express.http.bean.TimeoutExpressListBean;
import com.obberel.kdyapp.business.express.http.bean.UnTakenExpressListBean;
import com.obberel.kdyapp.business.main.http.bean.PostCountBean;
import com.obberel.kdyapp.business.main.http.bean.QryRealTelBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QryPrivacyTelBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.ReceiveTelExpCompanyBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreCheckBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ExpressHttpService {

    /**
     * 获取接收手机尾号对应快递公司列表
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/express/qryPrivacyReceiveTelExpcompanys")
    Observable<ReceiveTelExpCompanyBean> qryReceiveTelExpcompanys(@Body RequestBody body);

    /**
     * 查询揽件快递详情
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/express/qrySendExpDetail")
    Observable<CollectExpressDetailBean> queryCollectExpressDetail(@Body RequestBody body);

    /**
     * 查询快递信息列表
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/express/qryExpLogList")
    Observable<ExpressLogListBean> queryExpressLogList(@Body RequestBody body);

    /**
     * 获取拿取校验码日志
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/messagesend/qryPickupCodeMsgByExpressId")
    Observable<CheckCodeLogListBean> queryPickupCodeMsgByExpressId(@Body RequestBody body);

    /**
     * 重新发送取（寄）件码
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/express/reSendTakeCodeMessage")
    Observable<BaseBean> resendTakeCodeMessage(@Body RequestBody body);

    /**
     * 查询实号
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/express/qryReceiveTel")
    Observable<QryRealTelBean> sendQryRealTel(@Body RequestBody body);

    /**
     * 查询隐私号
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/express/qryPrivacyTel")
    Observable<QryPrivacyTelBean> sendQryPrivacyTel(@Body RequestBody body);

    /**
     * 查询快递员快递单号列表
     *
     * @return
     */
    @POST("/api/kdy/express/qryPostmanExpNumList")
    Observable<PostmanExpNumBean> queryPostmanExpNumList();

    /**
     * 查询按驿站分组的揽件列表
     *
     * @return
     */
    @POST("/api/kdy/express/qrySendExpPickedList")
    Observable<CollectExpressListBean> querySendExpPickedList();

    /**
     * 扫描条码
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/express/qryPostmanExpSearch")
    Observable<ExpressSearchBean> queryPostmanExpSearch(@Body RequestBody body);

    /**
     * 获取快递员未取列表
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/express/qryPostmanUnTakeExpList")
    Observable<UnTakenExpressListBean> queryPostmanUnTakeExpList(@Body RequestBody body);

    /**
     * 收件驿站概要
     *
     * @return
     */
    @POST("/api/kdy/express/qryPostmanUnTakeSiteList")
    Observable<SiteExpressListBean> queryPostmanUnTakeSiteList();

    /**
     * 揽件件数
     *
     * @return
     */
    @POST("/api/kdy/express/qryPickedSendExpCount")
    Observable<PostCountBean> queryPickedSendExpCount();

    /**
     * 查询昨天的快递件数
     *
     * @return
     */
    @POST("/api/kdy/express/qryYesterdayPostmanExpCount")
    Observable<PostCountBean> queryYesterdayPostmanExpCount();

    /**
     * 获取收件人超时的量
     *
     * @return
     */
    @POST("/api/kdy/express/qryReceiverTimeoutExpCount")
    Observable<PostCountBean> queryReceiverTimeoutExpCount();

    /**
     * 获取未取件量
     *
     * @return
     */
    @POST("/api/kdy/express/qryUnTakeExpExceptReceiverTimeoutCount")
    Observable<PostCountBean> queryUnTakeExpExceptReceiverTimeoutCount();

    /**
     * 查询按驿站分组的超时件列表
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/express/qryReceiverTimeoutSiteList")
    Observable<SiteExpressListBean> queryReceiverTimeoutSiteList(@Body RequestBody body);

    /**
     * 获取超时快递列表
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/express/qryReceiverTimeoutExpListBySiteId")
    Observable<TimeoutExpressListBean> queryReceiverTimeoutExpList(@Body RequestBody body);

    /**
     * 获取已取件列表
     *
     * @param body
     * @return
     */
    @POST("/api/kdy/express/qryTakedExpList")
    Observable<TakenExpressListBean> queryTakenExpressList(@Body RequestBody body);

    /**
     * Posts the caller's body to the storeCheck path and parses a StoreCheckBean from the
     * mobileDelivery package.
     */
    @POST("/api/kdy/express/storeCheck")
    Observable<StoreCheckBean> storeCheck(@Body RequestBody body);
}
