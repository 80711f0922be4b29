/*
 * Callback contract for the lifecycle of a request: beginRequest and endRequest bracket the call,
 * disposables are tracked so they can be cancelled, and errors arrive with or without an error
 * code.
 */
package com.obberel.kdyapp.network.http;

import io.reactivex.disposables.Disposable;

public interface BaseResponse {
    /**
     * 添加disposable
     */
    void addDisposable(Disposable disposable);

    /**
     * 取消disposable
     */
    void unDisposable();

    /**
     * 错误
     */
    void onError(Throwable e);

    /**
     * 接口返回错误
     */
    void onError(int errorCode, Throwable e);

    /**
     * 请求开始
     */
    void beginRequest();

    /**
     * 请求结束
     */
    void endRequest();
}
