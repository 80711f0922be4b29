/*
 * Model contract for the scan-express flow. It queries site cells, all express companies and the
 * companies matching an express number, and it submits a store check. Each method reports its
 * result through the ScanExpressPresenter passed last.
 */
package com.obberel.kdyapp.business.mobileDelivery.modal;

import com.obberel.kdyapp.business.mobileDelivery.http.bean.QrySiteCellBean;
import com.obberel.kdyapp.business.mobileDelivery.presenter.ScanExpressPresenter;

public interface ScanExpressModal {

    void sendQrySiteCell(String siteId, String postmanTel, ScanExpressPresenter response);

    void sendQryAllExpCompany(ScanExpressPresenter response);

    /**
     * selectedCell must be non-null, because the implementation reads its size type and price
     * for the request.
     */
    void sendStoreCheck(String postmanId, String loginName, String siteId, QrySiteCellBean.ResultCellList selectedCell,
                        String courierCompanyId, String expressNumber, String receiveTel, String ocrType,
                        String ocrTel, String interfaceTel, String src, ScanExpressPresenter response);

    /**
     * Looks up express companies for an express number, scoped by site and postman phone.
     */
    void sendQryReceiveTelExpCompany(String expressNum, String siteId, String postmanTel, ScanExpressPresenter response);
}
