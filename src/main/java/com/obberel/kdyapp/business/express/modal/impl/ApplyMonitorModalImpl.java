/*
 * Submits a monitor application for one express. It packs the arguments into a string map, turns
 * the map into a request body with the inherited createRequestBody, and posts it through the user
 * HTTP service. The RxJava chain runs the call on the io scheduler and delivers events on the
 * Android main thread. Each event goes to the presenter: the disposable and beginRequest on
 * subscribe, the bean together with the express id on success, the throwable on failure, and
 * endRequest on completion.
 */
package com.obberel.kdyapp.business.express.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.express.http.bean.RequestExpressMonitorBean;
import com.obberel.kdyapp.business.express.modal.ApplyMonitorModal;
import com.obberel.kdyapp.business.express.presenter.impl.ApplyMonitorPresenterImpl;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ApplyMonitorModalImpl extends BaseModal implements ApplyMonitorModal {

    @Override
    public void sendRequestExpressMonitor(String src, final String expressId,
                                          String expressNumber, String packageValue,
                                          int packageCategory, String requestReason, String requestFileType,
                                          String requestUser, final ApplyMonitorPresenterImpl response) {
        Map<String, String> map = new HashMap<>();
        map.put("src", src);
        map.put("expressId", expressId);
        map.put("expressNumber", expressNumber);
        map.put("packageValue", packageValue);
        // The int category is sent as its decimal string, so 3 becomes "3".
        map.put("packageCategory", packageCategory + "");
        map.put("requestReason", requestReason);
        map.put("requestFileType", requestFileType);
        map.put("requestUser", requestUser);

        getUserHttpService().sendRequestExpressMonitor(createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<RequestExpressMonitorBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(RequestExpressMonitorBean bean) {
                        // expressId is handed back with the bean so the presenter knows which
                        // express this result is for; the anonymous observer captures it from the
                        // call, which is why the parameter is final.
                        response.onRequestExpressMonitor(bean, expressId);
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
