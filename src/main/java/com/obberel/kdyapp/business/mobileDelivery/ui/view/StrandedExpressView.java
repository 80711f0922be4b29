/*
 * Declares what the stranded-parcel screen offers its presenter. This covers showing the stranded
 * list and count, and reporting door-open and renewal results by list position. It also covers
 * showing the recharge and renewal-refusal dialogs, and moving to the failure or scan screens.
 */
package com.obberel.kdyapp.business.mobileDelivery.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QryStrandedExpressListBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StrandedOpenTheDoorRes;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.TakeExpressOpenCellBean;

import java.util.List;

/**
 * desc   : 滞留快件页面视图 接口
 */
public interface StrandedExpressView extends BaseView {

    void setViewData(QryStrandedExpressListBean.ResultData objectData);

    void setStrandedNum();

    void openTheDoorSucceed(int position, StrandedOpenTheDoorRes openTheDoorRes);

    void renewOpenTheDoorSucceed(int position);

    void showRechargeDialog();

    void showMultipleRenewalsAreNotAllowedDialog();

    /**
     * 设置当页currentSerialId
     * @param currentSerialId
     */
    void setCurrentSerialId(String currentSerialId);

    void toOpenTheDoorFailAct();

    void toScanExpressAct();

    void twoOpenCellFail(String cellGroupName, String expressId);

    /**
     * Stores the open-cell result on the view so the presenter can read it back later through
     * getTakeExpressOpenCellBean.
     */
    void setTakeExpressOpenCellBean(TakeExpressOpenCellBean.ResultData resultData);

    TakeExpressOpenCellBean.ResultData getTakeExpressOpenCellBean();

    /**
     * Gives the presenter the list the view currently shows.
     */
    List<QryStrandedExpressListBean.ResultList> getListData();
}
