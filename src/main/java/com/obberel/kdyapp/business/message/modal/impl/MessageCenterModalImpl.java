/*
 * Fetches one page of the user's messages. The user ID, cursor and page size go into a request
 * body sent through the message HTTP service. The RxJava callbacks are relayed to the presenter,
 * which receives the subscription, the start and end of the request, the parsed result and any
 * error.
 */
package com.obberel.kdyapp.business.message.modal.impl;

import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.message.http.bean.MessageListBean;
import com.obberel.kdyapp.business.message.modal.MessageCenterModal;
import com.obberel.kdyapp.business.message.presenter.MessageCenterPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MessageCenterModalImpl extends BaseModal implements MessageCenterModal {
    @Override
    public void getUserMessageList(String userId, String cursor, int pageSize, final MessageCenterPresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId); // 用户ID
        map.put("cursor", cursor); // 游标ID(记录位置标识）
        map.put("pageSize", String.valueOf(pageSize));

        // The request runs on an I/O thread, and onNext, onError and onComplete are delivered on
        // the Android main thread.
        getMessageHttpService().queryMsgListByPage(
                createRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<MessageListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handing over the Disposable lets the presenter cancel the request;
                        // beginRequest follows once the subscription exists.
                        response.addDisposable(d);
                        response.beginRequest();
                    }

                    @Override
                    public void onNext(MessageListBean messageListBean) {
                        response.onGetUserMessageList(messageListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Under RxJava's contract onComplete does not follow onError, so
                        // endRequest is not called for a failed request.
                        response.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        response.endRequest();
                    }
                });
    }
}
