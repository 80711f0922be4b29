/*
 * Callbacks a presenter uses to show progress and report errors, optionally tagged per request.
 */
package com.obberel.kdyapp.base;

public interface BaseView {

    void showProgress();

    void dismissProgress();

    void showError(int errorCode, String msg);

    void showError(int requestTag, int errorCode, String msg);

}
