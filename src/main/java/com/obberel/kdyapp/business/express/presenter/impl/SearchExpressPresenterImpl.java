/*
 * Connects the express search screen to SearchExpressModal. Each request method checks its inputs
 * and then hands them to the modal, passing this presenter as the callback. Each on... method
 * turns the response into a code and forwards the data to SearchExpressView, or raises a
 * KdyAppException that is passed to onError. It covers keyword search, waybill and check-code
 * logs, resending the pickup code, store renewal and the monitor workflow. In that workflow,
 * checkApplyMonitor either starts a monitor request or queries an existing one, based on the
 * current status. Both responses end in handleMonitorStatus, which navigates or shows a toast, and
 * posts an EventBus update when the status the view holds differs.
 */
package com.obberel.kdyapp.business.express.presenter.impl;

import android.text.TextUtils;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.express.http.bean.CheckCodeLogListBean;
import com.obberel.kdyapp.business.express.http.bean.ExpressLogListBean;
import com.obberel.kdyapp.business.express.http.bean.ExpressSearchBean;
import com.obberel.kdyapp.business.express.http.bean.QryExpressMonitorBean;
import com.obberel.kdyapp.business.express.http.bean.RequestExpressMonitorCheckBean;
import com.obberel.kdyapp.business.express.modal.SearchExpressModal;
import com.obberel.kdyapp.business.express.modal.impl.SearchExpressModalImpl;
import com.obberel.kdyapp.business.express.presenter.SearchExpressPresenter;
import com.obberel.kdyapp.business.express.ui.view.SearchExpressView;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreExpressRenewBean;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.events.EventBusUtils;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;
import com.obberel.kdyapp.utility.ToastUtil;

/**
 * Presenter 实现层
 *
 */
public class SearchExpressPresenterImpl extends BasePresenter implements SearchExpressPresenter {

    /**
     * Receives every result and error display; it is set once in the constructor.
     */
    private SearchExpressView mSearchExpressView;
    /**
     * Performs the network requests; it is created here, so each presenter owns its own modal.
     */
    private SearchExpressModal mSearchExpressModal;

    public SearchExpressPresenterImpl(SearchExpressView view) {
        super(view);
        this.mSearchExpressView = view;
        mSearchExpressModal = new SearchExpressModalImpl();
    }

    /**
     * 查询快递
     *
     * @param searchParam 查询关键字
     * @param postmanTel  员工手机号
     * @param pageNo      页码
     * @param pageSize    每页条数
     */
    @Override
    public void searchExpress(String searchParam, String postmanTel, int pageNo, int pageSize) {
        try {
            // Without the employee phone no request is sent; the user is only told to log in
            // again.
            if (TextUtils.isEmpty(postmanTel)) {
                ToastUtil.showToast("数据异常，请退出APP重新登陆");
                return;
            }
            // pageNo and pageSize pass through unchanged; the result arrives later in
            // onSearchExpress.
            mSearchExpressModal.searchExpress(searchParam, postmanTel, pageNo, pageSize, this);
        } catch (Exception e) {
            e.printStackTrace();
            // Catches exceptions thrown while starting the request; server error codes are handled
            // in onSearchExpress instead.
            onError(e);
        }
    }

