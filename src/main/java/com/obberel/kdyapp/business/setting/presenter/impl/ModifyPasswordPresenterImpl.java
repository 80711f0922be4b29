/*
 * Relays the modify-password screen's requests to a ModifyPasswordModalImpl and maps each reply
 * bean to a ModifyPasswordView callback. Every on-method converts a translated code other than
 * RESPONSE_OK into a KdyAppException and routes it to onError; otherwise the view gets the success
 * call or the image data. The two image requests differ in how they handle an exception thrown
 * while starting the request. modifyPassword and sendVerifyCode send it to onError, while the
 * image requests only print it.
 */
package com.obberel.kdyapp.business.setting.presenter.impl;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.account.http.bean.ImageCheckCodeBean;
import com.obberel.kdyapp.business.setting.modal.ModifyPasswordModal;
import com.obberel.kdyapp.business.setting.modal.impl.ModifyPasswordModalImpl;
import com.obberel.kdyapp.business.setting.presenter.ModifyPasswordPresenter;
import com.obberel.kdyapp.business.setting.ui.view.ModifyPasswordView;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

public class ModifyPasswordPresenterImpl extends BasePresenter implements ModifyPasswordPresenter {
    protected ModifyPasswordView mModifyPasswordView = null;
    protected ModifyPasswordModal mModifyPasswordModal = null;

    public ModifyPasswordPresenterImpl(ModifyPasswordView modifyPasswordView) {
        super(modifyPasswordView);
        mModifyPasswordView = modifyPasswordView;
        // Each instance builds its own modal, so requests from one screen never share a modal with
        // another.
        mModifyPasswordModal = new ModifyPasswordModalImpl();
    }

    @Override
    public void modifyPassword(String loginName, String password, String checkCode) {
        try {
            // An exception raised before the request goes out reaches onError, so the view can
            // show it just like a server failure.
            mModifyPasswordModal.modifyPassword(loginName, password, checkCode, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onModifyPassword(BaseBean baseBean) {
        try {
            // Success requires the translated code to equal RESPONSE_OK exactly; any other value
            // carries the bean's message into onError.
            int code = translateResponseCode(baseBean);
            if (ResponseDefine.RESPONSE_OK != code) {
                throw new KdyAppException(code, baseBean.getMsg());
            }
            mModifyPasswordView.onModifySuccess();
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void sendVerifyCode(String loginName, String imageCodeId, String imageCode) {
        try {
            mModifyPasswordModal.sendVerifyCode(loginName, imageCodeId, imageCode, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onSendVerifyCode(BaseBean baseBean) {
        try {
            int code = translateResponseCode(baseBean);
            if (ResponseDefine.RESPONSE_OK != code) {
                throw new KdyAppException(code, baseBean.getMsg());
            }
            mModifyPasswordView.onSendVerifyCodeOk();
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void getImageCheckCode() {
        try {
            mModifyPasswordModal.getImageCheckCode(this);
        } catch (Exception e) {
            // Unlike the password and verify-code requests, a failure to start this request is
            // only printed, so the view is not told.
            e.printStackTrace();
        }
    }

    @Override
    public void onGetImageCheckCode(ImageCheckCodeBean imageCheckCodeBean) {
        try {
            int code = translateResponseCode(imageCheckCodeBean);
            if (ResponseDefine.RESPONSE_OK != code) {
                throw new KdyAppException(code, imageCheckCodeBean.getMsg());
            }
            // The view receives only the data part of the bean, holding the image and its code id.
            mModifyPasswordView.onGetImageCheckCode(imageCheckCodeBean.getData());
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void refreshCheckCodeImage() {
        try {
            mModifyPasswordModal.refreshCheckCodeImage(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefreshCheckCodeImage(ImageCheckCodeBean imageCheckCodeBean) {
        try {
            int code = translateResponseCode(imageCheckCodeBean);
            if (ResponseDefine.RESPONSE_OK != code) {
                throw new KdyAppException(code, imageCheckCodeBean.getMsg());
            }
            // This goes to the refresh callback, keeping the existing check-code dialog instead of
            // opening another.
            mModifyPasswordView.onRefreshCheckCodeImage(imageCheckCodeBean.getData());
        } catch (Exception e) {
            onError(e);
        }
    }
}
