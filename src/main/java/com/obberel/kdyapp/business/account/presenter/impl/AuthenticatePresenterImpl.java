/*
 * Handles courier authentication: uploading a local file and passing its server path to the view,
 * and submitting an audit request. Requests go to AuthenticateModalImpl with this presenter as the
 * callback. Replies are checked with translateResponseCode, and successful ones reach the
 * AuthenticateView. Non-OK codes are thrown as KdyAppException and, like any other exception,
 * caught and passed to onError.
 */
package com.obberel.kdyapp.business.account.presenter.impl;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.account.http.bean.UploadFileBean;
import com.obberel.kdyapp.business.account.modal.AuthenticateModal;
import com.obberel.kdyapp.business.account.modal.impl.AuthenticateModalImpl;
import com.obberel.kdyapp.business.account.presenter.AuthenticatePresenter;
import com.obberel.kdyapp.business.account.ui.view.AuthenticateView;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

import java.io.File;

/**
 * 认证Presenter实现
 */
public class AuthenticatePresenterImpl extends BasePresenter implements AuthenticatePresenter {
    private AuthenticateModal mAuthenticateModal;
    private AuthenticateView mAuthenticateView;

    public AuthenticatePresenterImpl(AuthenticateView view) {
        super(view);
        mAuthenticateModal = new AuthenticateModalImpl();
        mAuthenticateView = view;
    }

    @Override
    public void uploadFile(String filePath) {
        try {
            File file = new File(filePath);
            // A missing file ends the call silently: no request, no error and no view callback.
            if (!file.exists()) {
                return;
            }
            mAuthenticateModal.uploadFile(file, this);
        } catch (Exception e) {
            onError(e);
        }
    }


    @Override
    public void onUploadFileOk(UploadFileBean bean) {
        try {
            int validateResult = translateResponseCode(bean);
            if (validateResult == ResponseDefine.RESPONSE_OK) {
                // An OK reply without data is dropped silently rather than treated as an error, so
                // the view is not called.
                if (bean.getData() == null) {
                    return;
                }
                mAuthenticateView.onUploadFileOk(bean.getData().getPath());
            } else {
                throw new KdyAppException(validateResult, bean.getMsg());
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void postmanAudit(String expCompanyCode, String yyEmpCode, String networkCode, String mobile, String workcCardUrl) {
        try {
            // All five values are forwarded unchanged to the modal; no checks are made here.
            mAuthenticateModal.postmanAudit(expCompanyCode, yyEmpCode, networkCode, mobile, workcCardUrl, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onPostmanAudit(BaseBean bean) {
        try {
            int validateResult = translateResponseCode(bean);
            if (validateResult == ResponseDefine.RESPONSE_OK) {
                // Only the success itself is reported; nothing from the reply body is passed to
                // the view.
                mAuthenticateView.onPostAuditOk();
            } else {
                throw new KdyAppException(validateResult, bean.getMsg());
            }
        } catch (Exception e) {
            onError(e);
        }
    }
}
