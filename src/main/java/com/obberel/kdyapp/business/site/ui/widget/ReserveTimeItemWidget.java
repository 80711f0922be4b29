/*
 * Shows one reservation duration as a selectable row backed by a radio button. Tapping anywhere on
 * the row checks the button; the button's change listener colors the time text and, on becoming
 * checked, hands this widget to the item listener, whose owner can read the chosen price data from
 * getSiteItemPrice.
 */
package com.obberel.kdyapp.business.site.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.site.http.bean.ReserveCellItemBean;

public class ReserveTimeItemWidget extends LinearLayout {
    private ReserveCellItemBean.SitePriceData mSitePriceData = null;
    private OnItemCheckedListener mOnItemCheckedListener = null;

    public ReserveTimeItemWidget(Context context) {
        this(context, null);
    }

    public ReserveTimeItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_reserve_time_item, this);
        // Making the whole row clickable lets a tap outside the radio button still select it;
        // setCheck(true) on an already checked button does not fire the change listener again.
        this.setClickable(true);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheck(true);
            }
        });

        RadioButton item = findViewById(R.id.radio_button_status);
        if(item != null) {
            item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Looked up on every change; the text is blue while checked and the title
                    // color otherwise.
                    TextView timetextView = findViewById(R.id.text_view_reserve_time);
                    if(isChecked) {
                        timetextView.setTextColor(getContext().getColor(R.color.colorBlue));
                        // Only the transition to checked is reported; unchecking changes the color
                        // but notifies no one.
                        if(mOnItemCheckedListener != null)
                            mOnItemCheckedListener.onItemChecked(ReserveTimeItemWidget.this);
                    } else {
                        timetextView.setTextColor(getContext().getColor(R.color.colorTitle));
                    }
                }
            });
        }
    }

    public void showReserveTimeItem(ReserveCellItemBean.SitePriceData data) {
        if(data == null)
            return;
        mSitePriceData = data;
        // reserve use time
        TextView timeTextView = findViewById(R.id.text_view_reserve_time);
        if(timeTextView != null)
            timeTextView.setText(data.getDurationValue());
    }

    /**
     * Reads the state from the radio button itself, returning false if the layout has none.
     */
    public boolean isChecked() {
        RadioButton item = findViewById(R.id.radio_button_status);
        if(item == null)
            return false;
        return item.isChecked();
    }

    public void setCheck(boolean check) {
        RadioButton item = findViewById(R.id.radio_button_status);
        if(item != null)
            item.setChecked(check);
    }

    /**
     * Null until showReserveTimeItem gets non-null data.
     */
    public ReserveCellItemBean.SitePriceData getSiteItemPrice() {
        return mSitePriceData;
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.mOnItemCheckedListener = listener;
    }

    public interface OnItemCheckedListener {
        void onItemChecked(View v);
    }
}
