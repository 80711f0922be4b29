/*
 * Shows one payment channel as a card whose real choice is made among nested SubChannelWidget
 * rows, one per SubPayChannelEntity given to showSubChannel. The card's checked state is derived
 * from those rows: isChecked is true when any row is checked, and getSubChannel returns the first
 * checked row's entity. Whether the card can be chosen depends on the entities' isEnoughAmt flags,
 * and when every flag equals "0", showSubChannel grays the title and icon. setSubChannelChecked
 * clears every row except one.
 */
package com.obberel.kdyapp.business.wallet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.wallet.http.entity.SubPayChannelEntity;
import com.obberel.kdyapp.common.widget.CheckedWidget;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ObbeRelPayChannelWidget extends CheckedWidget {
    /**
     * Holds only SubChannelWidget rows; every child is cast to that type when read.
     */
    private LinearLayout mLayoutSubChannelItems;
    /**
     * Last list given to showSubChannel; canChecked reads it, and it stays null until that call.
     */
    private List<SubPayChannelEntity> mSubChannelsEntity;

    public ObbeRelPayChannelWidget(Context context){
        this(context,null);
    }

    public ObbeRelPayChannelWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.widget_obberel_pay_channel, this);
        mLayoutSubChannelItems = findViewById(R.id.layout_pay_sub_channel_items);

        setClickable(false);
    }

    /**
     * Walks the rows in layout order and returns the first checked row's entity, or null when
     * there are no rows or none is checked.
     */
    public SubPayChannelEntity getSubChannel(){
        for (int i = 0; i < mLayoutSubChannelItems.getChildCount(); ++i) {
            SubChannelWidget subChannelWidget = (SubChannelWidget)mLayoutSubChannelItems.getChildAt(i);
            if (subChannelWidget.isChecked()) {
                return subChannelWidget.getSubPayChannelEntity();
            }
        }

        return null;
    }

    public void setBankTitle(String text){
        TextView textView = findViewById(R.id.text_view_title);
        if (null != textView){
            textView.setText(text);
        }
    }

    /**
     * A null or empty text hides the view instead of clearing it; a later non-empty text sets the
     * text but does not make the view visible again.
     */
    public void setTopTips(String text){
        TextView textView = findViewById(R.id.text_view_top_tips);
        if (null != textView){
            if (!StringUtils.isEmpty(text)){
                textView.setText(text);
            } else {
                textView.setVisibility(GONE);
            }
        }
    }

    /**
     * Same hide-on-empty rule as setTopTips, applied to the lower tips line.
     */
    public void setTips(String text){
        TextView textView = findViewById(R.id.text_view_tips);
        if (null != textView){
            if (!StringUtils.isEmpty(text)){
                textView.setText(text);
            } else {
                textView.setVisibility(GONE);
            }
        }
    }

    /**
     * Rows are compared by identity; passing a view that is not one of the rows unchecks all of
     * them.
     */
    public void setSubChannelChecked(View channelWidget){
        for (int i = 0; i < mLayoutSubChannelItems.getChildCount(); ++i) {
            SubChannelWidget subChannelWidget = (SubChannelWidget)mLayoutSubChannelItems.getChildAt(i);
            if (subChannelWidget == channelWidget)
                continue;

            subChannelWidget.setChecked(false);
        }
    }

    /**
     * True when at least one entity's flag differs from "0"; false with no list or an empty one.
     * Example: flags "0" and "1" give true, "0" and "0" give false.
     */
    @Override
    public boolean canChecked(){
        if (null == mSubChannelsEntity)
            return false;

        boolean bEnoughAmt = false;
        for (SubPayChannelEntity entity : mSubChannelsEntity){
            bEnoughAmt |= !entity.getIsEnoughAmt().equals("0");
        }

        return bEnoughAmt;
    }

    /**
     * Removes all earlier rows first, so each call replaces the list rather than adding to it.
     */
    public void showSubChannel(List<SubPayChannelEntity> subChannelItems){
        if (null == mLayoutSubChannelItems)
            return;
        mSubChannelsEntity = subChannelItems;

        mLayoutSubChannelItems.removeAllViews();

        SubChannelWidget channelWidget = null;
        boolean bEnoughAmt = false;
        for (SubPayChannelEntity entity : subChannelItems){
            channelWidget = new SubChannelWidget(getContext());
            channelWidget.setSubPayChannelEntity(entity);
            channelWidget.setOnCheckedListener(mCheckedListener);
            String strTitle;
            // For example, a sub-channel named A with amount 10 and flag "0" shows "A:  ¥10 "
            // followed by its shortfall tip; with any other flag the text ends after the amount.
            if (entity.getIsEnoughAmt().equals("0")){
                strTitle = entity.getSubChannelName() + ":  ¥" + entity.getAccAmt() +" " +entity.getUnEnoughAmtTips();
            } else {
                strTitle = entity.getSubChannelName() + ":  ¥" + entity.getAccAmt();
            }
            channelWidget.setPayTitle(strTitle);
            mLayoutSubChannelItems.addView(channelWidget);

            bEnoughAmt |= !entity.getIsEnoughAmt().equals("0");

            // Rows start checked when their isDefault is anything but "0".
            channelWidget.setChecked(!entity.getIsDefault().equals("0"));
        }

        // Applies the same test as canChecked: the card is grayed and made unclickable only when
        // no entity has a flag other than "0".
        if (!bEnoughAmt){
            TextView textViewTitle = findViewById(R.id.text_view_title);
            if (null != textViewTitle){
                textViewTitle.setTextColor(getContext().getColor(R.color.colorGray));
            }

            ImageView imageView = findViewById(R.id.image_view_channel_icon);
            if (null != imageView){
                imageView.setBackground(getContext().getDrawable(R.mipmap.icon_obberel_pay_disable));
            }

            setClickable(false);
        }
    }

    /**
     * Overrides the inherited state, so the card reads as checked exactly when some row is
     * checked.
     */
    @Override
    public boolean isChecked() {
        for (int i = 0; i < mLayoutSubChannelItems.getChildCount(); ++i) {
            SubChannelWidget subChannelWidget = (SubChannelWidget)mLayoutSubChannelItems.getChildAt(i);
            if (subChannelWidget.isChecked()) {
                return true;
            }
        }

        return false;
    }
}
