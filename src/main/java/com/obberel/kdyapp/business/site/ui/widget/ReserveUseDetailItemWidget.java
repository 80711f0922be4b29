/*
 * Fills one row of the usage detail with a cell's description, number and price taken from a
 * ReserveCellData.
 */
package com.obberel.kdyapp.business.site.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.site.http.bean.ReserveOrderDetailBean;

public class ReserveUseDetailItemWidget extends LinearLayout {
    public ReserveUseDetailItemWidget(Context context) {
        this(context, null);
    }

    public ReserveUseDetailItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_reserve_use_detail_item, this);
    }

    /**
     * A null item leaves the row untouched; each text view is set only if the layout has it, and
     * the values are passed to setText as they come, with no formatting.
     */
    public void showUseDetailItem(ReserveOrderDetailBean.ReserveCellData data) {
        if(data == null)
            return;
        // cell type
        TextView cellTypeTextView = findViewById(R.id.text_view_cell_type);
        if(cellTypeTextView != null)
            cellTypeTextView.setText(data.getCellDesc());
        // user detail
        TextView userDetailTextView = findViewById(R.id.text_view_user_detail);
        if(userDetailTextView != null)
            userDetailTextView.setText(data.getCellNum());
        // amount
        TextView amountTextView = findViewById(R.id.text_view_amount);
        if(amountTextView != null)
            amountTextView.setText(data.getCellPrice());

    }
}
