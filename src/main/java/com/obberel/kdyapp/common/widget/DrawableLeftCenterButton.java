/*
 * Centres the left drawable and the text as one block. Gravity keeps the content at the start, and
 * onDraw shifts the canvas right by half the unused width before the normal drawing.
 */
package com.obberel.kdyapp.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

/**
 * 左侧图标和文字作为一个整体居中显示的按钮
 */
public class DrawableLeftCenterButton extends Button {

    public DrawableLeftCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 内容靠左绘制, 由 onDraw 整体平移到中间
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bodyWidth = getPaint().measureText(getText().toString());
        Drawable drawableLeft = getCompoundDrawables()[0];
        if (drawableLeft != null) {
            bodyWidth += drawableLeft.getBounds().width() + getCompoundDrawablePadding();
        }
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        canvas.save();
        // With 300 px of content width and a 120 px body, the shift is 90. A body wider than the
        // content gets no shift and stays at the start.
        canvas.translate(Math.max(0, (contentWidth - bodyWidth) / 2), 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
