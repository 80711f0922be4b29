package com.obberel.kdyapp.business.wallet.modal;

import com.obberel.kdyapp.business.wallet.presenter.ToBalancePresenter;

/**
 * @用途 转余额接口
 */
public interface ToBalanceModal {
    // 内转
    void internalTransfer(String src, String transAmt, final ToBalancePresenter response);
}
