/*
 * Callbacks for a list of collected parcels: stop the refresh indicator, set a loading-layout
 * state with a message, and receive CollectSummaryEntity items.
 */
package com.obberel.kdyapp.business.express.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.express.http.entity.CollectSummaryEntity;

import java.util.List;

public interface MyCollectExpressView extends BaseView{

    void hideRefresh();

    void setLoadingLayout(int state, String message);

    void onGetSendExpPickedList(List<CollectSummaryEntity> expressEntityList);
}
