/*
 * An income row built on the same widget_bill_item layout as the bill rows: showIncomeItem fills
 * only the type name and the amount, leaving the account line as the layout defines it. It keeps
 * the entity so that getBillId can return its bill id.
 */
package com.obberel.kdyapp.business.wallet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.wallet.http.entity.IncomeEntity;

public class IncomeItemWidget extends LinearLayout {

    private IncomeEntity mIncomeEntity = null;

    public IncomeItemWidget(Context context) {
        super(context);
        initView(context);
    }

    public IncomeItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.widget_bill_item, this);
        // Clickable and focusable so that an OnClickListener set by a parent fires for taps
        // anywhere on the row.
        setClickable(true);
        setFocusable(true);
    }

    public void showSplitLine(boolean show){
        View splitLine = findViewById(R.id.view_bill_split_line);
        if (splitLine != null) {
            splitLine.setVisibility(show?VISIBLE:GONE);
        }
    }

    public void showIncomeItem(IncomeEntity income){
        if (income == null) {
            return;
        }
        mIncomeEntity = income;

        TextView orderType = findViewById(R.id.text_view_order_type);
        if (orderType != null) {
            orderType.setText(income.getOrderTypeName());
        }

        TextView amount = findViewById(R.id.text_view_amount);
        if (amount != null) {
            amount.setText(income.getAmount());
        }

    }

    /**
     * Returns an empty string until a non-null IncomeEntity has been shown; a later null argument
     * keeps the previous entity and its id.
     */
    public String getBillId(){
        if (mIncomeEntity == null) {
            return "";
        }
        return mIncomeEntity.getAccBillId();
    }
}
