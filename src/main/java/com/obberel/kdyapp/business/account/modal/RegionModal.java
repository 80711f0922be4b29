/*
 * Model contract that loads every administrative region and reports to the given presenter.
 */
package com.obberel.kdyapp.business.account.modal;

import com.obberel.kdyapp.business.account.presenter.RegionPresenter;

public interface RegionModal {
    //获取所有的行政区
    void getAllRegion(final RegionPresenter presenter);
}
