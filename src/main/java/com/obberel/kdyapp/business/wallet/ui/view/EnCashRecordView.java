/*
 * Callbacks through which encash records reach the screen: the record list with its total count, a
 * loading-layout state with a message, and hiding the refresh indicator.
 */
package com.obberel.kdyapp.business.wallet.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.wallet.http.entity.EnCashRecordEntity;

import java.util.List;

public interface EnCashRecordView extends BaseView {

    /**
     * 显示提现记录数据。
     * @param total
     * @param listEncashRecord 记录列表。
     */
    void onShowEnCashRecords(int total, List<EnCashRecordEntity> listEncashRecord);

    void setLoadingLayout(int state, String msg);

    void hideRefresh();
}
