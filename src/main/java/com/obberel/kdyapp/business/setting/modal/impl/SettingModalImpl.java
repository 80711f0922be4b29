/*
 * Sends the logout request for the settings screen. The token goes into a one-field body and the
 * user HTTP service is called on the io scheduler. The SettingPresenter is then notified on the
 * Android main thread.
 */
package com.obberel.kdyapp.business.setting.modal.impl;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.setting.modal.SettingModal;
import com.obberel.kdyapp.business.setting.presenter.SettingPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * desc   : 设置页面 ModalImpl
 */
public class SettingModalImpl extends BaseModal implements SettingModal {


    /**
     * The presenter parameter is named response here. It receives the Disposable and beginRequest
     * on subscribe, the reply through onLogout, and endRequest on completion.
     */
    @Override
    public void logout(String token, final SettingPresenter response) {

        Map<String, String> map = new HashMap<>();
        map.put("token", token);

        getUserHttpService().logout(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        response.onLogout(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error goes only to onError; onComplete and its endRequest do not
                        // follow it.
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        response.endRequest();
                    }
                });
    }
}
