/*
 * Loads the list of all express companies for the company picker in one call with no parameters,
 * made on the IO scheduler with results on the Android main thread. The CompanyPresenter gets the
 * Disposable and beginRequest on subscribe, the CompanyBean through onGetAllExpCompany, and then
 * either onError or, on normal completion, endRequest.
 */
package com.obberel.kdyapp.business.account.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.account.http.bean.CompanyBean;
import com.obberel.kdyapp.business.account.modal.CompanyModal;
import com.obberel.kdyapp.business.account.presenter.CompanyPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * @Classname: CompanyModalImpl
 * @Description: 快递公司选择界面Modal实现类
 */
public class CompanyModalImpl extends BaseModal implements CompanyModal {

    @Override
    public void getAllExpCompany(final CompanyPresenter response) {
        getUserHttpService().getAllExpCompany().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<CompanyBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                response.addDisposable(disposable);
                response.beginRequest();
            }

            @Override
            public void onNext(CompanyBean companyBean) {
                response.onGetAllExpCompany(companyBean);
            }

            @Override
            public void onError(Throwable e) {
                response.onError(e);
            }

            @Override
            public void onComplete() {
                response.endRequest();
            }
        });

    }
}
