/*
 * Lists the request and reply-handler pairs of a cabinet rental flow: loading a site's details,
 * creating a pack order for chosen column numbers, fetching the list of payment channels, and
 * paying. Each request method has an on method of the same name that takes the response bean, so
 * an implementation starts work in one and finishes it in the other.
 */
package com.obberel.kdyapp.business.site.presenter;

import com.obberel.kdyapp.business.site.http.bean.PackOrderBean;
import com.obberel.kdyapp.business.site.http.bean.PackSiteDetailBean;
import com.obberel.kdyapp.business.site.http.bean.PayBean;
import com.obberel.kdyapp.business.wallet.http.bean.PayChanelListBean;
import com.obberel.kdyapp.network.http.BaseResponse;

import java.util.List;

public interface RentCabinetPresenter extends BaseResponse {
    void pay(String payTradeNo, String payChannelId, String orderNo);

    void onPay(PayBean payBean);

    void getChannelList();

    void onGetChannelList(PayChanelListBean payChanelListBean);

    void getPackSiteDetail(String siteId);

    void onGetPackSiteDetail(PackSiteDetailBean packSiteDetailBean);

    /**
     * packColumnNos carries every column being rented in one order, so one call can cover several
     * columns at a site.
     */
    void createKdyPackOrder(String siteId, List<String> packColumnNos, String packDays, String packAmount);

    void onCreateKdyPackOrder(PackOrderBean packOrderBean);
}
