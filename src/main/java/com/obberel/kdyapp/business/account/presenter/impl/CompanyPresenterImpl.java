/*
 * Loads the list of express companies: getAllExpCompany asks CompanyModalImpl, with this presenter
 * as the callback, and onGetAllExpCompany checks the response code and hands the list to the
 * CompanyView. A non-OK code is thrown as KdyAppException and, like any other exception, caught
 * and sent to onError.
 */
package com.obberel.kdyapp.business.account.presenter.impl;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.account.http.bean.CompanyBean;
import com.obberel.kdyapp.business.account.modal.CompanyModal;
import com.obberel.kdyapp.business.account.modal.impl.CompanyModalImpl;
import com.obberel.kdyapp.business.account.presenter.CompanyPresenter;
import com.obberel.kdyapp.business.account.ui.view.CompanyView;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

/**
 * 快递公司Presenter实现
 */
public class CompanyPresenterImpl extends BasePresenter implements CompanyPresenter {
    private CompanyModal mCompanyModal;
    private CompanyView mCompanyView;

    public CompanyPresenterImpl(CompanyView view) {
        super(view);
        mCompanyModal = new CompanyModalImpl();
        mCompanyView = view;
    }

    @Override
    public void getAllExpCompany() {
        try {
            mCompanyModal.getAllExpCompany(this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetAllExpCompany(CompanyBean bean) {
        try {
            int validateResult = translateResponseCode(bean);
            if (validateResult == ResponseDefine.RESPONSE_OK) {
                // A null data field throws a NullPointerException here, which the catch sends to
                // onError just like a bad response code.
                mCompanyView.onGetAllExpCompany(bean.getData().getList());
            } else {
                throw new KdyAppException(validateResult, bean.getMsg());
            }
        } catch (Exception e) {
            onError(e);
        }
    }
}