    /**
     * 查询快递回调
     *
     * @param expressSearchBean
     */
    @Override
    public void onSearchExpress(ExpressSearchBean expressSearchBean) {
        try {
            // Each callback first turns the bean into a response code; any code other than
            // RESPONSE_OK becomes a KdyAppException carrying the server message, which the catch
            // hands to onError.
            int code = translateResponseCode(expressSearchBean);
            if (code == ResponseDefine.RESPONSE_OK) {
                // Totals arrive as strings and are parsed; a non-numeric total throws
                // NumberFormatException, which the catch also passes to onError, so neither list
                // reaches the view.
                int expressTotle = Integer.valueOf(expressSearchBean.getData().getExpCodeList().getTotal());
                int mobileTotle = Integer.valueOf(expressSearchBean.getData().getMobileList().getTotal());
                // The mobile-number matches are delivered to the view before the waybill-code
                // matches.
                mSearchExpressView.onSearchMobileExpress(mobileTotle, expressSearchBean.getData().getMobileList().getList());
                mSearchExpressView.onSearchExpress(expressTotle, expressSearchBean.getData().getExpCodeList().getList());
            } else {
                throw new KdyAppException(code, expressSearchBean.getMsg());
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * 获取运单轨迹日志
     *
     * @param expressId 运单id
     */
    @Override
    public void getExpressLog(String expressId) {
        try {
            mSearchExpressModal.getExpressLog(expressId, this);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    /**
     * 获取运单轨迹日志回调
     *
     * @param expressLogListBean
     */
    @Override
    public void onGetExpressLog(ExpressLogListBean expressLogListBean) {
        try {
            int code = translateResponseCode(expressLogListBean);
            if (code == ResponseDefine.RESPONSE_OK) {
                mSearchExpressView.onGetExpressLogList(expressLogListBean.getData().getList());
            } else {
                throw new KdyAppException(code, expressLogListBean.getMsg());
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * 重发取件码
     *
     * @param expressId   运单号
     * @param receiverTel 收件人电话
     * @param sendType    发送类型
     */
    @Override
    public void resendTakeCode(String expressId, String receiverTel, String sendType) {
        try {
            mSearchExpressModal.resendTakeCode(expressId, receiverTel, sendType, this);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    /**
     * 重发取件码回调
     *
     * @param baseBean
     */
    @Override
    public void onResendTakeCode(BaseBean baseBean) {
        try {
            int code = translateResponseCode(baseBean);
            if (code == ResponseDefine.RESPONSE_OK) {
                // No data is read from the response; success only tells the view to confirm.
                mSearchExpressView.onResendTakeCodeOk();
            } else {
                throw new KdyAppException(code, baseBean.getMsg());
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * 获取验证码日志
     *
     * @param expressId 运单id
     */
    @Override
    public void getCheckCodeLogList(String expressId) {
        try {
            mSearchExpressModal.getCheckCodeLogList(expressId, this);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    /**
     * 获取验证码日志逻辑
     *
     * @param checkCodeLogListBean
     */
    @Override
    public void onGetCheckCodeLogList(CheckCodeLogListBean checkCodeLogListBean) {
        try {
            int code = translateResponseCode(checkCodeLogListBean);
            if (code == ResponseDefine.RESPONSE_OK) {
                // A successful response with no data ends silently: the view is not called and no
                // error is shown.
                if (checkCodeLogListBean.getData() == null) {
                    return;
                }
                mSearchExpressView.onGetCheckCodeLogList(checkCodeLogListBean.getData().getList());
            } else {
                throw new KdyAppException(code, checkCodeLogListBean.getMsg());
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * 续存快件
     *
     * @param serialNo   流水号
     * @param siteId     站点ID
     * @param expressId  运单id
     * @param postmanTel 员工手机
     */
    @Override
    public void sendStoreExpressRenew(String serialNo, String siteId, String expressId, String postmanTel) {
        // All four values are required. If any is empty the modal is never called and the view
        // gets error code RESPONSE_LOCAL_APP_EXCEPTION instead.
        if (!TextUtils.isEmpty(serialNo) && !TextUtils.isEmpty(siteId) && !TextUtils.isEmpty(expressId) && !TextUtils.isEmpty(postmanTel)) {
            try {
                mSearchExpressModal.sendStoreExpressRenew(serialNo, siteId, expressId, postmanTel, this);
            } catch (Exception e) {
                // Errors here use the same first argument 2 as showError below and
                // onStoreExpressRenew, unlike the one-argument onError used by the other requests.
                onError(2, e);
            }
        } else {
            mSearchExpressView.showError(2, ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "数据异常，请重新启动APP");
        }
    }

    /**
     * 续存快件
     *
     * @param data
     */
    @Override
    public void onStoreExpressRenew(StoreExpressRenewBean data) {
        try {
            int code = translateResponseCode(data);
            // RESPONSE_NOT_SUFFICIENT_FUNDS and RESPONSE_MULTIPLE_RENEWALS_ARE_NOT_ALLOWED are
            // expected business refusals. Each gets a fail message plus a dialog, while every other
            // non-zero code goes to the generic error path.
            if (code == ResponseDefine.RESPONSE_OK) {
                mSearchExpressView.renewRestoreSucceed();
            } else if (code == ResponseDefine.RESPONSE_NOT_SUFFICIENT_FUNDS) {
                mSearchExpressView.renewRestoreFail("账户余额不足");
                mSearchExpressView.showRechargeDialog();
            } else if (code == ResponseDefine.RESPONSE_MULTIPLE_RENEWALS_ARE_NOT_ALLOWED) {
                mSearchExpressView.renewRestoreFail("仅可重投入柜一次，请在快递柜上取出快件。");
                mSearchExpressView.showMultipleRenewalsAreNotAllowedDialog();
            } else {
                throw new KdyAppException(code, data.getMsg());
            }
        } catch (Exception e) {
            onError(2, e);
        }
    }

    /**
     * 监控申请查询
     *
     * @param monitorId 监控请求ID
     */
    @Override
    public void sendQryExpressMonitor(String monitorId) {
        // An empty monitor ID stops before any request, with a retry toast.
        if (TextUtils.isEmpty(monitorId)) {
            ToastUtil.showToast("数据有误，请重试");
            return;
        }
        try {
            mSearchExpressModal.sendQryExpressMonitor(monitorId, this);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    /**
     * 监控申请查询
     *
     * @param data
     */
    @Override
    public void onQryExpressMonitor(QryExpressMonitorBean data) {
        try {
            int code = translateResponseCode(data);
            if (code == ResponseDefine.RESPONSE_OK) {
                // Missing data or details ends silently, so no status handling and no event
                // happen.
                if (data.getData() == null || data.getData().getDetails() == null) {
                    return;
                }

                String monitorRequestId = data.getData().getDetails().getMonitorRequestId();
                String expressId = data.getData().getDetails().getExpressId();
                int monitorStatus = data.getData().getDetails().getMonitorStatus();
                String monitorStatusDesc = data.getData().getDetails().getMonitorStatusDesc();
                String couriersNumber = data.getData().getDetails().getExpressNumber();
                String siteManagerTel = data.getData().getDetails().getSiteManagerTel();

                // Passes the whole response, so status 2 can open the result screen with its data.
                handleMonitorStatus(monitorRequestId, expressId, monitorStatus, monitorStatusDesc, couriersNumber, siteManagerTel, data);
            } else {
                throw new KdyAppException(code, data.getMsg());
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * 监控检查--申请监控
     *
     * @param position       列表位置
     * @param monitorId      监控请求ID
     * @param expressId      运单id
     * @param couriersNumber 运单号
     * @param siteManagerTel 网点负责人手机号
     * @param monitorStatus  监控状态
     */
    @Override
    public void checkApplyMonitor(int position, String monitorId, String expressId, String couriersNumber, String siteManagerTel, int monitorStatus) {
        // The status decides the next request. For example, status 0 sends a new monitor request
        // with the logged-in user's phone and request type "1", and 90 only shows a failure toast.
        // Statuses 1, 2 and any other value query the existing request by monitorId.
        switch (monitorStatus) {
            case 0:
                // The phone comes from GlobalData, not from a parameter, so an empty stored phone
                // is caught by the check in sendRequestExpressMonitorCheck.
                sendRequestExpressMonitorCheck(expressId, GlobalData.getInstance().getUserInfo().getTel(), "1");
                break;
            case 90:
                ToastUtil.showToast("申请监控失败，请联系人工客服或一线运维。");
                break;
            case 1:
            case 2:
            default:
                sendQryExpressMonitor(monitorId);
                break;
        }
    }

    /**
     * @param expressId          运单id
     * @param requestExpressTel  申请人电话
     * @param monitorRequestType 请求来源
     */
    @Override
    public void sendRequestExpressMonitorCheck(String expressId, String requestExpressTel, String monitorRequestType) {
        // Both checks must pass before the modal is called; monitorRequestType is not checked.
        if (TextUtils.isEmpty(expressId)) {
            ToastUtil.showToast("运单信息有误，请退出页面刷新列表数据");
            return;
        }

        if (TextUtils.isEmpty(requestExpressTel)) {
            ToastUtil.showToast(" 数据异常，请退出重新登陆");
            return;
        }
        try {
            mSearchExpressModal.sendRequestExpressMonitorCheck(expressId, requestExpressTel, monitorRequestType, this);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    /**
     * 监控检查--申请监控
     *
     * @param data
     */
    @Override
    public void onRequestExpressMonitorCheck(RequestExpressMonitorCheckBean data) {
        try {
            int code = translateResponseCode(data);
            if (code == ResponseDefine.RESPONSE_OK) {
                // A null data block ends silently, without status handling or an event.
                if (data.getData() == null) {
                    return;
                }

                String monitorRequestId = data.getData().getMonitorRequestId();
                String expressId = data.getData().getExpressId();
                int monitorStatus = data.getData().getMonitorStatus();
                String monitorStatusDesc = data.getData().getMonitorStatusDesc();
                String couriersNumber = data.getData().getExpressNumber();
                String siteManagerTel = data.getData().getSiteManagerTel();

                // Passes null as the query response, so status 2 from this path never opens the
                // result screen; it can still post the update event.
                handleMonitorStatus(monitorRequestId, expressId, monitorStatus, monitorStatusDesc, couriersNumber, siteManagerTel, null);
            } else {
                throw new KdyAppException(code, data.getMsg());
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * 处理不同的监控结果，同步更新数据状态
     *
     * @param monitorId          监控请求ID
     * @param expressId          运单id
     * @param monitorStatus      运单监控请求状态
     * @param monitorStatusDesc  监控状态描述
     * @param couriersNumber     快递单号
     * @param siteManagerTel     网点负责人手机号
     * @param monitorDetailsData 监控查询响应
     */
    @Override
    public void handleMonitorStatus(String monitorId, String expressId, int monitorStatus, String monitorStatusDesc, String couriersNumber,
                                    String siteManagerTel, QryExpressMonitorBean monitorDetailsData) {
        // isMonitorStatusAlike compares the new status with what the view holds for expressId.
        // Trace: a matching status 0 opens the apply screen and posts nothing, while a differing
        // status 0 skips navigation but posts the event. Status 1 always shows a toast and posts
        // only if it differs.
        if (monitorStatus == 0 && mSearchExpressView.isMonitorStatusAlike(expressId, monitorStatus)) {
            mSearchExpressView.toApplyMonitorAct(expressId, couriersNumber, siteManagerTel);
        } else if (monitorStatus == 1) {
            ToastUtil.showToast("申请监控中，请稍候。");
        } else if (monitorDetailsData != null && monitorDetailsData.getData() != null && monitorStatus == 2
                && mSearchExpressView.isMonitorStatusAlike(expressId, monitorStatus)) {
            // This needs a query response with data, status 2 and a matching stored status; if any
            // is missing, nothing opens.
            mSearchExpressView.toApplyResultAct(monitorDetailsData.getData());
        } else if (monitorStatus == 90) {
            ToastUtil.showToast("申请监控失败，请联系人工客服或一线运维。");
        }

        // This runs after the branch above, so one call can both show a toast or navigate and post
        // the update. Event REQUEST_EXPRESS_MONITOR_SUCCESS carries the new request ID and status
        // whenever isMonitorStatusAlike returns false.
        if (!mSearchExpressView.isMonitorStatusAlike(expressId, monitorStatus)) {
            QryExpressMonitorBean.Details details = new QryExpressMonitorBean.Details(monitorId, expressId, monitorStatus, monitorStatusDesc);
            EventBusUtils.post(new EventMessage<>(EventCode.REQUEST_EXPRESS_MONITOR_SUCCESS, details));
        }
    }
}
