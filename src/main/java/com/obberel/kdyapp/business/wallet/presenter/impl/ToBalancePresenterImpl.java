/*
 * Presenter for moving wallet money into the balance: it formats the float amount as a two-decimal
 * string, hands it to a `ToBalanceModalImpl` with itself as the callback, and checks the reply in
 * `onInternalTransfer`. A reply that is not OK becomes a `KdyAppException`, so server failures and
 * other exceptions all reach the view through the same `onError` path.
 */
package com.obberel.kdyapp.business.wallet.presenter.impl;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.wallet.http.bean.ToBalanceBean;
import com.obberel.kdyapp.business.wallet.modal.ToBalanceModal;
import com.obberel.kdyapp.business.wallet.modal.impl.ToBalanceModalImpl;
import com.obberel.kdyapp.business.wallet.presenter.ToBalancePresenter;
import com.obberel.kdyapp.business.wallet.ui.view.ToBalanceView;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

import java.util.Locale;

public class ToBalancePresenterImpl extends BasePresenter implements ToBalancePresenter {

    private ToBalanceView mToBalanceView;
    private ToBalanceModal mToBalanceModal;

    public ToBalancePresenterImpl(ToBalanceView toBalanceView) {
        super(toBalanceView);
        mToBalanceView = toBalanceView;
        mToBalanceModal = new ToBalanceModalImpl();
    }

    @Override
    public void internalTransfer(float amount) {
        try {
            // `Locale.US` keeps the decimal separator a dot whatever the device locale is, so 5f
            // is sent as "5.00" and 0.5f as "0.50".
            mToBalanceModal.internalTransfer("2", String.format(Locale.US, "%.2f", amount), this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onInternalTransfer(ToBalanceBean toBalanceBean) {
        try {
            // Any code other than `RESPONSE_OK` is thrown with the server message and caught
            // below, so `onTransferOk` runs only on success.
            int resultCode = translateResponseCode(toBalanceBean);
            if (resultCode != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(resultCode, toBalanceBean.getMsg());
            }
            mToBalanceView.onTransferOk();
        } catch (Exception e) {
            onError(e);
        }
    }
}
