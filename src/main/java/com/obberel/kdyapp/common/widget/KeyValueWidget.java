/*
 * A read-only row inflated from widget_key_value and stacked vertically. Each setter looks up its
 * view by id on every call rather than caching it.
 */
package com.obberel.kdyapp.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;

/**
 * 一行只读信息: 左边字段名, 右边字段值, 下面一条分割线
 */
public class KeyValueWidget extends LinearLayout {

    public KeyValueWidget(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_key_value, this);
    }

    public void setKey(String key) {
        TextView textKey = findViewById(R.id.text_view_key);
        textKey.setText(key);
    }

    public void setValue(String value) {
        TextView textValue = findViewById(R.id.text_view_value);
        textValue.setText(value);
    }

    public void hideSplitLine(boolean hide) {
        // GONE also removes the line's space, so the row gets shorter when the line is hidden.
        findViewById(R.id.view_split_line).setVisibility(hide ? GONE : VISIBLE);
    }
}
