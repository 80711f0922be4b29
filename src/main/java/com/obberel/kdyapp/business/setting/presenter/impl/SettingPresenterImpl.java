/*
 * Runs logout for the settings screen. logout passes the login code and this presenter to a
 * SettingModalImpl. onLogout calls the view's onLogout only when the translated code equals
 * RESPONSE_OK; otherwise, the server message goes to onError.
 */
package com.obberel.kdyapp.business.setting.presenter.impl;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.setting.modal.SettingModal;
import com.obberel.kdyapp.business.setting.modal.impl.SettingModalImpl;
import com.obberel.kdyapp.business.setting.presenter.SettingPresenter;
import com.obberel.kdyapp.business.setting.ui.view.SettingView;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

public class SettingPresenterImpl extends BasePresenter implements SettingPresenter {

    protected SettingView mSettingView;
    protected SettingModal mSettingModal;

    public SettingPresenterImpl(SettingView settingView) {
        super(settingView);

        mSettingView = settingView;
        mSettingModal = new SettingModalImpl();
    }

    @Override
    public void logout(String loginCode) {
        try {
            // An exception while starting the logout request is printed, not reported, so the view
            // gets no callback for it.
            mSettingModal.logout(loginCode, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLogout(BaseBean baseBean) {
        try {
            // A non-OK code is rethrown as KdyAppException so that failures share the onError path
            // with view exceptions.
            int code = translateResponseCode(baseBean);
            if (ResponseDefine.RESPONSE_OK != code) {
                throw new KdyAppException(code, baseBean.getMsg());
            }
            mSettingView.onLogout();
        } catch (Exception e) {
            onError(e);
        }
    }
}
