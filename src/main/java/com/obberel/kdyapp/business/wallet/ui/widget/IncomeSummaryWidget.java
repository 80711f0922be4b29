/*
 * Renders one day's income group as a header with date and weekday, followed by a vertical list of
 * IncomeItemWidget rows built from the group's detail entries. showIncomeSummary fills the header
 * and the first batch of rows and records the date as the summary key. showSubIncomeSummary
 * appends later batches to the same list. Every row shares one click handler, which passes the
 * row's bill id to the listener set through setIncomeItemClickListener.
 */
package com.obberel.kdyapp.business.wallet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.wallet.http.bean.IncomeListBean;
import com.obberel.kdyapp.business.wallet.http.entity.IncomeEntity;

public class IncomeSummaryWidget extends LinearLayout {
    /**
     * Optional receiver of row taps; while null, taps do nothing.
     */
    private IncomeSummaryWidget.OnIncomeItemClickListener mIncomeItemClick = null;
    /**
     * Set only when showIncomeSummary gets past all its early returns; stays null until then.
     */
    private String mSummaryKey = null;

    public IncomeSummaryWidget(Context context) {
        super(context);
        initView(context);
    }

    public IncomeSummaryWidget(Context context, AttributeSet attrs){
        super(context, attrs);
        initView(context);
    }

    /**
     * The cast holds because this handler is only attached to IncomeItemWidget rows in the two
     * show methods.
     */
    protected View.OnClickListener mOnIncomeItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            IncomeItemWidget itemWidget = (IncomeItemWidget)v;
            if (null != mIncomeItemClick){
                mIncomeItemClick.onIncomeItemClick(itemWidget.getBillId());
            }
        }
    };


    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_bill_summary, this);
    }

    /**
     * Rows are added to whatever the list already holds. The header is written before the detail
     * list is checked, so a group with a null list still shows its date but leaves the key unset.
     */
    public void showIncomeSummary(IncomeListBean.ResultIncome entity){
        if (null == entity)
            return;

        TextView textViewTime = findViewById(R.id.text_view_time);
        textViewTime.setText(entity.getDate()+" "+entity.getWeek());

        LinearLayout layoutBillItems = findViewById(R.id.layout_bill_items);
        if (null == layoutBillItems)
            return;

        if (null == entity.getDetailList())
            return;

        // Declared outside the loop so that afterwards it points at the last added row; skipped
        // null entries never become it, and the last row alone has its split line hidden.
        IncomeItemWidget itemWidget = null;
        for (IncomeEntity billEntity : entity.getDetailList()){
            if (null == billEntity)
                continue;

            itemWidget = new IncomeItemWidget(getContext());
            itemWidget.showIncomeItem(billEntity);
            itemWidget.setOnClickListener(mOnIncomeItemClick);
            layoutBillItems.addView(itemWidget);
        }

        if (null != itemWidget){
            itemWidget.showSplitLine(false);
        }

        mSummaryKey = entity.getDate();
    }

    /**
     * Continues an existing group with a later batch; the header and summary key stay as they are.
     */
    public void showSubIncomeSummary(IncomeListBean.ResultIncome entity){
        if (null == entity)
            return;

        LinearLayout layoutBillItems = findViewById(R.id.layout_bill_items);
        if (null == layoutBillItems)
            return;

        if (null == entity.getDetailList())
            return;

        // With no rows yet, the index is -1 and getChildAt returns null, which the check covers.
        // The old last row gets its split line back because it is no longer last.
        IncomeItemWidget itemWidgetLast = (IncomeItemWidget)layoutBillItems.getChildAt(layoutBillItems.getChildCount()-1);
        if (null != itemWidgetLast){
            itemWidgetLast.showSplitLine(true);
        }

        IncomeItemWidget itemWidget = null;
        for (IncomeEntity billEntity : entity.getDetailList()){
            if (null == billEntity)
                continue;

            itemWidget = new IncomeItemWidget(getContext());
            itemWidget.showIncomeItem(billEntity);
            itemWidget.setOnClickListener(mOnIncomeItemClick);
            layoutBillItems.addView(itemWidget);
        }

        if (null != itemWidget){
            itemWidget.showSplitLine(false);
        }
    }

    public String getSummaryKey(){
        return mSummaryKey;
    }

    public void setIncomeItemClickListener(OnIncomeItemClickListener listener){
        mIncomeItemClick = listener;
    }

    public interface OnIncomeItemClickListener{
        void onIncomeItemClick(String strBillId);
    }
}
