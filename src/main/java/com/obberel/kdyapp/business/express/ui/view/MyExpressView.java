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

/**
 * Contract for the my-express screen; the presenter pushes lists, dialogs, take-code resends and
 * renewal results through it.
 */
public interface MyExpressView extends BaseView {

    /**
     * 显示提示信息
     */
    void toApplyResultAct(QryExpressMonitorBean.ResultData resultData);

    /**
     * 去设置提醒
     */
    void toApplyMonitorAct(String expressId, String tel, String expressNumber);

    /**
     * 获取物流详情
     */
    void onGetExpressLogList(List<ExpressLogEntity> list);

    /**
     * 获取取件码信息
     */
    void onGetCheckCodeLogList(List<CheckCodeLogEntity> list);

    /**
     * tag is handed over with the dialog, so one listener can tell apart several cancel dialogs.
     */
    void showDialogCancel(DialogClickListener dialogClickListener, int tag, String title,  String content, String btnLeft, String btnRight);
    void showDialogConfirm(DialogClickListener dialogClickListener, String title, String content, String btnText);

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

    void renewRestoreFail(String msg);

    void onGetPostmanExpNumList(PostmanExpNumBean.ResultData resultData);

    /**
     * List callbacks carry their position and site type with the data, so the view can place each
     * page in the right list.
     */
    void onGetTakenExpressList(int top, List<SiteExpressEntity> siteExpressEntityList);

    void onGetUnTakeExpressSiteList(List<SiteSummaryEntity> siteSummaryEntityList);

    void onGetTimeoutExpressSiteList(SiteExpressListBean siteExpressListBean);

    void onGetUnTakenExpressList(String siteType, int nextPosition, List<SiteExpressEntity> siteExpressEntityList);

    void onGetTimeoutExpressList(String siteType, int nextPosition, List<SiteExpressEntity> siteExpressEntityList);

    /**
     * Lets the presenter ask whether the item at position still shows the given monitor status.
     */
    boolean isMonitorStatusAlike(String status, int position);

    void showMultipleRenewalsAreNotAllowedDialog();
}
