/*
 * A vertical index bar of the strings held in mB. onMeasure sizes it from the text size and the
 * entry count, and onDraw splits the content height evenly among the entries. onTouchEvent maps
 * the finger's y to an entry using the same split. mChoose is shared by touch and drawing: touch
 * sets it and invalidates, and drawing highlights it. It goes back to -1 when the finger lifts or
 * the gesture is cancelled, which also hides the optional dialog TextView.
 */
package com.obberel.kdyapp.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obberel.kdyapp.R;

/**
 * 字母索引条: 竖排显示索引字母, 手指按住或滑过时回调当前字母, 并在 TextView 中放大显示
 */
public class SideBar extends View {
    private String[] mB = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * -1 means no entry is highlighted.
     */
    private int mChoose = -1;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mTextSize;
    private TextView mTextDialog;
    private OnTouchingLetterChangedListener mOnTouchingLetterChangedListener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 sp converted to pixels, for example 36 px at a scaled density of 3.
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        mPaint.setTextSize(mTextSize);
    }

    public void setB(String[] b) {
        this.mB = b;
        // Layout is requested because the wrap-content height depends on the entry count.
        requestLayout();
        invalidate();
    }

    public void setTextView(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.mOnTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 自适应时每个字母占 1.5 倍字高
        int width = (int) (mTextSize * 2) + getPaddingLeft() + getPaddingRight();
        // With 36 px text and 26 entries, this asks for 72 px plus padding across and 1404 px plus
        // padding down. resolveSize then caps or replaces these values according to the parent's
        // spec.
        int height = (int) (mTextSize * 1.5f * mB.length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mB.length == 0) {
            return;
        }
        float singleHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mB.length;
        for (int i = 0; i < mB.length; i++) {
            mPaint.setColor(getContext().getColor(i == mChoose ? R.color.colorBlue : R.color.colorSummary));
            mPaint.setFakeBoldText(i == mChoose);
            float x = getWidth() / 2f - mPaint.measureText(mB[i]) / 2;
            // The baseline sits half of (cell height + text size) below the cell top. This treats
            // the text size as the glyph height, so the letter lands roughly in the middle of its
            // cell.
            float y = getPaddingTop() + singleHeight * i + (singleHeight + mTextSize) / 2;
            canvas.drawText(mB[i], x, y, mPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Lift and cancel are handled before the range checks, so the highlight and the dialog are
        // always cleared.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.GONE);
            }
            invalidate();
            return true;
        }
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (mB.length == 0 || contentHeight <= 0) {
            return true;
        }
        // 按 y 坐标算出手指所在的字母
        int index = (int) ((event.getY() - getPaddingTop()) / contentHeight * mB.length);
        // Indexes outside the range, from a finger dragged past the bar, are ignored. The listener
        // fires only when the entry changes, not on every move.
        if (index != mChoose && index >= 0 && index < mB.length) {
            mChoose = index;
            if (mOnTouchingLetterChangedListener != null) {
                mOnTouchingLetterChangedListener.onTouchingLetterChanged(mB[index]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(mB[index]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        // Returning true for every event keeps this view receiving the rest of the gesture's
        // moves.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
