/*
 * Renders a postman pack site as a summary card showing its name, address, terminal code and order
 * status description. initView inflates the layout. showPackSiteSummary keeps the entity and fills
 * whichever of those views the layout contains, and getPostmanPackSiteEntity returns the entity
 * last kept.
 */
package com.obberel.kdyapp.business.site.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.site.http.entity.PostmanPackSiteEntity;

public class MyCabinetSummaryWidget extends LinearLayout {
    /**
     * Visible to subclasses; null until the first call to showPackSiteSummary with a non-null
     * entity.
     */
    protected PostmanPackSiteEntity mPostmanPackSiteEntity = null;

    public MyCabinetSummaryWidget(Context context)
    {
        super(context);
        initView(context);
    }

    public MyCabinetSummaryWidget(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_my_cabinet_summary, this);
    }

    public void showPackSiteSummary(PostmanPackSiteEntity entity)
    {
        // A null entity is ignored, so the card and the kept entity stay as they were.
        if (entity == null) {
            return;
        }

        mPostmanPackSiteEntity = entity;
        TextView textSiteName = findViewById(R.id.text_view_site_name);
        if (textSiteName != null) {
            textSiteName.setText(entity.getSiteName());
        }

        TextView textAddress = findViewById(R.id.text_view_site_address);
        if (textAddress != null) {
            textAddress.setText(entity.getAddress());
        }

        TextView textCabinetGroup = findViewById(R.id.text_view_cabinet_group);
        if (textCabinetGroup != null) {
            // Shown as the terminal code
            textCabinetGroup.setText(entity.getTerminalCode());
        }

        TextView textInvalidTime = findViewById(R.id.text_view_invalid_time);
        if (textInvalidTime != null) {
            // The invalid-time view is filled with the order status description, not with a time
            // value.
            textInvalidTime.setText(entity.getOrderStatusDesc());
        }
    }

    public PostmanPackSiteEntity getPostmanPackSiteEntity()
    {
        return mPostmanPackSiteEntity;
    }
}
