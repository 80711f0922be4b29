/*
 * Single no-argument callback invoked when a recharge dialog is confirmed.
 */
package com.obberel.kdyapp.business.mobileDelivery.ilstener;

public interface RechargeDialogListener {

    void onConfirm();

}
