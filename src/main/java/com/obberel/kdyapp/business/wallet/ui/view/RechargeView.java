/*
 * Single callback that delivers the recharge amounts, as strings, for display.
 */
package com.obberel.kdyapp.business.wallet.ui.view;

import com.obberel.kdyapp.base.BaseView;

import java.util.List;

public interface RechargeView extends BaseView {

    /**
     * 加载充值的金额列表
     * @param amountList 金额列表
     */
    void onGetRechargeAmountList(List<String> amountList);
}
