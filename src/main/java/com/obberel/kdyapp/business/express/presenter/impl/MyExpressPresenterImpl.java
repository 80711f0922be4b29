/*
 * Connects an express-list view to a model for a courier's parcels: lists, logs, pickup-code
 * resends, cabinet renewals and monitor requests. Each request method checks its inputs, some of
 * which come from the logged-in user in GlobalData. It then calls MyExpressModalImpl with this
 * presenter as the callback. The matching on... callback turns the response code into an int,
 * throws KdyAppException for any code other than RESPONSE_OK, and passes the data to the view;
 * every caught exception goes to the inherited onError. In the monitor flow, checkApplyMonitor
 * either requests a monitor check or queries its details, and both replies end in
 * handleMonitorStatus.
 */
package com.obberel.kdyapp.business.express.presenter.impl;

import android.text.TextUtils;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.express.http.bean.CheckCodeLogListBean;
import com.obberel.kdyapp.business.express.http.bean.ExpressLogListBean;
import com.obberel.kdyapp.business.express.http.bean.PostmanExpNumBean;
import com.obberel.kdyapp.business.express.http.bean.QryExpressMonitorBean;
import com.obberel.kdyapp.business.express.http.bean.RequestExpressMonitorCheckBean;
import com.obberel.kdyapp.business.express.http.bean.SiteExpressListBean;
import com.obberel.kdyapp.business.express.http.bean.TakenExpressListBean;
import com.obberel.kdyapp.business.express.http.bean.TimeoutExpressListBean;
import com.obberel.kdyapp.business.express.http.bean.UnTakenExpressListBean;
import com.obberel.kdyapp.business.express.modal.MyExpressModal;
import com.obberel.kdyapp.business.express.modal.impl.MyExpressModalImpl;
import com.obberel.kdyapp.business.express.presenter.MyExpressPresenter;
import com.obberel.kdyapp.business.express.ui.view.MyExpressView;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreExpressRenewBean;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.events.EventBusUtils;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;
import com.obberel.kdyapp.utility.ToastUtil;

/**
 * Every model call receives this instance as its callback, so each request's reply comes back
 * through the matching on... method of the same presenter.
 */
public class MyExpressPresenterImpl extends BasePresenter implements MyExpressPresenter {

    /**
     * All callbacks deliver their results to this view; the same object is also handed to the
     * BasePresenter constructor.
     */
    private MyExpressView mMyExpressView;
    private MyExpressModal mMyExpressModal;

    public MyExpressPresenterImpl(MyExpressView myExpressView) {
        super(myExpressView);
        this.mMyExpressView = myExpressView;
        // The model is built here rather than passed in, so each presenter owns its own model
        // instance.
        mMyExpressModal = new MyExpressModalImpl();
    }

