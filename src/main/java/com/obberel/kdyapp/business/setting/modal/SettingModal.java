package com.obberel.kdyapp.business.setting.modal;

import com.obberel.kdyapp.business.setting.presenter.SettingPresenter;

/**
 * desc   : 设置页面 Modal 接口
 */
public interface SettingModal {

    //退出登录
    void logout(String token, SettingPresenter presenter);
}
