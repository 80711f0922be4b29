/*
 * Callback receiving countdown ticks with remaining milliseconds and a finish signal.
 */
package com.obberel.kdyapp.business.mobileDelivery.ilstener;

public interface CountDownRefreshListener {

    void onCountDownTick(long millisUntilFinished);

    void onCountDownFinish();

}
