/*
 * Single callback that hands the screen an AccountInfo holding the balance to display.
 */
package com.obberel.kdyapp.business.wallet.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.main.http.entity.AccountInfo;

public interface MyWalletView extends BaseView {

    /**
     * 显示账户余额。
     * @param account 账户余额展示数据。
     */
    void onGetAccountBalance(AccountInfo account);
}
