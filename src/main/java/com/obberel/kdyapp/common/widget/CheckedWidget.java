/*
 * A LinearLayout with a checked flag that it exposes as Android's checked drawable state, so
 * background selectors can react. Clicks pass through the listener set in the constructor, which
 * calls setChecked(true) and then notifies mCheckedListener. Subclasses change behaviour by
 * overriding canChecked and onChecked.
 */
package com.obberel.kdyapp.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * 可选中的 LinearLayout. 点击时若 canChecked() 为 true 则选中并通知监听者;
 * setChecked 只改状态, 不通知监听者. 子类在 onChecked 里刷新自己的显示.
 */
public class CheckedWidget extends LinearLayout implements Checkable {
    /**
     * A one-entry state array that is merged into the drawable state whenever the widget is
     * checked.
     */
    protected static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };
    protected boolean mChecked = false;
    protected OnCheckedListener mCheckedListener = null;

    public CheckedWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If other code later calls setOnClickListener, it replaces this listener, and tapping no
        // longer checks the widget.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击只会选中, 取消其他项由监听者处理
                if (!canChecked() || isChecked()) {
                    return;
                }
                setChecked(true);
                if (mCheckedListener != null) {
                    mCheckedListener.onItemChecked(CheckedWidget.this, true);
                }
            }
        });
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        // The flag is stored before onChecked so a subclass sees the new value, and
        // refreshDrawableState comes last so onCreateDrawableState reads the updated flag.
        mChecked = checked;
        onChecked(checked);
        refreshDrawableState();
    }

    @Override
    public void toggle() {
        // Goes through setChecked, so it can also uncheck, and it does not notify the listener.
        setChecked(!mChecked);
    }

    /**
     * Always true here; a subclass returns false to keep clicks from checking it.
     */
    public boolean canChecked() {
        return true;
    }

    /**
     * 选中状态改变后调用, 子类重写以刷新显示
     */
    protected void onChecked(boolean checked) {
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.mCheckedListener = listener;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // 用 mChecked 而不是 isChecked(), 子类的 isChecked() 在构造期间还不能调用
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    public interface OnCheckedListener {
        void onItemChecked(CheckedWidget checkedWidget, boolean isChecked);
    }
}
