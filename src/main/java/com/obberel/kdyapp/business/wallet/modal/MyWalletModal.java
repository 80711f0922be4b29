package com.obberel.kdyapp.business.wallet.modal;

import com.obberel.kdyapp.business.wallet.presenter.MyWalletPresenter;

/**
 * @用途 我的钱包接口
 */
public interface MyWalletModal {

    // 获取电子账户余额
    void getAccountBalance(String src, final MyWalletPresenter response);
}
