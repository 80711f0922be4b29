/*
 * A tab button inflated from widget_tab_control. The selection state set through setSelected
 * drives both the title colour and the indicator.
 */
package com.obberel.kdyapp.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;

/**
 * 选项卡按钮: 标题(可带数量, 如 "待取件(3)") 和选中时的下划线
 */
public class TabControlWidget extends LinearLayout {
    private TextView mTextTitle;
    private View mIndicator;

    public TabControlWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_tab_control, this);
        mTextTitle = findViewById(R.id.text_view_tab_title);
        mIndicator = findViewById(R.id.view_tab_indicator);
    }

    public void setText(String text) {
        mTextTitle.setText(text);
    }

    @Override
    public void setSelected(boolean selected) {
        // Calls super first so the view's own selected state stays in step with the colour and the
        // indicator.
        super.setSelected(selected);
        mTextTitle.setTextColor(getContext().getColor(selected ? R.color.colorBlue : R.color.colorSummary));
        // INVISIBLE rather than GONE keeps the indicator's space, so the tab keeps its height when
        // the selection changes.
        mIndicator.setVisibility(selected ? VISIBLE : INVISIBLE);
    }
}
