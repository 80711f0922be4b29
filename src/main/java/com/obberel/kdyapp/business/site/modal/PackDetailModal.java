/*
 * Fetches one pack order's detail by id; the reply returns through the given presenter.
 */
package com.obberel.kdyapp.business.site.modal;

import com.obberel.kdyapp.business.site.presenter.PackDetailPresenter;

public interface PackDetailModal {
    void getPostmanPackDetail(String terminalOrderId, PackDetailPresenter response);
}
