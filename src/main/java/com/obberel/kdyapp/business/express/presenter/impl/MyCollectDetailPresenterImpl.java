/*
 * Loads the details of one collected shipment. getCollectExpressDetail hands the order id to a
 * model created in the constructor and passes this presenter as the callback.
 * onGetCollectExpressDetail checks the response code and gives the details to the view. Exceptions
 * at either step are printed and passed to onError from BasePresenter.
 */
package com.obberel.kdyapp.business.express.presenter.impl;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.express.http.bean.CollectExpressDetailBean;
import com.obberel.kdyapp.business.express.modal.MyCollectDetailModal;
import com.obberel.kdyapp.business.express.modal.impl.MyCollectDetailModalImpl;
import com.obberel.kdyapp.business.express.presenter.MyCollectDetailPresenter;
import com.obberel.kdyapp.business.express.ui.view.MyCollectDetailView;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

public class MyCollectDetailPresenterImpl extends BasePresenter implements MyCollectDetailPresenter {
    private MyCollectDetailView mMyCollectDetailView;
    private MyCollectDetailModal mMyCollectDetailModal;

    public MyCollectDetailPresenterImpl(MyCollectDetailView myCollectDetailView) {
        super(myCollectDetailView);
        this.mMyCollectDetailView = myCollectDetailView;
        this.mMyCollectDetailModal = new MyCollectDetailModalImpl();
    }

    @Override
    public void getCollectExpressDetail(String orderId) {
        try {
            // Only exceptions thrown while the request is being started are caught here. Response
            // problems are handled in onGetCollectExpressDetail.
            mMyCollectDetailModal.getCollectExpressDetail(orderId, this);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onGetCollectExpressDetail(CollectExpressDetailBean collectExpressDetailBean) {
        try {
            // The code arrives as a string. A non-numeric value throws NumberFormatException and
            // ends up in onError, just like a non-OK code.
            int codeType = Integer.valueOf(collectExpressDetailBean.getCode());
            if (codeType != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(codeType, collectExpressDetailBean.getMsg());
            }
            // The view is reached only after the code check passes, so it never receives details
            // from a failed response.
            this.mMyCollectDetailView.onGetCollectExpressDetail(collectExpressDetailBean.getData().getDetails());
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }
}
