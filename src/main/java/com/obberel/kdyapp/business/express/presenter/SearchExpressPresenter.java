package com.obberel.kdyapp.business.express.presenter;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.express.http.bean.CheckCodeLogListBean;
import com.obberel.kdyapp.business.express.http.bean.ExpressLogListBean;
import com.obberel.kdyapp.business.express.http.bean.ExpressSearchBean;
import com.obberel.kdyapp.business.express.http.bean.QryExpressMonitorBean;
import com.obberel.kdyapp.business.express.http.bean.RequestExpressMonitorCheckBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreExpressRenewBean;
import com.obberel.kdyapp.network.http.BaseResponse;

/**
 * Request and callback pairs for the search screen. The modal calls the on methods on the main
 * thread, plus addDisposable, beginRequest, endRequest and onError from BaseResponse.
 */
public interface SearchExpressPresenter extends BaseResponse {

    void searchExpress(String searchParam, String postmanTel, int pageNo, int pageSize);

    void onSearchExpress(ExpressSearchBean bean);

    void getExpressLog(String expressId);

    void onGetExpressLog(ExpressLogListBean bean);

    void resendTakeCode(String expressId, String receiverTel, String sendType);

    void onResendTakeCode(BaseBean baseBean);

    void getCheckCodeLogList(String expressId);

    void onGetCheckCodeLogList(CheckCodeLogListBean bean);

    /**
     * The modal sends the first argument as serialNo and the third as expressId.
     */
    void sendStoreExpressRenew(String expressId, String siteId, String expId, String postmanTel);

    void onStoreExpressRenew(StoreExpressRenewBean baseBean);

    /**
     * The modal sends this id under the monitorRequestId key.
     */
    void sendQryExpressMonitor(String expId);

    void onQryExpressMonitor(QryExpressMonitorBean bean);

    void handleMonitorStatus(String monitorRequestId, String expressId, int expressType, String handleType, String expressInPolicy, String handleRemark, QryExpressMonitorBean monitorBean);

    /**
     * Argument order differs from the modal's request, which takes expressId first.
     */
    void sendRequestExpressMonitorCheck(String siteId, String postmanTel, String expId);

    void onRequestExpressMonitorCheck(RequestExpressMonitorCheckBean bean);

    void checkApplyMonitor(int applyStatus, String expId, String siteId, String postmanTel, String handleRemark,int src);
}
