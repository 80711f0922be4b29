/*
 * Single callback signalling that a transfer out has succeeded.
 */
package com.obberel.kdyapp.business.wallet.ui.view;

import com.obberel.kdyapp.base.BaseView;

public interface ToBalanceView extends BaseView {

    /**
     * 转出账户成功。
     */
    void onTransferOk();
}
