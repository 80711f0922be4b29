/*
 * Loads the accounts bound for withdrawal and submits a withdrawal request against one of them.
 * getRelAccountList and applyEncash forward to an EnCashModalImpl, pass the presenter along, and
 * catch anything thrown into onError. Their handlers check the code from translateResponseCode
 * against RESPONSE_OK and throw KdyAppException with the server message otherwise. They then give
 * the view either the relation list or the whole withdrawal data object.
 */
package com.obberel.kdyapp.business.wallet.presenter.impl;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.wallet.http.bean.ApplyCashBean;
import com.obberel.kdyapp.business.wallet.http.bean.RelAccountListBean;
import com.obberel.kdyapp.business.wallet.modal.EnCashModal;
import com.obberel.kdyapp.business.wallet.modal.impl.EnCashModalImpl;
import com.obberel.kdyapp.business.wallet.presenter.EnCashPresenter;
import com.obberel.kdyapp.business.wallet.ui.view.EnCashView;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

import java.util.Locale;

/**
 * 申请提现Presenter实现类
 */
public class EnCashPresenterImpl extends BasePresenter implements EnCashPresenter {

    /*申请提现视图*/
    private EnCashView mEnCashView;
    /*申请提现模型类*/
    private EnCashModal mEnCashModal;

    public EnCashPresenterImpl(EnCashView enCashView) {
        super(enCashView);
        mEnCashView = enCashView;
        mEnCashModal = new EnCashModalImpl();
    }

    /**
     * 获取关联账户列表
     */
    @Override
    public void getRelAccountList() {
        try {
            mEnCashModal.getRelAccountList("2", this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetRelAccountList(RelAccountListBean relAccountListBean) {
        try {
            int responseCode = translateResponseCode(relAccountListBean);
            if(responseCode != ResponseDefine.RESPONSE_OK){
                throw new KdyAppException(responseCode, relAccountListBean.getMsg());
            }
            // A null data object throws NullPointerException and ends in onError; the relation
            // list itself goes to the view as it arrives.
            mEnCashView.onGetRelAccountList(relAccountListBean.getData().getRelList());
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * 申请提现
     * @param accRelId 关联记录ID
     * @param encashAmt 提现金额
     */
    @Override
    public void applyEncash(String accRelId, float encashAmt) {
        // The amount stays a float until formatting, so %.2f rounds whatever value the float holds
        // to two decimals before it is sent.
        try {
            // The amount is sent as text with two decimals: 12.5f becomes "12.50" and 3f becomes
            // "3.00", with a decimal point whatever the device's language.
            mEnCashModal.applyEncash(accRelId, String.format(Locale.US, "%.2f", encashAmt), "2", this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onApplyEncash(ApplyCashBean applyCashBean) {
        try {
            int code = translateResponseCode(applyCashBean);
            if(code != ResponseDefine.RESPONSE_OK){
                throw new KdyAppException(code, applyCashBean.getMsg());
            }
            // Unlike the list handler, this passes the whole data object to the view without
            // reading into it, so a null data object reaches the view instead of raising an error.
            mEnCashView.onApplyEncash(applyCashBean.getData());
        } catch (Exception e) {
            // Only this handler in the file prints the stack trace before calling onError.
            e.printStackTrace();
            onError(e);
        }
    }
}
