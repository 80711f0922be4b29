/*
 * Contract for the search screen's data calls: a paged search by searchParam for one postmanTel,
 * plus log, pickup-code, renewal and monitor calls. Their signatures match the same-named methods
 * of MyExpressModal, except that results go to a SearchExpressPresenter.
 */
package com.obberel.kdyapp.business.express.modal;

import com.obberel.kdyapp.business.express.presenter.SearchExpressPresenter;

/**
 * 类: SearchExpressModal <br>
 * 描述: 搜索快递 <br>
 */

public interface SearchExpressModal {
    void searchExpress(String searchParam, String postmanTel, int pageNo, int pageSize, SearchExpressPresenter response);

    void getExpressLog(String expressId, SearchExpressPresenter response);

    void resendTakeCode(String expressId, String receiverTel, String sendType, SearchExpressPresenter response);

    void getCheckCodeLogList(String expressId, SearchExpressPresenter response);

    void sendStoreExpressRenew(String serialNo, String siteId, String expressId, String postmanTel, SearchExpressPresenter response);

    void sendQryExpressMonitor(String monitorRequestId,SearchExpressPresenter response);

    void sendRequestExpressMonitorCheck(String expressId, String requestUser, String src, SearchExpressPresenter response);
}
