/*
 * Fills the rental list by giving SummaryWidgetAdapter a new MyCabinetSummaryWidget for each view
 * holder. On each bind, the rental at that position goes to showPackSiteSummary, and row clicks
 * are left to the base class.
 */
package com.obberel.kdyapp.business.site.adapter;

import android.content.Context;

import com.obberel.kdyapp.business.site.http.entity.PostmanPackSiteEntity;
import com.obberel.kdyapp.business.site.ui.widget.MyCabinetSummaryWidget;

import java.util.List;

/**
 * 我的包柜列表的适配器, 每行一个 MyCabinetSummaryWidget
 */
public class MyCabinetAdapter extends SummaryWidgetAdapter<PostmanPackSiteEntity, MyCabinetSummaryWidget> {

    public MyCabinetAdapter(Context context, List<PostmanPackSiteEntity> list) {
        super(context, list);
    }

    @Override
    protected MyCabinetSummaryWidget createWidget() {
        return new MyCabinetSummaryWidget(mContext);
    }

    @Override
    protected void showSummary(MyCabinetSummaryWidget widget, PostmanPackSiteEntity item) {
        widget.showPackSiteSummary(item);
    }
}
