/*
 * Fills the reservation list by giving SummaryWidgetAdapter a new ReserveSiteSummaryWidget for
 * each view holder. On each bind, the order at that position goes to showReserveSiteSummary, and
 * row clicks are left to the base class.
 */
package com.obberel.kdyapp.business.site.adapter;

import android.content.Context;

import com.obberel.kdyapp.business.site.http.entity.ReserveSiteEntity;
import com.obberel.kdyapp.business.site.ui.widget.ReserveSiteSummaryWidget;

import java.util.List;

/**
 * 预约柜列表的适配器, 每行一个 ReserveSiteSummaryWidget
 */
public class ReserveCellAdapter extends SummaryWidgetAdapter<ReserveSiteEntity, ReserveSiteSummaryWidget> {

    public ReserveCellAdapter(Context context, List<ReserveSiteEntity> list) {
        super(context, list);
    }

    @Override
    protected ReserveSiteSummaryWidget createWidget() {
        return new ReserveSiteSummaryWidget(mContext);
    }

    @Override
    protected void showSummary(ReserveSiteSummaryWidget widget, ReserveSiteEntity item) {
        widget.showReserveSiteSummary(item);
    }
}
