/*
 * Model contract for company staff verification. One call fetches the verification fields for a
 * company, the other submits staff verification info for a postman; both take the presenter that
 * handles the reply.
 */
package com.obberel.kdyapp.business.account.modal;

import com.obberel.kdyapp.business.account.presenter.AuthenticateCompanyPresenter;

public interface AuthenticateCompanyModal {
    void staffVerifyFields(String expCompanyId, final AuthenticateCompanyPresenter presenter);
    void submitStaffVerifyInfo(String postmanId,String expCompanyId ,String staffVerifyInfo, final AuthenticateCompanyPresenter response);

}
