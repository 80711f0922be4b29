/*
 * One clickable bill row: showBillItem copies a BillEntity's type name, sub-account phone and
 * amount into widget_bill_item and keeps the entity so that getBillId can report its id on click.
 * showSplitLine lets a parent hide the divider under the last row.
 */
package com.obberel.kdyapp.business.wallet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.wallet.http.entity.BillEntity;

import org.apache.commons.lang3.StringUtils;

public class BillItemWidget extends LinearLayout {

    private BillEntity mBillEntity = null;

    public BillItemWidget(Context context) {
        super(context);
        initView(context);
    }

    public BillItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.widget_bill_item, this);
        // Clickable and focusable so that a parent's OnClickListener receives taps on the whole
        // row.
        setClickable(true);
        setFocusable(true);
    }

    public void showSplitLine(boolean show){
        View splitLine = findViewById(R.id.view_bill_split_line);
        if (splitLine != null) {
            splitLine.setVisibility(show?VISIBLE:GONE);
        }
    }

    public void showBillItem(BillEntity bill){
        // A null bill is ignored and keeps any earlier entity, so getBillId still returns the
        // previous id.
        if (bill == null) {
            return;
        }
        mBillEntity = bill;

        TextView orderType = findViewById(R.id.text_view_order_type);
        if (orderType != null) {
            orderType.setText(bill.getOrderTypeName());
        }

        TextView account = findViewById(R.id.text_view_account);
        if (account != null){
            // An empty phone leaves the account text as the layout defines it; a phone of 123
            // shows as 子账号（123）.
            if (!StringUtils.isEmpty(bill.getSubaccountPhone())){
                account.setText("子账号（"+bill.getSubaccountPhone()+"）");
            }
        }

        TextView amount = findViewById(R.id.text_view_amount);
        if (amount != null) {
            amount.setText(bill.getAmount());
        }
    }

    public String getBillId(){
        if (mBillEntity == null) {
            return "";
        }
        return mBillEntity.getAccBillId();
    }
}
