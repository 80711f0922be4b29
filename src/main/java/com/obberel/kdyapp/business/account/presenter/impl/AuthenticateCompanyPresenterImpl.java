/*
 * Drives staff verification for the current user: it asks the modal for the fields a given express
 * company requires, then submits the filled-in values. Each request method calls
 * AuthenticateCompanyModalImpl with this presenter as the callback target. Each on... callback
 * checks the response code with translateResponseCode before passing data to the view. Any non-OK
 * code becomes a KdyAppException, which the surrounding catch sends to onError along with any
 * other exception. Submission reads the logged-in user from GlobalData and writes the verification
 * result back into it.
 */
package com.obberel.kdyapp.business.account.presenter.impl;

import com.google.gson.Gson;
import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.account.http.bean.StaffVerifyBean;
import com.obberel.kdyapp.business.account.http.bean.VerifyFieldBean;
import com.obberel.kdyapp.business.account.http.entity.UserInfo;
import com.obberel.kdyapp.business.account.modal.AuthenticateCompanyModal;
import com.obberel.kdyapp.business.account.modal.impl.AuthenticateCompanyModalImpl;
import com.obberel.kdyapp.business.account.presenter.AuthenticateCompanyPresenter;
import com.obberel.kdyapp.business.account.ui.view.AuthenticateCompanyView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

import java.util.Map;

/**
 * 职工认证Presenter实现
 */
public class AuthenticateCompanyPresenterImpl extends BasePresenter implements AuthenticateCompanyPresenter {
    /**
     * Both fields are set once in the constructor; the view is the same object given to the base
     * presenter.
     */
    protected AuthenticateCompanyView mAuthenticateCompanyView;
    protected AuthenticateCompanyModal mAuthenticateCompanyModal;

    public AuthenticateCompanyPresenterImpl(AuthenticateCompanyView view) {
        super(view);
        mAuthenticateCompanyView = view;
        mAuthenticateCompanyModal = new AuthenticateCompanyModalImpl();
    }

    @Override
    public void staffVerifyFields(String expCompanyId) {
        try {
            mAuthenticateCompanyModal.staffVerifyFields(expCompanyId, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onStaffVerifyFields(VerifyFieldBean verifyFieldBean) {
        try {
            // A non-OK code throws below and is caught by this method's own catch, so the view
            // gets either the field data or an error, never both.
            int validateResult = translateResponseCode(verifyFieldBean);
            if (validateResult == ResponseDefine.RESPONSE_OK) {
                mAuthenticateCompanyView.onStaffVerifyFields(verifyFieldBean.getData());
            } else {
                throw new KdyAppException(validateResult, verifyFieldBean.getMsg());
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void submitStaffVerifyInfo(Map<String, String> params) {
        try {
            UserInfo userInfo = GlobalData.getInstance().getUserInfo();
            // Without a logged-in user nothing is sent and no error is reported.
            if (userInfo == null) {
                return;
            }
            Gson gson = new Gson();
            // The whole field map becomes one JSON object string, e.g.
            // {"field1":"a","field2":"b"}, which the modal sends along with the user and company
            // ids.
            String yyUserFieldVOs = gson.toJson(params);
            mAuthenticateCompanyModal.submitStaffVerifyInfo(userInfo.getUserId(), userInfo.getCompanyId(), yyUserFieldVOs, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onSubmitStaffVerifyInfo(StaffVerifyBean staffVerifyBean) {
        try {
            int validateResult = translateResponseCode(staffVerifyBean);
            if (validateResult == ResponseDefine.RESPONSE_OK) {
                UserInfo userInfo = GlobalData.getInstance().getUserInfo();
                if (userInfo != null) {
                    // The result is stored on the shared user before the view is told, so the view
                    // can read the updated confirm status; a null data payload throws here and
                    // reaches onError.
                    userInfo.setConfirmStatus(staffVerifyBean.getData().getStaffVerifyRlt());
                }
                mAuthenticateCompanyView.onSubmitStaffVerifyInfo(staffVerifyBean.getData());
            } else {
                throw new KdyAppException(validateResult, staffVerifyBean.getMsg());
            }
        } catch (Exception e) {
            onError(e);
        }
    }
}
