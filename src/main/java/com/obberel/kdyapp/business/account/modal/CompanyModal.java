/*
 * Model contract that loads every express company and reports the result to the given presenter.
 */
package com.obberel.kdyapp.business.account.modal;

import com.obberel.kdyapp.business.account.presenter.CompanyPresenter;

public interface CompanyModal {
    //获取所有快递公司
    void getAllExpCompany(final CompanyPresenter presenter);
}
