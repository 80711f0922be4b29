/*
 * Model contract that submits a postman's telephone number for staff verification under an express
 * company, reporting to the given presenter.
 */
package com.obberel.kdyapp.business.account.modal;

import com.obberel.kdyapp.business.account.presenter.PostalCourierAuthenticatePresenter;

public interface PostalCourierAuthenticateModal {
    void sendXbxSubmitStaffVerifyInfo(String postmanId,String expCompanyId ,String tel, final PostalCourierAuthenticatePresenter response);

}
