/*
 * Contract for the data calls behind the express screens: site lists, paged lists of untaken,
 * taken and timed-out express, logs, pickup-code resending and history, renewal and monitor
 * queries. Every method is void and takes a MyExpressPresenter, which receives the outcome, so
 * callers read results from the presenter's callbacks rather than from return values. Paged
 * methods take pageNo and pageSize, which the implementation sends to the server as strings.
 */
package com.obberel.kdyapp.business.express.modal;

import com.obberel.kdyapp.business.express.presenter.MyExpressPresenter;

/**
 * 类: MyExpressModal <br>
 * 描述: 业务实体接口 <br>
 */

public interface MyExpressModal {
    void getPostmanExpNumList(MyExpressPresenter response);

    void getUnTakeExpressSiteList(MyExpressPresenter response);

    void getUnTakenExpressList(String siteId, int pageNo, int pageSize, MyExpressPresenter response);

    void getTakenExpressList(String postmanTel, int pageNo, int pageSize, MyExpressPresenter response);

    void getTakenExpressSiteList(MyExpressPresenter response);

    void getTimeoutExpressSiteList(String postmanId, String timeoutType, MyExpressPresenter response);

    void getTimeoutExpressList(String postmanId, String siteId, String timeoutType, int pageNo, int pageSize, MyExpressPresenter response);

    void getExpressLog(String expressId, MyExpressPresenter response);

    void resendTakeCode(String expressId, String receiverTel, String sendType, MyExpressPresenter response);

    void getCheckCodeLogList(String expressId, MyExpressPresenter response);

    void sendStoreExpressRenew(String serialNo, String siteId, String expressId, String postmanTel, MyExpressPresenter response);

    void sendQryExpressMonitor(String monitorRequestId,MyExpressPresenter response);

    void sendRequestExpressMonitorCheck(String expressId, String requestUser, String src, MyExpressPresenter response);
}
