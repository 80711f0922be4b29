/*
 * Shows a clear icon at the end of an EditText and clears the text when a touch is lifted over it.
 * Each focus change, text change and setIsEmptyIt call goes through updateClearIcon, which puts
 * the icon into the end compound slot or takes it out. onTouchEvent reads that same slot to know
 * whether the icon is showing, so the slot itself is the shared state.
 */
package com.obberel.kdyapp.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框: 有焦点且有内容时右侧显示清除图标, 点击图标清空内容.
 * setIsEmptyIt(false) 时不显示清除图标, 内容不能一键清空.
 */
public class ClearableEditText extends EditText {
    private Drawable mClearDrawable;
    private boolean mIsEmptyIt = true;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 布局里设置了右侧图标就用它, 否则用系统的清除图标
        mClearDrawable = getCompoundDrawablesRelative()[2];
        if (mClearDrawable == null) {
            mClearDrawable = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // Sizing to one line height keeps the icon as tall as a line of text; for example, a 48 px
        // line gives a 48 x 48 icon.
        int size = getLineHeight();
        mClearDrawable.setBounds(0, 0, size, size);
        // Runs once here because a drawable set in the layout would otherwise stay visible until
        // the first focus or text change.
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // TextView 的构造函数里也会回调这里, 那时还没有清除图标
        if (mClearDrawable != null) {
            updateClearIcon();
        }
    }

    public void setIsEmptyIt(boolean isEmptyIt) {
        this.mIsEmptyIt = isEmptyIt;
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 抬起位置落在清除图标上时清空内容
        if (event.getAction() == MotionEvent.ACTION_UP && isClearIconShown()
                && event.getX() >= getWidth() - getPaddingRight() - mClearDrawable.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isClearIconShown() {
        return getCompoundDrawablesRelative()[2] != null;
    }

    private void updateClearIcon() {
        // All three must hold: clearing is enabled, the view has focus, and there is at least one
        // character.
        boolean show = mIsEmptyIt && hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }
}