    @Override
    public void getPostmanExpNumList() {
        try {
            // The try block only covers exceptions thrown while the model call starts; a failed
            // reply arrives later through the callback instead.
            mMyExpressModal.getPostmanExpNumList(this);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onGetPostmanExpNumList(PostmanExpNumBean postmanExpNumBean) {
        try {
            // The code comes from translateResponseCode in BasePresenter, while some other
            // callbacks parse the code string directly with Integer.valueOf.
            int code = translateResponseCode(postmanExpNumBean);
            if (code != ResponseDefine.RESPONSE_OK) {
                // A non-OK code is thrown inside the try so it reaches the same onError path as
                // parse errors and null data.
                throw new KdyAppException(code, postmanExpNumBean.getMsg());
            }
            mMyExpressView.onGetPostmanExpNumList(postmanExpNumBean.getData());
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void getUnTakenExpressList(String siteId, int pageNo, int pageSize) {
        try {
            mMyExpressModal.getUnTakenExpressList(siteId, pageNo, pageSize, this);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onGetUnTakenExpressList(UnTakenExpressListBean unTakenExpressListBean) {
        try {
            // Integer.valueOf throws NumberFormatException on a non-numeric code string, and the
            // catch below sends that to onError.
            int code = Integer.valueOf(unTakenExpressListBean.getCode());
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, unTakenExpressListBean.getMsg());
            }
            // The total arrives as a string; if data is null, the NullPointerException here is
            // also caught and sent to onError.
            int total = Integer.valueOf(unTakenExpressListBean.getData().getTotal());
            // The site id is taken from the first list entry only, and an empty page gives null.
            // For example, a page of three parcels whose first siteId is "A" reports siteId "A"
            // with the server's total.
            String siteId = unTakenExpressListBean.getData().getList().isEmpty() ? null : unTakenExpressListBean.getData().getList().get(0).getSiteId();
            mMyExpressView.onGetUnTakenExpressList(siteId, total, unTakenExpressListBean.getData().getList());
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void getTimeoutExpressList(String siteId, String timeoutType, int pageNo, int pageSize) {
        // The postman id comes from the logged-in user, not from the caller; an empty id shows a
        // toast and no request is sent.
        String postmanId = GlobalData.getInstance().getUserInfo().getUserId();
        if (TextUtils.isEmpty(postmanId)) {
            ToastUtil.showToast("数据异常，请重新登录");
            return;
        }
        try {
            mMyExpressModal.getTimeoutExpressList(postmanId, siteId, timeoutType, pageNo, pageSize, this);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onGetTimeoutExpressList(TimeoutExpressListBean timeoutExpressListBean) {
        try {
            int code = Integer.valueOf(timeoutExpressListBean.getCode());
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, timeoutExpressListBean.getMsg());
            }
            int total = Integer.valueOf(timeoutExpressListBean.getData().getTotal());
            String siteId = timeoutExpressListBean.getData().getList().isEmpty() ? null : timeoutExpressListBean.getData().getList().get(0).getSiteId();
            mMyExpressView.onGetTimeoutExpressList(siteId, total, timeoutExpressListBean.getData().getList());
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void getTakenExpressList(int pageNo, int pageSize) {
        try {
            // The phone number is checked here and read again on the next line as the query key;
            // an empty value stops the call after a toast.
            if (TextUtils.isEmpty(GlobalData.getInstance().getUserInfo().getTel())) {
                ToastUtil.showToast("数据异常，请退出APP重新登陆");
                return;
            }
            mMyExpressModal.getTakenExpressList(GlobalData.getInstance().getUserInfo().getTel(), pageNo, pageSize, this);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onGetTakenExpressList(TakenExpressListBean takenExpressListBean) {
        try {
            int code = translateResponseCode(takenExpressListBean);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, takenExpressListBean.getMsg());
            }
            int total = Integer.valueOf(takenExpressListBean.getData().getTotal());
            // Unlike the untaken and timeout lists, this callback gives the view no site id, only
            // the total and the list.
            mMyExpressView.onGetTakenExpressList(total, takenExpressListBean.getData().getList());
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void getUnTakeExpressSiteList() {
        try {
            mMyExpressModal.getUnTakeExpressSiteList(this);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onGetUnTakeExpressSiteList(SiteExpressListBean siteExpressListBean) {
        try {
            // The code string is parsed directly here, so a non-numeric code is sent to onError as
            // a NumberFormatException.
            int code = Integer.valueOf(siteExpressListBean.getCode());
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, siteExpressListBean.getMsg());
            }
            mMyExpressView.onGetUnTakeExpressSiteList(siteExpressListBean.getData().getList());
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void getTimeoutExpressSiteList(String postmanId, String timeoutType) {
        // Unlike getTimeoutExpressList, the postman id here is supplied by the caller and then
        // checked.
        if (TextUtils.isEmpty(postmanId)) {
            ToastUtil.showToast("数据异常，请重新登录");
            return;
        }
        try {
            mMyExpressModal.getTimeoutExpressSiteList(postmanId, timeoutType, this);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onGetTimeoutExpressSiteList(SiteExpressListBean siteExpressListBean) {
        // The bean goes to the view unchanged, with no code check, so the view receives the code
        // and msg along with the list.
        mMyExpressView.onGetTimeoutExpressSiteList(siteExpressListBean);
    }

    @Override
    public void getExpressLog(String expressId) {
        try {
            mMyExpressModal.getExpressLog(expressId, this);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onGetExpressLog(ExpressLogListBean expressLogListBean) {
        try {
            int code = translateResponseCode(expressLogListBean);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, expressLogListBean.getMsg());
            }
            // Only the list inside data is handed on; a null data raises an exception that goes to
            // onError.
            mMyExpressView.onGetExpressLogList(expressLogListBean.getData().getList());
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void resendTakeCode(String expressId, String receiverTel, String sendType) {
        try {
            mMyExpressModal.resendTakeCode(expressId, receiverTel, sendType, this);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onResendTakeCode(BaseBean baseBean) {
        try {
            int code = translateResponseCode(baseBean);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, baseBean.getMsg());
            }
            // On success the view only gets a signal with no data, since BaseBean carries just the
            // code and msg.
            mMyExpressView.onResendTakeCodeOk();
        } catch (Exception e) {
            onError(e);
        }

    }

    @Override
    public void getCheckCodeLogList(String expressId) {
        try {
            mMyExpressModal.getCheckCodeLogList(expressId, this);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onGetCheckCodeLogList(CheckCodeLogListBean checkCodeLogListBean) {
        try {
            int code = translateResponseCode(checkCodeLogListBean);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, checkCodeLogListBean.getMsg());
            }
            // A successful reply with null data returns quietly, and the view is not called at
            // all.
            if (checkCodeLogListBean.getData() == null) return;
            mMyExpressView.onGetCheckCodeLogList(checkCodeLogListBean.getData().getList());
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void sendStoreExpressRenew(String serialNo, String siteId, String expressId, String postmanTel) {
        // All four values must be non-empty; if any one is empty, the view shows the local
        // app-exception error and nothing is sent.
        if (TextUtils.isEmpty(serialNo)
                || TextUtils.isEmpty(siteId)
                || TextUtils.isEmpty(expressId)
                || TextUtils.isEmpty(postmanTel)
        ) {
            // The first argument 2 matches the onError(2, e) calls on this renewal path, so its
            // errors are reported the same way.
            mMyExpressView.showError(2, ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "数据异常，请重新启动APP");
            return;
        }
        try {
            mMyExpressModal.sendStoreExpressRenew(serialNo, siteId, expressId, postmanTel, this);
        } catch (Exception e) {
            // This path uses the onError overload that takes the same 2 as the showError call
            // above.
            onError(2, e);
        }
    }

    @Override
    public void onStoreExpressRenew(StoreExpressRenewBean bean) {
        try {
            final int code = translateResponseCode(bean);
            // RESPONSE_NOT_SUFFICIENT_FUNDS and RESPONSE_MULTIPLE_RENEWALS_ARE_NOT_ALLOWED are
            // treated as business outcomes with their own dialogs, not errors. Only other nonzero
            // codes are thrown.
            if (code == ResponseDefine.RESPONSE_OK) {
                mMyExpressView.renewRestoreSucceed();
            }else if (code == ResponseDefine.RESPONSE_NOT_SUFFICIENT_FUNDS) {
                // Each of these two outcomes first reports a failure text and then opens its own
                // follow-up dialog.
                mMyExpressView.renewRestoreFail("账户余额不足");
                mMyExpressView.showRechargeDialog();
            }else if (code == ResponseDefine.RESPONSE_MULTIPLE_RENEWALS_ARE_NOT_ALLOWED) {
                mMyExpressView.renewRestoreFail("仅可重投入柜一次，请在快递柜上取出快件。");
                mMyExpressView.showMultipleRenewalsAreNotAllowedDialog();
            } else {
                // Any other non-OK code goes to onError(2, e), the same route as the local input
                // errors of this renewal path.
                throw new KdyAppException(code, bean.getMsg());
            }
        } catch (Exception e) {
            onError(2, e);
        }
    }

    @Override
    public void sendQryExpressMonitor(String monitorRequestId) {

        // Without a request id there is nothing to query, so a toast is shown and no call is made.
        if (TextUtils.isEmpty(monitorRequestId)) {
            ToastUtil.showToast("数据有误，请重试");
            return;
        }

        try {
            this.mMyExpressModal.sendQryExpressMonitor(monitorRequestId, this);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onQryExpressMonitor(QryExpressMonitorBean bean) {
        try {
            final int code = translateResponseCode(bean);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, bean.getMsg());
            }
            // A reply without data or without details ends quietly, with no view action and no
            // event.
            if (bean.getData() == null || bean.getData().getDetails() == null) return;
            // The whole bean is passed as the last argument, because handleMonitorStatus can only
            // open the result screen for status 2 when this bean is given.
            handleMonitorStatus(bean.getData().getDetails().getMonitorRequestId(), bean.getData().getDetails().getExpressId(), bean.getData().getDetails().getMonitorStatus(), bean.getData().getDetails().getMonitorStatusDesc(), bean.getData().getDetails().getExpressNumber(), bean.getData().getDetails().getSiteManagerTel(), bean);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void checkApplyMonitor(int position, String monitorRequestId, String expressId, String expressNumber, String siteManagerTel, int monitorStatus) {
        // Status 90 only shows a toast and makes no network call.
        if (monitorStatus == 90) {// 有监控接口问题
            ToastUtil.showToast("申请监控失败，请联系人工客服或一线运维。");
        } else if (monitorStatus == 0) {
            // Status 0 asks for a new monitor check, using the logged-in user's phone as
            // requestUser and "1" as the source.
            sendRequestExpressMonitorCheck(expressId, GlobalData.getInstance().getUserInfo().getTel(), "1");
        } else {// 调查询监控详情的接口
            // Any status other than 0 or 90 queries the existing monitor request by its id.
            sendQryExpressMonitor(monitorRequestId);
        }
    }

    @Override
    public void sendRequestExpressMonitorCheck(String expressId, String requestUser, String src) {
        // The express id is checked before the user, so when both are empty only the first toast
        // is shown.
        if (TextUtils.isEmpty(expressId)) {
            ToastUtil.showToast("运单信息有误，请退出页面刷新列表数据");
            return;
        }
        if (TextUtils.isEmpty(requestUser)) {
            ToastUtil.showToast(" 数据异常，请退出重新登陆");
            return;
        }
        try {
            mMyExpressModal.sendRequestExpressMonitorCheck(expressId, requestUser, src, this);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onRequestExpressMonitorCheck(RequestExpressMonitorCheckBean bean) {
        try{
            final int code = translateResponseCode(bean);
            if (code != ResponseDefine.RESPONSE_OK){
                throw new KdyAppException(code, bean.getMsg());
            }
            // A successful reply with null data stops here, so no status is handled and no event
            // is posted.
            if (bean.getData() == null) return;
            // Null is passed for the details bean, so a status of 2 reached through this path can
            // never open the result screen.
            handleMonitorStatus(bean.getData().getMonitorRequestId(), bean.getData().getExpressId(), bean.getData().getMonitorStatus(), bean.getData().getMonitorStatusDesc(), bean.getData().getExpressNumber(), bean.getData().getSiteManagerTel(), null);
        }catch (Exception e) {
            onError(e);
        }
    }

    /**
     * @param monitorDetailsData 可能为空
     */
    @Override
    public void handleMonitorStatus(String monitorRequestId, String expressId, int monitorStatus, String monitorStatusDesc, String expressNumber, String siteManagerTel, QryExpressMonitorBean monitorDetailsData) {
        // Status 0 opens the apply screen only when the view still holds the same status for this
        // express.
        if (monitorStatus == 0 && mMyExpressView.isMonitorStatusAlike(expressId, monitorStatus)) {// 可以申请监控
            mMyExpressView.toApplyMonitorAct(expressId, expressNumber, siteManagerTel);
        } else if (monitorStatus == 1){// 申请监控中
            ToastUtil.showToast("申请监控中，请稍候。");
        } else if (monitorDetailsData != null && monitorDetailsData.getData() != null && monitorStatus == 2 && mMyExpressView.isMonitorStatusAlike(expressId, monitorStatus)) {// 监控中
            mMyExpressView.toApplyResultAct(monitorDetailsData.getData());
        } else if (monitorStatus == 90) {
            ToastUtil.showToast("申请监控失败，请联系人工客服或一线运维。");
        }
        // This check runs after, and apart from, the branch above. When the server's status
        // differs from the view's, an event carries the new status. For example, if the view holds
        // 0 and the reply says 1, both the toast and the event occur. If the reply is 0 and the
        // view holds something else, no branch above fires and only the event is posted.
        if (!mMyExpressView.isMonitorStatusAlike(expressId, monitorStatus)) {
            // The Details object carries only the request id, express id, status and its
            // description, not the express number or the manager's phone.
            QryExpressMonitorBean.Details details = new QryExpressMonitorBean.Details(monitorRequestId, expressId, monitorStatus, monitorStatusDesc);
            EventBusUtils.post(new EventMessage<>(EventCode.REQUEST_EXPRESS_MONITOR_SUCCESS, details));
        }
    }
}
