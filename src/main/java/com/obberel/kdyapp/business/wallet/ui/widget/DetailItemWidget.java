/*
 * A key and value row: both constructors inflate widget_detail_item into this layout, and showItem
 * fills its two text views.
 */
package com.obberel.kdyapp.business.wallet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;

public class DetailItemWidget extends LinearLayout {

    public DetailItemWidget(Context context) {
        super(context);
        initView(context);
    }

    public DetailItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.widget_detail_item, this);
    }

    public void showItem(String key, String value){
        TextView textView = findViewById(R.id.text_view_key);
        if (textView != null) {
            // A colon is appended to the key, so showItem("Fee", "2.00") shows Fee: beside 2.00; a
            // null key becomes null: through string concatenation.
            textView.setText(key + ":");
        }

        textView = findViewById(R.id.text_view_value);
        if (textView != null) {
            textView.setText(value);
        }
    }
}
