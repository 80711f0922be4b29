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

    void setViewData(QryStrandedExpressListBean.ResultData infoBeans);

    void setStrandedNum();

    /**
     * mPosition identifies which stranded item was opened, so the implementation can update that
     * entry in getListData().
     */
    void openTheDoorSucceed(int mPosition, StrandedOpenTheDoorRes openTheDoorRes);

    void renewOpenTheDoorSucceed(int mPosition);

    void showRechargeDialog();

    void showMultipleRenewalsAreNotAllowedDialog();

    /**
     * 设置当页objectId
     * @param objectId
     */
    void setCurrentSerialId(String objectId);

    void toOpenTheDoorFailAct();

    void toScanExpressAct();

    /**
     * Unlike the scan page, this failure callback receives the server errorCode and message.
     */
    void twoOpenCellFail(String errorCode, String msg);

    /**
     * Pairs with the getter below, which returns the last ResultData stored here.
     */
    void setTakeExpressOpenCellBean(TakeExpressOpenCellBean.ResultData resultData);

    TakeExpressOpenCellBean.ResultData getTakeExpressOpenCellBean();

    List<QryStrandedExpressListBean.ResultList> getListData();
}
