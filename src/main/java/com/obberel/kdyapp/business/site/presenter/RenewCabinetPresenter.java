/*
 * Pairs two requests with their reply handlers for renewing a cabinet: getPackSiteDetail loads a
 * site by id and renewKdyPackOrder extends an existing terminal order, with each result arriving
 * in the matching on method.
 */
package com.obberel.kdyapp.business.site.presenter;

import com.obberel.kdyapp.business.site.http.bean.PackOrderBean;
import com.obberel.kdyapp.business.site.http.bean.PackSiteDetailBean;
import com.obberel.kdyapp.network.http.BaseResponse;

public interface RenewCabinetPresenter extends BaseResponse {
    void getPackSiteDetail(String siteId);

    void onGetPackSiteDetail(PackSiteDetailBean packSiteDetailBean);

    /**
     * Day count and amount travel as strings, so any number formatting or parsing happens
     * elsewhere.
     */
    void renewKdyPackOrder(String siteId, String terminalOrderId, String packDays, String packAmount);

    void onRenewKdyPackOrder(PackOrderBean packOrderBean);
}
