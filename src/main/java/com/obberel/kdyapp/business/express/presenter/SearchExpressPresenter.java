/*
 * Declares the search screen as request methods paired with on* callbacks, and
 * SearchExpressModalImpl calls each callback on the main thread with the reply.
 * handleMonitorStatus and checkApplyMonitor have no callback and no call in that modal.
 */
package com.obberel.kdyapp.business.express.presenter;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.express.http.bean.CheckCodeLogListBean;
import com.obberel.kdyapp.business.express.http.bean.ExpressLogListBean;
import com.obberel.kdyapp.business.express.http.bean.ExpressSearchBean;
import com.obberel.kdyapp.business.express.http.bean.QryExpressMonitorBean;
import com.obberel.kdyapp.business.express.http.bean.RequestExpressMonitorCheckBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreExpressRenewBean;
import com.obberel.kdyapp.network.http.BaseResponse;

public interface SearchExpressPresenter extends BaseResponse {

    void searchExpress(String searchParam, String postmanTel, int pageNo, int pageSize);

    /**
     * Called with the reply for the requested page, just before endRequest.
     */
    void onSearchExpress(ExpressSearchBean bean);

    void getExpressLog(String expressId);

    void onGetExpressLog(ExpressLogListBean bean);

    void resendTakeCode(String expressId, String receiverTel, String sendType);

    /**
     * Receives the resend reply as a plain BaseBean.
     */
    void onResendTakeCode(BaseBean baseBean);

    void getCheckCodeLogList(String expressId);

    void onGetCheckCodeLogList(CheckCodeLogListBean bean);

    void sendStoreExpressRenew(String serialNo, String siteId, String expressId, String postmanTel);

    /**
     * Failures of the renew request never reach this method; the modal sends them to the
     * two-argument onError with the code 2.
     */
    void onStoreExpressRenew(StoreExpressRenewBean baseBean);

    void sendQryExpressMonitor(String monitorId);

    void onQryExpressMonitor(QryExpressMonitorBean bean);

    /**
     * Takes an already fetched QryExpressMonitorBean, so no request is made to supply it.
     */
    void handleMonitorStatus(String monitorId, String expressId, int monitorStatus, String monitorStatusDesc, String couriersNumber, String siteManagerTel, QryExpressMonitorBean monitorDetailsData);

    /**
     * SearchExpressModalImpl's matching method takes three strings and sends them under the keys
     * expressId, requestUser and src.
     */
    void sendRequestExpressMonitorCheck(String expressId, String requestExpressTel, String monitorRequestType);

    void onRequestExpressMonitorCheck(RequestExpressMonitorCheckBean bean);

    void checkApplyMonitor(int position, String monitorId, String expressId, String couriersNumber, String siteManagerTel,int monitorStatus);
}
