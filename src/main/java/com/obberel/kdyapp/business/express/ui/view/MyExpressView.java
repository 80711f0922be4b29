/*
 * Callbacks a parcel-management screen implements. They cover moving to the monitor setup or
 * result screens and receiving logistics and pickup-code logs. They also show and dismiss cancel,
 * confirm and recharge dialogs, report renewal outcomes, and deliver taken, untaken and timeout
 * parcel lists per site. Every member is void except isMonitorStatusAlike, which asks the
 * implementer for a boolean answer.
 */
package com.obberel.kdyapp.business.express.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.express.http.bean.PostmanExpNumBean;
import com.obberel.kdyapp.business.express.http.bean.QryExpressMonitorBean;
import com.obberel.kdyapp.business.express.http.bean.SiteExpressListBean;
import com.obberel.kdyapp.business.express.http.entity.CheckCodeLogEntity;
import com.obberel.kdyapp.business.express.http.entity.ExpressLogEntity;
import com.obberel.kdyapp.business.express.http.entity.SiteExpressEntity;
import com.obberel.kdyapp.business.express.http.entity.SiteSummaryEntity;
import com.obberel.kdyapp.common.listener.DialogClickListener;

import java.util.List;

public interface MyExpressView extends BaseView {

    /**
     * 显示提示信息
     */
    void toApplyResultAct(QryExpressMonitorBean.ResultData resultData);

    /**
     * 去设置提醒
     */
    void toApplyMonitorAct(String expressId, String expressNumber, String siteManagerTel);

    /**
     * 获取物流详情
     */
    void onGetExpressLogList(List<ExpressLogEntity> list);

    /**
     * 获取取件码信息
     */
    void onGetCheckCodeLogList(List<CheckCodeLogEntity> list);

    /**
     * type is handed over with the dialog, so one listener can tell apart several cancel dialogs.
     */
    void showDialogCancel(DialogClickListener dialogClickListener, int type, String title,  String message, String okBtn, String cancelBtn);
    /**
     * Takes no type and no cancel-button text, unlike showDialogCancel.
     */
    void showDialogConfirm(DialogClickListener dialogClickListener, String title, String message, String okBtn);

    /**
     * 取消对话
     */
    void dismissDialogCancel();

    /**
     * 消除对话
     */
    void dismissDialogConfirm();

    void onResendTakeCodeOk();

    void showRechargeDialog();

    void dismissRechargeDialog();

    void renewRestoreSucceed();

    /**
     * Receives a message for the failure, while renewRestoreSucceed carries none.
     */
    void renewRestoreFail(String msg);

    void onGetPostmanExpNumList(PostmanExpNumBean.ResultData resultData);

    void onGetTakenExpressList(int itemCount, List<SiteExpressEntity> list);

    void onGetUnTakeExpressSiteList(List<SiteSummaryEntity> siteSummaryEntityList);

    void onGetTimeoutExpressSiteList(SiteExpressListBean siteExpressListBean);

    /**
     * Carries the siteId along with the item count and list, as onGetTimeoutExpressList does;
     * onGetTakenExpressList has no siteId.
     */
    void onGetUnTakenExpressList(String siteId, int itemCount, List<SiteExpressEntity> list);

    void onGetTimeoutExpressList(String siteId, int itemCount, List<SiteExpressEntity> list);

    /**
     * The implementer answers true or false for the given expressId and monitorStatus.
     */
    boolean isMonitorStatusAlike(String expressId, int monitorStatus);

    void showMultipleRenewalsAreNotAllowedDialog();
}
