/*
 * A clickable LinearLayout row that shows one company's name code and express name. It keeps the
 * entity so callers can read back its id and name.
 */
package com.obberel.kdyapp.business.account.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.account.http.entity.CompanyEntity;

public class CompanyWidget extends LinearLayout {

    /**
     * Null until showCompany receives a non-null item, and while it is null both getters return an
     * empty string.
     */
    private CompanyEntity mCompanyEntity = null;

    public CompanyWidget(Context context) {
        super(context);
        initView(context);
    }

    public CompanyWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_company_item, this);
        // Makes the row take press and click events itself instead of passing them to its parent.
        this.setClickable(true);
    }

    public void showCompany(CompanyEntity item) {
        if (item == null)
            return;
        mCompanyEntity = item;
        TextView textViewKey = ((TextView) findViewById(R.id.text_view_key));
        // Each text view is null-checked, so a layout without that id just skips that field.
        if (textViewKey != null)
            textViewKey.setText(item.getNameCode());


        TextView textViewName = ((TextView) findViewById(R.id.text_view_name));
        if (textViewName != null)
            textViewName.setText(item.getExpName());


    }

    public String getCompanyId() {
        // Returns "" rather than null before any company is shown, so callers can compare the
        // result without a null check.
        if (mCompanyEntity == null)
            return "";
        return mCompanyEntity.getId();
    }

    public String getCompanyName() {
        if (mCompanyEntity == null)
            return "";
        return mCompanyEntity.getExpName();
    }
}
