/*
 * Shows nearby rentable sites through SummaryWidgetAdapter and relays the row buttons to an
 * outside listener. Every widget it creates gets the same inner callback. That callback forwards
 * collect, rent and apply-rent to whichever listener was last set with setOnSiteCabinetClick, and
 * drops search and refresh.
 */
package com.obberel.kdyapp.business.site.adapter;

import android.content.Context;

import com.obberel.kdyapp.business.site.http.entity.NearBySiteEntity;
import com.obberel.kdyapp.business.site.listener.OnSiteCabinetClickListener;
import com.obberel.kdyapp.business.site.ui.widget.CabinetSummaryWidget;

import java.util.List;

/**
 * 附近包柜列表的适配器, 每行一个 CabinetSummaryWidget, 行内的收藏/租柜/申请操作转给 OnSiteCabinetClickListener
 */
public class NearbyCabinetAdapter extends SummaryWidgetAdapter<NearBySiteEntity, CabinetSummaryWidget> {

    /**
     * May stay null; the relay then ignores the clicks. Because all rows share mWidgetClick, a
     * listener set later also applies to rows created earlier.
     */
    private OnSiteCabinetClickListener mOnSiteCabinetClick = null;

    /**
     * 行控件的回调, 只转发收藏、租柜和申请三种操作
     */
    private CabinetSummaryWidget.OnSiteCabinetClickListener mWidgetClick = new CabinetSummaryWidget.OnSiteCabinetClickListener() {
        @Override
        public void onCollectClick(String siteId, String isCollect) {
            if (mOnSiteCabinetClick != null) {
                mOnSiteCabinetClick.onCollectClick(siteId, isCollect);
            }
        }

        @Override
        public void onRentCabinetClick(String siteId, String siteName, String address, String detailAddress) {
            if (mOnSiteCabinetClick != null) {
                mOnSiteCabinetClick.onRentCabinetClick(siteId, siteName, address, detailAddress);
            }
        }

        @Override
        public void onApplyRentClick(String siteId, String managerTel) {
            if (mOnSiteCabinetClick != null) {
                mOnSiteCabinetClick.onApplyRentClick(siteId, managerTel);
            }
        }

        @Override
        public void onSearchSite(String key) {
        }

        @Override
        public void onRefresh() {
        }
    };

    public NearbyCabinetAdapter(Context context, List<NearBySiteEntity> list) {
        super(context, list);
    }

    public void setOnSiteCabinetClick(OnSiteCabinetClickListener listener) {
        this.mOnSiteCabinetClick = listener;
    }

    @Override
    protected CabinetSummaryWidget createWidget() {
        CabinetSummaryWidget widget = new CabinetSummaryWidget(mContext);
        // Set once when the widget is created, not on every bind, because the callback reads the
        // current listener each time it runs.
        widget.setOnSiteCabinetClickListener(mWidgetClick);
        return widget;
    }

    @Override
    protected void showSummary(CabinetSummaryWidget widget, NearBySiteEntity item) {
        widget.setNearbySite(item);
    }
}
