/*
 * Callbacks for the encash screen: one delivers the list of linked accounts, the other the result
 * data of a successful encash application.
 */
package com.obberel.kdyapp.business.wallet.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.wallet.http.bean.ApplyCashBean;
import com.obberel.kdyapp.business.wallet.http.entity.RelAccountEntity;

import java.util.List;

public interface EnCashView extends BaseView {

    /**
     * 加载关联的账户成功。
     * @param listRelAccount 账户列表。
     */
    void onGetRelAccountList(List<RelAccountEntity> listRelAccount);

    /**
     * 申请提现成功。
     * @param result
     */
    void onApplyEncash(ApplyCashBean.ResultData result);
}
