/*
 * Requests the account balance and, on success, stores the returned data as the global account
 * info and then shows it in the view. CashierPresenterImpl.pay reads that stored account info when
 * it is called without an account id.
 */
package com.obberel.kdyapp.business.wallet.presenter.impl;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.main.http.bean.AccountBalanceBean;
import com.obberel.kdyapp.business.wallet.modal.MyWalletModal;
import com.obberel.kdyapp.business.wallet.modal.impl.MyWalletModalImpl;
import com.obberel.kdyapp.business.wallet.presenter.MyWalletPresenter;
import com.obberel.kdyapp.business.wallet.ui.view.MyWalletView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

/**
 * MyWalletPresenterImpl
 */
public class MyWalletPresenterImpl extends BasePresenter implements MyWalletPresenter {
    private MyWalletView mMyWalletView;

    private MyWalletModal mMyWalletModal;

    public MyWalletPresenterImpl(MyWalletView myWalletView) {
        super(myWalletView);
        mMyWalletView = myWalletView;
        mMyWalletModal = new MyWalletModalImpl();
    }

    /**
     * 获取账户资产信息
     */
    @Override
    public void getAccountBalance() {
        try {
            // Only one fixed literal is sent; no account or user id is passed from here.
            mMyWalletModal.getAccountBalance("2", this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetAccountBalance(AccountBalanceBean accountBalanceBean) {
        try {
            int responseCode = translateResponseCode(accountBalanceBean);
            if(responseCode != ResponseDefine.RESPONSE_OK){
                throw  new KdyAppException(responseCode, accountBalanceBean.getMsg());
            }
            // The data is stored before the view call, so GlobalData is updated even if the view
            // call then throws, while a failed response leaves the previously stored account info
            // in place.
            GlobalData.getInstance().setAccountInfo(accountBalanceBean.getData());
            mMyWalletView.onGetAccountBalance(accountBalanceBean.getData());
        } catch (Exception e) {
            onError(e);
        }
    }
}
