/*
 * Base for presenters. It holds the view to drive and a CompositeDisposable that collects the Rx
 * subscriptions a request starts. beginRequest and endRequest show and hide the view's progress.
 * onError maps a throwable to an error code and message and passes them to the view's showError.
 * Subscriptions are registered through addDisposable so that unDisposable can cancel them
 * together. sendMQTTPublish reports MQTT failures to the view through the same showError path.
 */
package com.obberel.kdyapp.base;

import android.os.SystemClock;
import android.util.Log;

import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.network.http.service.MqttManager;
import com.obberel.kdyapp.utility.ResponseDefine;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava2.HttpException;

public class BasePresenter {
    /**
     * This field may be null; every method here checks it before calling the view.
     */
    protected BaseView mBaseView;
    protected CompositeDisposable mCompositeDisposable;

    public BasePresenter(BaseView baseView) {
        mBaseView = baseView;
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * Parses the bean's string code as a decimal int, so a null or non-numeric code throws
     * NumberFormatException.
     */
    protected int translateResponseCode(BaseBean baseBean) {
        return Integer.valueOf(baseBean.getCode());
    }


    public void beginRequest() {
        if (null != mBaseView) {
            mBaseView.showProgress();
        }
    }

    public void endRequest() {
        if (null != mBaseView) {
            mBaseView.dismissProgress();
        }
    }

    /**
     * Progress is dismissed first so the spinner never stays up behind the error.
     * RESPONSE_NETWORK_ERROR and the exception's own message are the fallback for any type not
     * matched below.
     */
    public void onError(Throwable e) {
        e.printStackTrace();
        if (null != mBaseView) {
            mBaseView.dismissProgress();
        }
        int errCode = ResponseDefine.RESPONSE_NETWORK_ERROR;
        String message = e.getMessage();
        // A KdyAppException supplies its own error id in place of the default code, and its own
        // message is kept.
        if (e instanceof KdyAppException) {
            errCode = ((KdyAppException) e).getErrorId();
        } else if (e instanceof SocketTimeoutException
                || e instanceof UnknownHostException
                || e instanceof SocketException) {
            // Network failures keep RESPONSE_NETWORK_ERROR and only swap in a fixed message.
            message = "\u7f51\u7edc\u4e0d\u597d\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
        } else if (e instanceof HttpException) {
            // For HTTP errors the status code itself becomes errCode. For example, 503 gets the
            // first fixed message and 404 gets the second, while a code below 400 keeps the
            // exception's own message.
            errCode = ((HttpException) e).code();
            if (((HttpException) e).code() >= 500) {
                message = "\u670d\u52a1\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
            } else if (((HttpException) e).code() >= 400) {
                message = "\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
            }
        }
        if (null != mBaseView) {
            mBaseView.showError(errCode, message);
        }
    }

    /**
     * Uses the same mapping as onError(Throwable) but passes requestTag through to the tagged
     * showError, so the view learns which request failed.
     */
    public void onError(int requestTag, Throwable e) {
        e.printStackTrace();
        if (null != mBaseView) {
            mBaseView.dismissProgress();
        }
        int errCode = ResponseDefine.RESPONSE_NETWORK_ERROR;
        String message = e.getMessage();
        if (e instanceof KdyAppException) {
            errCode = ((KdyAppException) e).getErrorId();
        } else if (e instanceof SocketTimeoutException
                || e instanceof UnknownHostException
                || e instanceof SocketException) {
            message = "\u7f51\u7edc\u4e0d\u597d\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
        } else if (e instanceof HttpException) {
            errCode = ((HttpException) e).code();
            if (((HttpException) e).code() >= 500) {
                message = "\u670d\u52a1\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
            } else if (((HttpException) e).code() >= 400) {
                message = "\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
            }
        }
        if (null != mBaseView) {
            mBaseView.showError(requestTag, errCode, message);
        }
    }

    /**
     * Disposes every collected subscription and then drops the container, so any later call finds
     * null and does nothing. The time spent is logged in milliseconds of uptime at debug level.
     */
    public void unDisposable() {
        long firstTime = SystemClock.uptimeMillis();
        if (null != mCompositeDisposable && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
        long scend = SystemClock.uptimeMillis() - firstTime;
        Log.d(getClass().getName(), "modal disposable use time=>" + scend);
    }

    /**
     * Must run before unDisposable, because unDisposable sets the container to null.
     */
    public void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * Nothing is published while MQTT is disconnected; that case reports MQTT_CONNECT_ERROR and a
     * failed publish reports MQTT_SEND_PUBLISH_ERROR. The return value is the publish result.
     */
    public boolean sendMQTTPublish(String topic, String message) {
        if (!MqttManager.getInstance().isConnected()) {
            if (null != mBaseView) {
                mBaseView.showError(ResponseDefine.MQTT_CONNECT_ERROR, "\u7f51\u7edc\u4e0d\u597d\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
            return false;
        }
        boolean result = MqttManager.getInstance().publish(topic, message);
        if (!result) {
            if (null != mBaseView) {
                mBaseView.showError(ResponseDefine.MQTT_SEND_PUBLISH_ERROR, "\u670d\u52a1\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
        }
        return result;
    }
}
