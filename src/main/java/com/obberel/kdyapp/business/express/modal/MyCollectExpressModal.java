/*
 * Loads the picked send-express list with no parameters and hands it to the passed presenter.
 */
package com.obberel.kdyapp.business.express.modal;

import com.obberel.kdyapp.business.express.presenter.MyCollectExpressPresenter;

/**
 * @describe : 收件开单代收货款快递
 */
public interface MyCollectExpressModal {
    void getSendExpPickedList(MyCollectExpressPresenter response);
}
