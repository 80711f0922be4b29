/*
 * A LinearLayout that inflates the company-code layout into itself and shows a keyword in that
 * layout's text view.
 */
package com.obberel.kdyapp.business.account.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;

import org.apache.commons.lang3.StringUtils;

public class CompanyCodeWidget extends LinearLayout {

    /**
     * Holds the last keyword shown, and stays null until showKeyword receives a non-empty value.
     */
    private String mKeyword = null;

    public CompanyCodeWidget(Context context) {
        super(context);
        initView(context);
    }

    public CompanyCodeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's views as children of the widget
        // itself.
        inflater.inflate(R.layout.widget_company_code, this);
    }

    public void showKeyword(String keyword) {
        // StringUtils.isEmpty is true for both null and "", so either input leaves the shown text
        // and mKeyword unchanged.
        if (StringUtils.isEmpty(keyword))
            return;
        mKeyword = keyword;
        TextView textViewKeyword = ((TextView) findViewById(R.id.text_view_keyword));
        if (textViewKeyword != null)
            textViewKeyword.setText(keyword);
    }
}
