/*
 * Loads the list of picked-up send shipments. getSendExpPickedList asks a model created in the
 * constructor, passing this presenter as the callback. onGetSendExpPickedList checks the response
 * code and passes the list to the view. Exceptions at either step are printed and handed to
 * onError from BasePresenter.
 */
package com.obberel.kdyapp.business.express.presenter.impl;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.express.http.bean.CollectExpressListBean;
import com.obberel.kdyapp.business.express.modal.MyCollectExpressModal;
import com.obberel.kdyapp.business.express.modal.impl.MyCollectExpressModalImpl;
import com.obberel.kdyapp.business.express.presenter.MyCollectExpressPresenter;
import com.obberel.kdyapp.business.express.ui.view.MyCollectExpressView;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

public class MyCollectExpressPresenterImpl extends BasePresenter implements MyCollectExpressPresenter {

    private MyCollectExpressView mMyCollectExpressView;
    private MyCollectExpressModal mMyCollectExpressModal;

    public MyCollectExpressPresenterImpl(MyCollectExpressView myCollectExpressView) {
        super(myCollectExpressView);
        this.mMyCollectExpressView = myCollectExpressView;
        this.mMyCollectExpressModal = new MyCollectExpressModalImpl();
    }

    @Override
    public void getSendExpPickedList() {
        try {
            // Only exceptions thrown while the request is being started are caught here. The reply
            // is handled in onGetSendExpPickedList.
            mMyCollectExpressModal.getSendExpPickedList(this);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onGetSendExpPickedList(CollectExpressListBean collectExpressListBean) {
        try {
            // The code string is parsed with Integer.valueOf. A non-numeric code, or any code
            // other than RESPONSE_OK, ends in onError with no list sent to the view.
            int codeType = Integer.valueOf(collectExpressListBean.getCode());
            if (codeType != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(codeType, collectExpressListBean.getMsg());
            }
            // The list goes to the view as the response returns it. A null data object throws and
            // is caught below.
            this.mMyCollectExpressView.onGetSendExpPickedList(collectExpressListBean.getData().getList());
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }
}
