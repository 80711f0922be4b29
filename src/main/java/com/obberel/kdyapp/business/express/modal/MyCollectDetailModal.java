/*
 * Loads one order's detail by orderId and hands it to the passed presenter instead of returning
 * it.
 */
package com.obberel.kdyapp.business.express.modal;

import com.obberel.kdyapp.business.express.presenter.MyCollectDetailPresenter;

/**
 * @describe : 收件开单代收货款详情
 */
public interface MyCollectDetailModal {
    void getCollectExpressDetail(String orderId,MyCollectDetailPresenter response);
}
