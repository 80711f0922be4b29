/*
 * Loads the full province, city and district list. getAllRegion asks the modal and passes this
 * presenter along. onGetAllRegion unwraps the reply and sends the list to the view when the code
 * is 0; any other code, and any exception, goes to onError.
 */
package com.obberel.kdyapp.business.account.presenter.impl;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.account.http.bean.RegionBean;
import com.obberel.kdyapp.business.account.modal.RegionModal;
import com.obberel.kdyapp.business.account.modal.impl.RegionModalImpl;
import com.obberel.kdyapp.business.account.presenter.RegionPresenter;
import com.obberel.kdyapp.business.account.ui.view.RegionView;
import com.obberel.kdyapp.exception.KdyAppException;

/**
 * Description: 省市区查询
 */
public class RegionPresenterImpl extends BasePresenter implements RegionPresenter {

    private RegionModal mRegionModal;
    private RegionView  mRegionView;

    public RegionPresenterImpl(RegionView regionView) {
        super(regionView);
        mRegionModal = new RegionModalImpl();
        mRegionView = regionView;
    }

    @Override
    public void getAllRegion() {
        try {
            mRegionModal.getAllRegion(this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetAllRegion(RegionBean response) {
        try {
            int coder = translateResponseCode(response);
            if (coder == 0) {
                // If the bean's data is null, getList() throws a NullPointerException, and the
                // catch below also sends that to onError.
                mRegionView.onGetAllRegion(response.getData().getList());
            } else {
                throw new KdyAppException(coder, response.getMsg());
            }
        } catch (Exception e) {
            onError(e);
        }
    }
}
