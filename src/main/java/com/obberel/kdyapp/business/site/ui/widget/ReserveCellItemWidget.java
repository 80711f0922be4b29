/*
 * Shows one cell type with its description, remaining number and price, and lets the user step a
 * chosen count up or down. showReserveCellItem must run before showCellPrice and getPayAmount,
 * since both read the type code it stores. Each button press goes through addCellCount, where the
 * listener may reject the new count, and then updateButtonStatus, which disables subtract at zero
 * and add once the count reaches the remaining number. getPayAmount multiplies the price for the
 * stored type by the count.
 */
package com.obberel.kdyapp.business.site.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.site.http.bean.ReserveCellItemBean;

public class ReserveCellItemWidget extends LinearLayout {
    private OnCellCountChangedListener mOnCellCountChanged = null;
    private ReserveCellItemBean.CellTypeData mCellTypeData = null;
    private ReserveCellItemBean.SitePriceData mSitePriceData = null;
    /**
     * Starts at zero and changes only in addCellCount, and only when a listener is set and accepts
     * the new value.
     */
    private int mCellCount = 0;

    public ReserveCellItemWidget(Context context) {
        this(context, null);
    }

    public ReserveCellItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.widget_reserve_cell_item, this);

        // mOnButtonClick is declared below, but field initializers run before this constructor
        // body, so it is already set here.
        View addLayout = this.findViewById(R.id.layout_add);
        if(addLayout != null)
            addLayout.setOnClickListener(mOnButtonClick);
        View subtractLayout = this.findViewById(R.id.layout_subtract);
        if(subtractLayout != null)
            subtractLayout.setOnClickListener(mOnButtonClick);
    }

    protected View.OnClickListener mOnButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(R.id.layout_subtract == v.getId()) {
                addCellCount(-1);
            } else if(R.id.layout_add == v.getId()) {
                addCellCount(1);
            }
            updateButtonStatus();
        }
    };

    protected void updateButtonStatus() {
        int totalNum = 0;
        try {
            // A remaining number that is null or not an integer, or type data not yet shown, lands
            // in the catch and returns early, leaving both buttons as they were.
            totalNum = Integer.valueOf(mCellTypeData.getCellNum());
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        // Example with remaining number "3": at count 0 only add is enabled, and at count 3 only
        // subtract is enabled.
        this.findViewById(R.id.layout_subtract).setEnabled(mCellCount > 0);
        this.findViewById(R.id.layout_add).setEnabled(mCellCount < totalNum);

        this.findViewById(R.id.button_subtract).setEnabled(mCellCount > 0);
        this.findViewById(R.id.button_add).setEnabled(mCellCount < totalNum);
    }

    public void showReserveCellItem(ReserveCellItemBean.CellTypeData data) {
        if(data == null)
            return;
        mCellTypeData = data;
        // cell type
        TextView typeTextView = this.findViewById(R.id.text_view_cell_type);
        if(typeTextView!= null)
            typeTextView.setText(data.getCellDesc());
        // remain count
        TextView remainCountTextView = this.findViewById(R.id.text_view_cell_remain_count);
        if(remainCountTextView!= null)
            remainCountTextView.setText(data.getCellNum());
        // cell count
        TextView cellCountTextView = this.findViewById(R.id.text_view_cell_count);
        if(cellCountTextView!= null)
            cellCountTextView.setText(String.valueOf(mCellCount));
        updateButtonStatus();
    }

    public void showCellPrice(ReserveCellItemBean.SitePriceData data) {
        if(data == null)
            return;
        mSitePriceData = data;
        // cell price
        TextView priceTextView = this.findViewById(R.id.text_view_cell_price);
        if(priceTextView!= null) {
            String price = "";
            // The type code picks which price field is shown after the unit, with "0", "1", "2"
            // and "3" mapping to the mini, small, medium and big prices in that order.
            if(mCellTypeData.getCellType().equals("0")) {
                price = data.getPriceUnit() + data.getMiniCellPrices();
            } else if(mCellTypeData.getCellType().equals("1")) {
                price = data.getPriceUnit() + data.getSmallCellPrices();
            } else if(mCellTypeData.getCellType().equals("2")) {
                price = data.getPriceUnit() + data.getMediumCellPrices();
            } else if(mCellTypeData.getCellType().equals("3")) {
                price = data.getPriceUnit() + data.getBigCellPrices();
            } else {
                price = data.getPriceUnit() + "99.99";
            }
            priceTextView.setText(price);
        }
    }

    public float getPayAmount() {
        float price;
        try {
            if(mCellTypeData.getCellType().equals("0")) {
                price = Float.valueOf(mSitePriceData.getMiniCellPrices());
            } else if(mCellTypeData.getCellType().equals("1")) {
                price = Float.valueOf(mSitePriceData.getSmallCellPrices());
            } else if(mCellTypeData.getCellType().equals("2")) {
                price = Float.valueOf(mSitePriceData.getMediumCellPrices());
            } else if(mCellTypeData.getCellType().equals("3")) {
                price = Float.valueOf(mSitePriceData.getBigCellPrices());
            } else {
                price = 99.99f;
            }
            // Example: a price string "12.5" with a count of 2 returns 25.0; a price that fails to
            // parse, or price or type data not yet set, returns 0.
            return price * mCellCount;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return  0f;
    }

    public void setCellCountChanged(OnCellCountChangedListener listener) {
        this.mOnCellCountChanged = listener;
    }

    public int getCellCount() {
        return this.mCellCount;
    }

    public ReserveCellItemBean.CellTypeData getCellType() {
        return mCellTypeData;
    }

    protected void addCellCount(int add) {
        // the count only changes when a listener accepts it
        if(this.mOnCellCountChanged != null) {
            // The count is applied first so the listener sees the proposed value, and it is rolled
            // back if the listener returns false.
            mCellCount += add;
            if(!this.mOnCellCountChanged.onCountChanged(mCellCount))
                mCellCount -= add;
        }
        TextView cellCountTextView = this.findViewById(R.id.text_view_cell_count);
        if(cellCountTextView != null)
            cellCountTextView.setText(String.valueOf(mCellCount));
        // The count text turns blue while any cells are chosen and goes back to the title color at
        // zero.
        if(mCellCount > 0) {
            cellCountTextView.setTextColor(getResources().getColor(R.color.colorBlue, null));
        } else {
            cellCountTextView.setTextColor(getResources().getColor(R.color.colorTitle, null));
        }
    }

    public interface OnCellCountChangedListener {
        /**
         * Receives the proposed count; returning true keeps it and false restores the previous
         * value.
         */
        boolean onCountChanged(int count);
    }
}
