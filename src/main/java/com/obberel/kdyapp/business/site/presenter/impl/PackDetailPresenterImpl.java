/*
 * Connects a pack detail view to its data source. getPostmanPackDetail hands the terminal order id
 * to a PackDetailModalImpl together with this presenter, and the reply comes back through
 * onGetPostmanPackDetail. That handler forwards the bean's data to the view only when the
 * translated code equals ResponseDefine.RESPONSE_OK. Any exception on either leg, including the
 * one raised for a non-OK code, goes to the inherited onError.
 */
package com.obberel.kdyapp.business.site.presenter.impl;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.site.http.bean.PostmanPackDetailBean;
import com.obberel.kdyapp.business.site.modal.PackDetailModal;
import com.obberel.kdyapp.business.site.modal.impl.PackDetailModalImpl;
import com.obberel.kdyapp.business.site.presenter.PackDetailPresenter;
import com.obberel.kdyapp.business.site.ui.view.PackDetailView;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

public class PackDetailPresenterImpl extends BasePresenter implements PackDetailPresenter {

    /**
     * Created in the constructor, one per presenter, and protected so subclasses can use or
     * replace it.
     */
    protected PackDetailModal mPackDetailModal;
    protected PackDetailView mPackDetailView;

    public PackDetailPresenterImpl(PackDetailView packDetailView) {
        super(packDetailView);
        mPackDetailView = packDetailView;
        mPackDetailModal = new PackDetailModalImpl();
    }

    @Override
    public void getPostmanPackDetail(String terminalOrderId) {
        try {
            // Passing this presenter lets the modal answer through onGetPostmanPackDetail, and a
            // synchronous failure here is routed to onError instead of reaching the view.
            mPackDetailModal.getPostmanPackDetail(terminalOrderId, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetPostmanPackDetail(PostmanPackDetailBean postmanPackDetailBean) {
        try {
            // For example, if the translated code is anything other than RESPONSE_OK, a
            // KdyAppException carrying that code and the bean's message is thrown. The view's
            // handler is then skipped and onError receives the exception.
            int code = translateResponseCode(postmanPackDetailBean);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, postmanPackDetailBean.getMsg());
            }
            // Reached only on success, and the bean's data is passed to the view as it is.
            mPackDetailView.onGetPostmanPackDetail(postmanPackDetailBean.getData());
        } catch (Exception e) {
            onError(e);
        }
    }
}
