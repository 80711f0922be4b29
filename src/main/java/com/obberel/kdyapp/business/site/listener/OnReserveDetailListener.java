/*
 * Callback asking to refund the reservation at the given cell position.
 */
package com.obberel.kdyapp.business.site.listener;

public interface OnReserveDetailListener {
    void onRefund(int cellCurrPos);
}
