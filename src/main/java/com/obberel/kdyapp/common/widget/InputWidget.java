/*
 * One input row inflated from widget_input: a key TextView and a value EditText. It also holds an
 * input code and a required flag, which are only stored here for callers to read back when they
 * build a submission.
 */
package com.obberel.kdyapp.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;

/**
 * 一行输入项: 左边字段名, 右边输入框. inputCode 为提交时的参数名, required 表示必填
 */
public class InputWidget extends LinearLayout {
    private TextView mTextKey;
    private EditText mEditValue;
    private String mInputCode;
    private boolean mRequired = false;

    public InputWidget(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_input, this);
        mTextKey = findViewById(R.id.text_view_input_key);
        mEditValue = findViewById(R.id.edit_text_input_value);
    }

    public void setKey(String key) {
        mTextKey.setText(key);
    }

    public String getKeyName() {
        return mTextKey.getText().toString();
    }

    public void setInputCode(String inputCode) {
        this.mInputCode = inputCode;
    }

    public String getInputCode() {
        return mInputCode;
    }

    /**
     * 输入框为空时显示的提示, 如 "请输入工号"
     */
    public void setValue(String value) {
        // Sets the hint, not the text, so getInputValue still returns "" until the user types.
        mEditValue.setHint(value);
    }

    /**
     * 输入的内容, 已去掉首尾空格
     */
    public String getInputValue() {
        // Because of the trim, input made only of spaces comes back as "".
        return mEditValue.getText().toString().trim();
    }

    public void setRequired(boolean required) {
        this.mRequired = required;
    }

    public boolean isRequired() {
        return mRequired;
    }
}
