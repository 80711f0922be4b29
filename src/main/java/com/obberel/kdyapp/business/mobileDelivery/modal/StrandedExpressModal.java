/*
 * Model contract for stranded express items: renewing storage and opening a cell to take an item
 * out, with results sent to the concrete presenter class.
 */
package com.obberel.kdyapp.business.mobileDelivery.modal;

import com.obberel.kdyapp.business.mobileDelivery.presenter.impl.StrandedExpressPresenterImpl;

public interface StrandedExpressModal {

    void sendStoreExpressRenew(String serialNo,String siteId,String expressId,String postmanTel,StrandedExpressPresenterImpl response);

    void sendTakeExpressOpenCell(String siteId, String expressId, String postmanId, StrandedExpressPresenterImpl response);


}
