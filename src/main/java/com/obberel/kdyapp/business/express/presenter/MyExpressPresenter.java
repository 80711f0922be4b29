/*
 * Declares the courier's express screen as request methods paired with on* callbacks, each
 * callback taking the bean its request returns. The list requests take paging arguments, and some
 * are also scoped by siteId or timeoutType. The log, resend, renew and monitor methods take the
 * same parameters in the same order as SearchExpressPresenter.
 */
package com.obberel.kdyapp.business.express.presenter;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.express.http.bean.CheckCodeLogListBean;
import com.obberel.kdyapp.business.express.http.bean.ExpressLogListBean;
import com.obberel.kdyapp.business.express.http.bean.PostmanExpNumBean;
import com.obberel.kdyapp.business.express.http.bean.QryExpressMonitorBean;
import com.obberel.kdyapp.business.express.http.bean.RequestExpressMonitorCheckBean;
import com.obberel.kdyapp.business.express.http.bean.SiteExpressListBean;
import com.obberel.kdyapp.business.express.http.bean.TakenExpressListBean;
import com.obberel.kdyapp.business.express.http.bean.TimeoutExpressListBean;
import com.obberel.kdyapp.business.express.http.bean.UnTakenExpressListBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreExpressRenewBean;
import com.obberel.kdyapp.network.http.BaseResponse;

public interface MyExpressPresenter extends BaseResponse {

    /**
     * Takes only an expressId; its reply comes back through onGetCheckCodeLogList.
     */
    void getCheckCodeLogList(String expressId);

    void onGetCheckCodeLogList(CheckCodeLogListBean checkCodeLogListBean);
    //本月已开单
    void getPostmanExpNumList();

    void onGetPostmanExpNumList(PostmanExpNumBean postmanExpNumBean);
    //已上门揽件
    void getTakenExpressList(int pageNum, int pageSize);

    void onGetTakenExpressList(TakenExpressListBean takenExpressListBean);
    //待揽收
    void getUnTakenExpressList(String siteId,int pageNum, int pageSize);

    /**
     * Receives one page of the list; unlike the taken list, the request for this one is also
     * scoped by siteId.
     */
    void onGetUnTakenExpressList(UnTakenExpressListBean unTakenExpressListBean);
    //超时提醒
    void getTimeoutExpressList(String siteId, String timeoutType,int pageNo, int pageSize);

    /**
     * Receives the list filtered by both siteId and timeoutType as well as paged.
     */
    void onGetTimeoutExpressList(TimeoutExpressListBean timeoutExpressListBean);

    //快递详情
    void getExpressLog(String expressId);

    void onGetExpressLog(ExpressLogListBean logListBean);

    //补发取件码
    void resendTakeCode(String expressId, String receiverTel, String sendType);
    /**
     * Receives a plain BaseBean, because the resend reply carries no typed payload.
     */
    void onResendTakeCode(BaseBean baseBean);

    void sendStoreExpressRenew(String serialNo, String siteId, String expressId, String postmanTel);

    void onStoreExpressRenew(StoreExpressRenewBean bean);

    /**
     * Has no on* partner. It takes everything needed to act on one item's monitor state, including
     * a QryExpressMonitorBean that has already been fetched.
     */
    void handleMonitorStatus(String monitorRequestId, String expressId, int monitorStatus, String monitorStatusDesc, String expressNumber, String siteManagerTel, QryExpressMonitorBean monitorDetailsData);
    //查询收件人地址站点
    void getTimeoutExpressSiteList(String postmanId, String timeoutType);

    /**
     * Both site-list requests report a SiteExpressListBean, but through separate callbacks, so the
     * two lists arrive on distinct paths.
     */
    void onGetTimeoutExpressSiteList(SiteExpressListBean result);

    void getUnTakeExpressSiteList();

    void onGetUnTakeExpressSiteList(SiteExpressListBean result);

    /**
     * Pairs with onQryExpressMonitor, whose bean is the same type handleMonitorStatus accepts.
     */
    void sendQryExpressMonitor(String monitorRequestId);

    void onQryExpressMonitor(QryExpressMonitorBean bean);

    void sendRequestExpressMonitorCheck(String expressId, String requestUser, String src);

    void onRequestExpressMonitorCheck(RequestExpressMonitorCheckBean bean);

    /**
     * Takes the item's list position plus the same monitor fields as handleMonitorStatus, but no
     * monitor bean, and has no matching callback.
     */
    void checkApplyMonitor(int position, String monitorRequestId, String expressId, String expressNumber, String siteManagerTel,int monitorStatus);
}
