/*
 * Callback for a summary row's rent and reserve buttons, keyed by list position.
 */
package com.obberel.kdyapp.business.site.listener;

public interface CellSummaryButtonClickListener {
    void onRentClicked(int position);

    void onReserveClicked(int position);
}
