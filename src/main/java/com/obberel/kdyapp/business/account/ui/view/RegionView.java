/*
 * Callback that gives the view the complete region list once it is loaded.
 */
package com.obberel.kdyapp.business.account.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.account.http.entity.RegionEntity;

import java.util.List;

public interface RegionView extends BaseView {

    void onGetAllRegion(List<RegionEntity> regionList);
}
