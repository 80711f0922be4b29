/*
 * Loads the list of recharge amounts for the recharge screen. getRechargeAmountList sends one
 * fixed literal to a RechargeModalImpl and passes the presenter along. onGetRechargeAmountList
 * checks the translated response code and throws KdyAppException with the server message unless it
 * is RESPONSE_OK. Only then does it give the view the amount list.
 */
package com.obberel.kdyapp.business.wallet.presenter.impl;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.main.http.bean.RechargeAmountBean;
import com.obberel.kdyapp.business.wallet.modal.RechargeModal;
import com.obberel.kdyapp.business.wallet.modal.impl.RechargeModalImpl;
import com.obberel.kdyapp.business.wallet.presenter.RechargePresenter;
import com.obberel.kdyapp.business.wallet.ui.view.RechargeView;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

/**
 * 充值Presenter实现类
 */
public class RechargePresenterImpl extends BasePresenter implements RechargePresenter {
    /*账户充值视图*/
    private RechargeView mRechargeView;
    /*账户充值数据模型*/
    private RechargeModal mRechargeModal;

    public RechargePresenterImpl(RechargeView rechargeView) {
        super(rechargeView);
        mRechargeView = rechargeView;
        mRechargeModal = new RechargeModalImpl();
    }

    /**
     * 获取点部充值金额区间配置列表
     */
    @Override
    public void getRechargeAmountList() {
        try {
            mRechargeModal.getRechargeAmountList("2", this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetRechargeAmountList(RechargeAmountBean bean) {
        try {
            int responseCode = translateResponseCode(bean);
            if(responseCode != ResponseDefine.RESPONSE_OK){
                throw  new KdyAppException(responseCode, bean.getMsg());
            }
            // The amount list from the data object goes to the view as it arrives; a null data
            // object throws NullPointerException and ends in onError instead of the view.
            mRechargeView.onGetRechargeAmountList(bean.getData().getAmtList());
        } catch (Exception e) {
            onError(e);
        }
    }
}
