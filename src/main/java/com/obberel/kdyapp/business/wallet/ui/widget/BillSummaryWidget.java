/*
 * Groups bill rows under one date heading: showBillSummary writes the date and week, adds a
 * BillItemWidget for each entry and records the date as the summary key, while showSubBillSummary
 * appends further entries to the same group. Every row shares one click listener that forwards the
 * row's bill id to the listener given to setBillItemClickListener; that field is read at click
 * time, so the listener may be set before or after the rows exist.
 */
package com.obberel.kdyapp.business.wallet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.wallet.http.bean.BillListBean;
import com.obberel.kdyapp.business.wallet.http.entity.BillEntity;

public class BillSummaryWidget extends LinearLayout{

    private OnBillItemClickListener mBillItemClick = null;
    /**
     * Set to the bill date only when showBillSummary gets past its null checks; otherwise
     * getSummaryKey returns null.
     */
    private String mSummaryKey = null;

    public BillSummaryWidget(Context context) {
        super(context);
        initView(context);
    }

    public BillSummaryWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.widget_bill_summary, this);
    }

    public void showBillSummary(BillListBean.ResultBill bill){
        if (bill == null) {
            return;
        }

        TextView time = findViewById(R.id.text_view_time);
        time.setText(bill.getDate() + " " + bill.getWeek());

        LinearLayout layout = findViewById(R.id.layout_bill_items);
        if (layout == null) {
            return;
        }

        if(bill.getDetailList() == null){
            return;
        }

        BillItemWidget item = null;
        // Existing rows are not removed, so each call appends; null entries are skipped, and item
        // ends up as the last row added, whose divider is then hidden.
        for(BillEntity itemVo: bill.getDetailList()){
            if (itemVo == null) {
                continue;
            }
            item = new BillItemWidget(getContext());
            item.showBillItem(itemVo);
            item.setOnClickListener(mOnBillItemClick);
            layout.addView(item);
        }
        if (item != null) {
            item.showSplitLine(false);
        }

        mSummaryKey = bill.getDate();
    }

    public void showSubBillSummary(BillListBean.ResultBill bill){
        if (bill == null) {
            return;
        }

        LinearLayout layout = findViewById(R.id.layout_bill_items);
        if (layout == null) {
            return;
        }

        if(bill.getDetailList() == null){
            return;
        }

        // The current last row gets its divider back before new rows follow it; with no children,
        // getChildAt(-1) returns null and this step is skipped. Example: 3 rows plus 2 more leaves
        // dividers on rows 1 to 4 and none on row 5.
        BillItemWidget item = (BillItemWidget) layout.getChildAt(layout.getChildCount()-1);
        if (item != null) {
            item.showSplitLine(true);
        }

        item = null;
        for(BillEntity itemVo: bill.getDetailList()){
            if (itemVo == null) {
                continue;
            }
            item = new BillItemWidget(getContext());
            item.showBillItem(itemVo);
            item.setOnClickListener(mOnBillItemClick);
            layout.addView(item);
        }
        if (item != null) {
            item.showSplitLine(false);
        }
    }

    public String getSummaryKey(){
        return mSummaryKey;
    }

    public void setBillItemClickListener(OnBillItemClickListener listener){
        mBillItemClick = listener;
    }

    protected OnClickListener mOnBillItemClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            BillItemWidget billItemWidget = (BillItemWidget) v;
            if (mBillItemClick != null) {
                mBillItemClick.onBillItemClick(billItemWidget.getBillId());
            }
        }
    };

    public interface OnBillItemClickListener{
        void onBillItemClick(String billId);
    }
}
