/*
 * Displays one sub-channel row inside ObbeRelPayChannelWidget, keeps its checkbox in step with the
 * checked state, shows a title built by the caller, and holds the SubPayChannelEntity it
 * represents. When that entity's isEnoughAmt equals "0", setSubPayChannelEntity hides the
 * checkbox, grays the title and stops the row from taking clicks.
 */
package com.obberel.kdyapp.business.wallet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.wallet.http.entity.SubPayChannelEntity;
import com.obberel.kdyapp.common.widget.CheckedWidget;

public class SubChannelWidget extends CheckedWidget {
    private SubPayChannelEntity mSubPayChannelEntity = null;

    public SubChannelWidget(Context context){
        this(context, null);
    }

    public SubChannelWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.widget_obberel_pay_item, this);

    }

    @Override
    protected void onChecked(boolean isChecked) {
        CheckBox checkBoxSelected = findViewById(R.id.checkbox_selected);
        if (null != checkBoxSelected){
            checkBoxSelected.setChecked(isChecked);
        }
    }

    public void setPayTitle(String title){
        TextView textViewItemTitle = findViewById(R.id.text_view_item_title);
        if (null == textViewItemTitle)
            return;

        textViewItemTitle.setText(title);
    }

    public SubPayChannelEntity getSubPayChannelEntity() {
        return mSubPayChannelEntity;
    }

    /**
     * The entity and its isEnoughAmt must be non-null, since both are dereferenced here.
     */
    public void setSubPayChannelEntity(SubPayChannelEntity subPayChannelEntity) {
        mSubPayChannelEntity = subPayChannelEntity;
        if (mSubPayChannelEntity.getIsEnoughAmt().equals("0")){
            CheckBox checkBoxSelected = findViewById(R.id.checkbox_selected);
            if (null != checkBoxSelected){
                checkBoxSelected.setVisibility(GONE);
            }

            TextView textViewTitle = findViewById(R.id.text_view_item_title);
            if (null != textViewTitle){
                textViewTitle.setTextColor(getResources().getColor(R.color.colorGray, null));
            }

            setClickable(false);
        }
    }
}
