/*
 * Shows one encash record: showRecord writes its apply date, its amount with a ￥ prefix and a
 * status icon chosen from its state into widget_encash_record. A null record leaves the views
 * unchanged.
 */
package com.obberel.kdyapp.business.wallet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.wallet.http.entity.EnCashRecordEntity;

public class EnCashRecordWidget extends LinearLayout {

    public EnCashRecordWidget(Context context) {
        super(context);
        initView(context);
    }

    public EnCashRecordWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.widget_encash_record, this);
    }

    public void showRecord(EnCashRecordEntity record){
        if (record == null) {
            return;
        }

        TextView datetime = findViewById(R.id.text_view_datetime);
        if (datetime != null) {
            datetime.setText(record.getApplyDate());
        }

        TextView amount = findViewById(R.id.text_view_amount);
        if (amount != null) {
            // The amount string is prefixed as given, so 100.00 becomes ￥100.00 with no
            // reformatting.
            amount.setText("￥"+record.getEncashAmt());
        }

        ImageView imageView = findViewById(R.id.image_view_record_status);
        if (imageView != null) {
            // Only state 2 gets icon_complete; every other state, such as 1, gets icon_processing.
            if (record.getState().equals("2")) {
                imageView.setBackground(getResources().getDrawable(R.mipmap.icon_complete));
            }else {
                imageView.setBackground(getResources().getDrawable(R.mipmap.icon_processing));
            }

        }
    }
}
