/*
 * Model contract for the login-method screen: a site-occupancy check, two terminal scan-login
 * variants, the stranded-express list and a privacy phone lookup. Each delivers its result to the
 * SelectLoginWayPresenter passed last.
 */
package com.obberel.kdyapp.business.mobileDelivery.modal;

import com.obberel.kdyapp.business.mobileDelivery.presenter.SelectLoginWayPresenter;

public interface SelectLoginWayModal {

    void sendCheckSiteOccupy(String siteId, String timestamp, String postmanId, String versionCode, SelectLoginWayPresenter response);

    void scanCodeLoginTerminal(String siteId, String timestamp, String postmanId, SelectLoginWayPresenter response);

    void sendQryStrandedExpressList(String postmanId,String siteId,SelectLoginWayPresenter response);

    void scanCodeLoginXBXTerminal(String siteId, String timestamp, String postmanId, SelectLoginWayPresenter response);

    void sendQryPrivacyTel(String postmanTel, SelectLoginWayPresenter response);
}
