/*
 * Requests to renew a pack order and to load a site's pack detail. Each returns void and answers
 * through the passed presenter.
 */
package com.obberel.kdyapp.business.site.modal;

import com.obberel.kdyapp.business.site.presenter.RenewCabinetPresenter;

public interface RenewCabinetModal {
    void renewKdyPackOrder(String siteId, String userOrderId, String packMonth, String packAmount, RenewCabinetPresenter response);

    void getPackSiteDetail(String siteId, RenewCabinetPresenter response);
}
