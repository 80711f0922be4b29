/*
 * Builds a two-column grid of checkboxes from the column list in a site detail result and reports
 * how many are ticked. updateCellList rebuilds the grid from scratch, placing each even-indexed
 * cell in a new horizontal row and each odd-indexed one in the row just made, and keeps every box
 * in mCheckBoxList. Only the first three rows are shown until the load-more view is clicked, which
 * reveals all rows and hides itself. Each tick change runs calcSelectCount, which counts the
 * checked boxes and passes the total to the registered listener.
 */
package com.obberel.kdyapp.business.site.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.site.http.bean.PackSiteDetailBean;

import java.util.ArrayList;
import java.util.List;

public class RentCellsWidget extends LinearLayout {
    private RentCellsWidgetListener mListener;
    private LinearLayout mRentCellsLayout;

    private LinearLayout mLoadingAllText;
    /**
     * Holds the boxes in creation order; it is cleared and refilled by each updateCellList call
     * and returned as is by getCheckList.
     */
    private List<CheckBox> mCheckBoxList = new ArrayList<>();

    protected CompoundButton.OnCheckedChangeListener mCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            calcSelectCount();
        }
    };

    public RentCellsWidget(Context context) {
        this(context, null);
    }

    public RentCellsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_can_rent_cells, this);
        this.mRentCellsLayout = findViewById(R.id.layout_rent_cells);
        this.mLoadingAllText = findViewById(R.id.rent_cells_more_loading);
        this.mLoadingAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mRentCellsLayout == null)
                    return;
                for (int i = 0; i < mRentCellsLayout.getChildCount(); i++) {
                    mRentCellsLayout.getChildAt(i).setVisibility(VISIBLE);
                }
                mLoadingAllText.setVisibility(GONE);
            }
        });
    }

    public List<CheckBox> getCheckList() {
        return mCheckBoxList;
    }

    public void updateCellList(PackSiteDetailBean.ResultData list) {
        // Old rows and boxes are dropped first so a second call never appends to the previous
        // grid; the load-more view starts hidden and is shown again only if the new grid needs
        // more than three rows.
        this.mRentCellsLayout.removeAllViews();
        mCheckBoxList.clear();
        this.mLoadingAllText.setVisibility(GONE);
        if(list.getColumnList() == null)
            return;
        int i = 0;
        for (PackSiteDetailBean.CellGroup rentCell : list.getColumnList()) {
            CheckBox checkBox = new CheckBox(getContext());
            LinearLayout.LayoutParams cbLp = new LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            cbLp.gravity = Gravity.CENTER;
            checkBox.setButtonDrawable(R.drawable.drawable_rent_cells_checkbox);
            checkBox.setLayoutParams(cbLp);
            checkBox.setText("  " + rentCell.getCname());
            // The cell code is kept in the content description, so a caller holding a box from
            // getCheckList can read which cell it belongs to.
            checkBox.setContentDescription(rentCell.getCode());
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.check_button_text_size));
            checkBox.setOnCheckedChangeListener(mCheckedListener);
            checkBox.setSingleLine(true);
            checkBox.setMaxEms(9);
            checkBox.setEllipsize(TextUtils.TruncateAt.END);
            // Example with five cells: indices 0, 2 and 4 each open a row, while 1 and 3 join the
            // row opened just before them, giving three rows.
            if (i % 2 == 0) {
                LinearLayout layout = new LinearLayout(getContext());
                layout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams layoutP = new LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, 2f);
                layoutP.gravity = Gravity.CENTER;
                layoutP.setMargins(0, 25, 0, 30);

                layout.addView(checkBox, layoutP);
                mRentCellsLayout.addView(layout);
                // 默认显示3行
                if(mRentCellsLayout.getChildCount() > 3) {
                    layout.setVisibility(GONE);
                }
            } else {
                checkBox.setSingleLine(true);
                final LinearLayout.LayoutParams layoutP = new LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, 3f);
                layoutP.setMargins(50, 25, 0, 30);
                layoutP.gravity = Gravity.CENTER;
                // An odd index always follows an even one that created a row, so the last child
                // here is that row.
                LinearLayout layout = (LinearLayout) mRentCellsLayout.getChildAt(mRentCellsLayout.getChildCount() - 1);
                layout.addView(checkBox, layoutP);
            }
            mCheckBoxList.add(checkBox);
            i++;
        }
        if(mRentCellsLayout.getChildCount() > 3)
            this.mLoadingAllText.setVisibility(VISIBLE);
    }

    public void setRentCellsWidgetListener(RentCellsWidgetListener listener) {
        this.mListener = listener;
    }

    /**
     * With no boxes it returns before the listener is called, so an empty grid reports nothing
     * rather than zero.
     */
    private void calcSelectCount() {
        if (!(mCheckBoxList != null && mCheckBoxList.size() > 0))
            return;
        int i=0;
        for (CheckBox cb : mCheckBoxList) {
            if (cb != null && cb.isChecked()) {
                i++;
            }
        }
        if (null != mListener) {
            mListener.sendSelectColumnCount(i);
        }
    }

    public interface RentCellsWidgetListener {
        void sendSelectColumnCount(int count);
    }
}
