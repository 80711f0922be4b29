/*
 * Click callbacks for stranded-express list rows, each receiving the row position.
 */
package com.obberel.kdyapp.business.mobileDelivery.ilstener;

public interface StrandedExpressListener {

    void onOpenTheDoorClick(int pos);

    void onRenewRestoreClick(int pos);

    void onCallPhoneClick(int pos);

}
