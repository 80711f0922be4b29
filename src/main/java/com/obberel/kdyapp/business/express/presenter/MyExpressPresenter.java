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

/**
 * Each get or send method starts a request and its matching on method takes the result;
 * addDisposable, beginRequest, endRequest and onError come from BaseResponse.
 */
public interface MyExpressPresenter extends BaseResponse {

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

    void onGetUnTakenExpressList(UnTakenExpressListBean unTakenExpressListBean);
    //超时提醒
    void getTimeoutExpressList(String date, String siteId,int pageNum, int pageSize);

    void onGetTimeoutExpressList(TimeoutExpressListBean timeoutExpressListBean);

    //快递详情
    void getExpressLog(String expressId);

    void onGetExpressLog(ExpressLogListBean logListBean);

    //补发取件码
    void resendTakeCode(String expressId, String receiverTel, String sendType);
    void onResendTakeCode(BaseBean baseBean);

    /**
     * expressNum and expressID are separate values; the modal sends the first as serialNo and the
     * second as expressId.
     */
    void sendStoreExpressRenew(String expressNum, String postCode, String expressID, String phoneNum);

    void onStoreExpressRenew(StoreExpressRenewBean bean);

    /**
     * Unlike the other pairs, this has no on callback declared here.
     */
    void handleMonitorStatus(String expressNum, String expressID, int expressType, String handleType, String expressInPolicy, String handleRemark, QryExpressMonitorBean monitorBean);
    //查询收件人地址站点
    void getTimeoutExpressSiteList(String date, String siteId);

    void onGetTimeoutExpressSiteList(SiteExpressListBean result);

    void getUnTakeExpressSiteList();

    void onGetUnTakeExpressSiteList(SiteExpressListBean result);

    void sendQryExpressMonitor(String requestNum);

    void onQryExpressMonitor(QryExpressMonitorBean bean);

    /**
     * Arguments come in the order siteId, postmanTel, expId, while the modal's request takes
     * expressId first, then requestUser and src.
     */
    void sendRequestExpressMonitorCheck(String siteId, String postmanTel, String expId);

    void onRequestExpressMonitorCheck(RequestExpressMonitorCheckBean bean);

    /**
     * src is an int here, but the request parameter of the same name is sent as a string.
     */
    void checkApplyMonitor(int applyStatus, String expId, String siteId, String postmanTel, String handleRemark,int src);
}
