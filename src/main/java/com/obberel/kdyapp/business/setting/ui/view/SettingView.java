/*
 * View callback the settings presenter uses to report a finished logout.
 */
package com.obberel.kdyapp.business.setting.ui.view;

import com.obberel.kdyapp.base.BaseView;

public interface SettingView extends BaseView {
    /**
     * 退出登录成功
     */
    void onLogout();
}
