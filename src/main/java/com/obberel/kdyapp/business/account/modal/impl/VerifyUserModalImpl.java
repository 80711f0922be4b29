/*
 * Submits a user's certificate details through the account HTTP service and reports the result to
 * the VerifyUserPresenter passed to verifyUser. The three values become a request body, and the
 * call runs on the IO scheduler with callbacks on the Android main thread. The Disposable is
 * handed to the presenter, the VerifyUserBean goes to onVerifyUser, and failures go to onError.
 */
package com.obberel.kdyapp.business.account.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.account.http.bean.VerifyUserBean;
import com.obberel.kdyapp.business.account.modal.VerifyUserModal;
import com.obberel.kdyapp.business.account.presenter.VerifyUserPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证用户Modal
 */
public class VerifyUserModalImpl extends BaseModal implements VerifyUserModal {
    @Override
    public void verifyUser(String certType, String certName, String certNo, final VerifyUserPresenter response) {
        // The values are sent under the keys certType, certName and certNo exactly as given; a
        // null argument is put into the HashMap unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("certType", certType);
        map.put("certName", certName);
        map.put("certNo", certNo);
        getAccountHttpService().verifyUser(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<VerifyUserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                    }

                    @Override
                    public void onNext(VerifyUserBean verifyUserBean) {
                        response.onVerifyUser(verifyUserBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // endRequest runs only on normal completion; a failed call ends in onError
                        // instead.
                        response.endRequest();
                    }
                });
    }
}
