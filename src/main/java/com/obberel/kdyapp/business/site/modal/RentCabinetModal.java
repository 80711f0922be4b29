/*
 * Requests behind renting a cabinet: listing pay channels, loading a site's pack detail, creating
 * the pack order and paying a trade. Every method returns void, and its result arrives through the
 * presenter argument.
 */
package com.obberel.kdyapp.business.site.modal;

import com.obberel.kdyapp.business.site.presenter.RentCabinetPresenter;

import java.util.List;

public interface RentCabinetModal {
    void pay(String src, String payTradeNo, String payType, String csUserId, RentCabinetPresenter response);

    void getChannelList(String src, String pfType, String bizType, RentCabinetPresenter response);

    void getPackSiteDetail(String siteId, RentCabinetPresenter response);

    void createKdyPackOrder(String siteId, List<String> packColumns, String packTime, String packAmount, RentCabinetPresenter response);
}
