/*
 * Row widget that shows one pickup-code send record. It inflates its layout into itself at
 * construction, then fills five text fields from a CheckCodeLogEntity. setBlueItem restyles the
 * mark image and title and can be called independently of the entity setter.
 */
package com.obberel.kdyapp.business.express.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.express.http.entity.CheckCodeLogEntity;

public class CheckCodeLogWidget extends LinearLayout {

    public CheckCodeLogWidget(Context context) {
        super(context);
        initView(context);
    }

    public CheckCodeLogWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflating with this as root attaches the layout's children directly to the widget, so the
     * findViewById lookups in the other methods search those children; both constructors call
     * this.
     */
    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_check_code_item, this);
    }

    /**
     * A null entity returns at once and leaves whatever text was shown before. Each view lookup is
     * null-checked, so a layout without one of these ids simply skips that field.
     */
    public void setCheckCodeLogEntity(CheckCodeLogEntity checkCodeLogEntity) {
        if (checkCodeLogEntity == null) {
            return;
        }
        TextView textViewTitle = (TextView) findViewById(R.id.text_view_title);
        if (textViewTitle != null) {
            textViewTitle.setText(checkCodeLogEntity.getServiceTypeName());
        }
        TextView textViewChannel = (TextView) findViewById(R.id.text_view_send_channel);
        if (textViewChannel != null) {
            textViewChannel.setText(checkCodeLogEntity.getChannelName());
        }
        TextView textViewSendTime = (TextView) findViewById(R.id.text_view_send_time);
        if (textViewSendTime != null) {
            textViewSendTime.setText(checkCodeLogEntity.getSendTime());
        }
        TextView textViewReceiver = (TextView) findViewById(R.id.text_view_receiver);
        if (textViewReceiver != null) {
            textViewReceiver.setText(checkCodeLogEntity.getTel());
        }
        TextView textViewSendResult = (TextView) findViewById(R.id.text_view_send_result);
        if (textViewSendResult != null) {
            textViewSendResult.setText(checkCodeLogEntity.getSendResultName());
        }
    }

    /**
     * Colours only the mark image and the title; nothing in this class sets them back, so the
     * styling stays for the life of the instance.
     */
    public void setBlueItem() {
        ImageView imageMark = (ImageView) findViewById(R.id.image_view_mark);
        if (imageMark != null) {
            imageMark.setBackground(getResources().getDrawable(R.mipmap.icon_mark_bule, null));
        }
        TextView textViewTitle = (TextView) findViewById(R.id.text_view_title);
        if (textViewTitle != null) {
            textViewTitle.setTextColor(getResources().getColor(R.color.colorBlue));
        }
    }
}
