/*
 * Declares the settings presenter contract: a logout request and onLogout, which handles its reply
 * bean.
 */
package com.obberel.kdyapp.business.setting.presenter;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.network.http.BaseResponse;

public interface SettingPresenter extends BaseResponse {
    void logout(String loginCode);
    void onLogout(BaseBean baseBean);
}
