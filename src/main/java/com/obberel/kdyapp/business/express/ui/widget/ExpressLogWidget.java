/*
 * Row widget for one logistics log entry, showing its status description and creation time, with
 * setBlueItem to restyle the mark image and status text.
 */
package com.obberel.kdyapp.business.express.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.express.http.entity.ExpressLogEntity;

public class ExpressLogWidget extends LinearLayout {

    private ExpressLogEntity mExpressLogEntity = null;

    public ExpressLogWidget(Context context) {
        super(context);
        initView(context);
    }

    public ExpressLogWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates into the widget itself, so the later findViewById calls find these children.
     */
    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_express_log_item, this);
    }

    /**
     * Returns at once on null and keeps any earlier text; each text view is set only if the layout
     * contains its id.
     */
    public void setExpressEntity(ExpressLogEntity logEntity) {
        if (logEntity == null) {
            return;
        }
        this.mExpressLogEntity = logEntity;
        TextView textViewKey = (TextView) findViewById(R.id.text_view_key);
        if (textViewKey != null) {
            textViewKey.setText(logEntity.getStatusDesc());
        }
        TextView textViewValue = (TextView) findViewById(R.id.text_view_value);
        if (textViewValue != null) {
            textViewValue.setText(logEntity.getCreateTime());
        }
    }

    /**
     * Same styling as CheckCodeLogWidget.setBlueItem, applied here to text_view_key; no method
     * here restores the original colours.
     */
    public void setBlueItem() {
        ImageView imageMark = (ImageView) findViewById(R.id.image_view_mark);
        if (imageMark != null) {
            imageMark.setBackground(getResources().getDrawable(R.mipmap.icon_mark_bule, null));
        }
        TextView textViewKey = (TextView) findViewById(R.id.text_view_key);
        if (textViewKey != null) {
            textViewKey.setTextColor(getResources().getColor(R.color.colorBlue));
        }
    }
}
