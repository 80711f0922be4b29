/*
 * Debounces one click handler: check reports a click as repeated if it comes within 1000 ms of the
 * last accepted click.
 */
package com.obberel.kdyapp.utility;

/**
 * 单个点击对象的防抖记录
 */
public class OneClick {
    //两次点击的最小间隔(毫秒)
    private static final long CLICK_DELAY_TIME = 1000;

    private final String mMethodName;
    private long mLastClickTime = 0;

    public OneClick(String methodName) {
        this.mMethodName = methodName;
    }

    public String getMethodName() {
        return mMethodName;
    }

    /**
     * @return true, 间隔内的重复点击(应忽略); false, 有效点击并记录时间
     */
    public boolean check() {
        long now = System.currentTimeMillis();
        // If a click was accepted at 5000, a click at 5600 is ignored and the time is left
        // unchanged, while a click at 6000 is accepted. The first click is always accepted.
        if (mLastClickTime != 0 && now - mLastClickTime < CLICK_DELAY_TIME) {
            return true;
        }
        mLastClickTime = now;
        return false;
    }
}
