/*
 * Callbacks that report a finished account binding, with the bound id, or a finished change.
 */
package com.obberel.kdyapp.business.wallet.ui.view;

import com.obberel.kdyapp.base.BaseView;

public interface BindAccountView extends BaseView {

    /**
     * 绑定成功。
     * @param relAccId 已绑定的账户ID。
     */
    void onBindOk(String relAccId);

    /**
     * 修改成功。
     */
    void onChangeOk();
}
