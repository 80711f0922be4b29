/*
 * Sends a service evaluation for one monitor request through the user HTTP service and reports the
 * outcome to ViewMonitorResultPresenterImpl. It uses the same subscribe pattern as the other
 * modals. The call runs on io and the callbacks arrive on the main thread. On subscribe it
 * registers the disposable and calls beginRequest, and it calls endRequest on completion.
 */
package com.obberel.kdyapp.business.express.modal.impl;

import android.text.TextUtils;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.express.modal.ViewMonitorResultModal;
import com.obberel.kdyapp.business.express.presenter.impl.ViewMonitorResultPresenterImpl;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ViewMonitorResultModalImpl extends BaseModal implements ViewMonitorResultModal {

    @Override
    public void sendMonitorEvaluateService(String monitorRequestId, final int serviceResult, String remark, final ViewMonitorResultPresenterImpl response) {
        Map<String, String> params = new HashMap<>();
        params.put("monitorRequestId", monitorRequestId);
        // Appending "" turns the int into its decimal text, so 1 is sent as "1".
        params.put("serviceResult", serviceResult + "");
        // TextUtils.isEmpty is true for both null and a zero-length string, so in either case
        // remark is left out of the body instead of being sent empty.
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        getUserHttpService().sendMonitorEvaluateService(createRequestBody(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // serviceResult is final so the observer can capture it. It is passed back
                        // with the reply, so the presenter learns which result was submitted
                        // without storing it itself.
                        response.onMonitorEvaluateService(serviceResult, bean);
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
