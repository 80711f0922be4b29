/*
 * Single callback through which the implementing screen receives one CollectExpressEntity to
 * display as detail.
 */
package com.obberel.kdyapp.business.express.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.express.http.entity.CollectExpressEntity;

public interface MyCollectDetailView extends BaseView {

    void onGetCollectExpressDetail(CollectExpressEntity expressEntity);
}
