/*
 * Extends BaseView with one callback that receives the detail data of a reserve order.
 */
package com.obberel.kdyapp.business.site.ui.view;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.site.http.bean.ReserveOrderDetailBean;

public interface ReserveOrderDetailView extends BaseView {
    void onGetReserveOrderDetail(ReserveOrderDetailBean.ResultData data);
}
