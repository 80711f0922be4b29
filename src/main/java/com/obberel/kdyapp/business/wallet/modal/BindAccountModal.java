package com.obberel.kdyapp.business.wallet.modal;

import com.obberel.kdyapp.business.wallet.presenter.BindAccountPresenter;

/**
 * @用途 绑定账户接口
 */
public interface BindAccountModal {
    // 绑定提现账户
    void relEncashAcc(String src, String channelAccType, String channelAcc, String channelAccName, final BindAccountPresenter response);

    // 修改提现账户
    void updateEncashAccRel(String src, String accRelId, String channelAcc, String channelAccName, final BindAccountPresenter response);
}
