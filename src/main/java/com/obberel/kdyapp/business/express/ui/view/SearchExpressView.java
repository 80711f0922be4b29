/*
 * Callbacks for a parcel search screen. They overlap MyExpressView for monitor navigation, log
 * lists, confirm and recharge dialogs and renewal results. Two further result callbacks each carry
 * a total and a list of ExpressEntity.
 */
package com.obberel.kdyapp.business.express.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.express.http.bean.QryExpressMonitorBean;
import com.obberel.kdyapp.business.express.http.entity.CheckCodeLogEntity;
import com.obberel.kdyapp.business.express.http.entity.ExpressEntity;
import com.obberel.kdyapp.business.express.http.entity.ExpressLogEntity;

import java.util.List;

public interface SearchExpressView extends BaseView {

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
     * Takes no DialogClickListener, unlike the MyExpressView version.
     */
    void showDialogConfirm(String title, String content, String btnText);

    /**
     * 消除对话
     */
    void dismissDialogConfirm();

    void onResendTakeCodeOk();

    void showRechargeDialog();

    void dismissRechargeDialog();

    void renewRestoreSucceed();

    void renewRestoreFail(String msg);

    boolean isMonitorStatusAlike(String expressId, int monitorStatus);

    void onSearchExpress(int total, List<ExpressEntity> list);

    void onSearchMobileExpress(int total, List<ExpressEntity> list);

    void showMultipleRenewalsAreNotAllowedDialog();
}
