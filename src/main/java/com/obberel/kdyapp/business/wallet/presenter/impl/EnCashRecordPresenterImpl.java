/*
 * Fetches one page of withdrawal records and hands the total count and the page's items to the
 * view. getAccountEncashList passes the page number and size, plus one fixed literal, to an
 * EnCashRecordModalImpl. onGetAccountEncashList checks the translated response code and converts
 * the total before it calls the view.
 */
package com.obberel.kdyapp.business.wallet.presenter.impl;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.wallet.http.bean.EnCashRecordListBean;
import com.obberel.kdyapp.business.wallet.modal.EnCashRecordModal;
import com.obberel.kdyapp.business.wallet.modal.impl.EnCashRecordModalImpl;
import com.obberel.kdyapp.business.wallet.presenter.EnCashRecordPresenter;
import com.obberel.kdyapp.business.wallet.ui.view.EnCashRecordView;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

/**
 * 提现记录Presenter实现类
 */
public class EnCashRecordPresenterImpl extends BasePresenter implements EnCashRecordPresenter {

    /*提现记录View*/
    private EnCashRecordView mEnCashRecordView;
    /*提现记录Modal*/
    private EnCashRecordModal mEnCashRecordModal;

    public EnCashRecordPresenterImpl(EnCashRecordView enCashRecordView) {
        super(enCashRecordView);
        mEnCashRecordView = enCashRecordView;
        mEnCashRecordModal = new EnCashRecordModalImpl();
    }

    /**
     * 获取提现列表
     * @param pageNo 页码
     * @param pageSize 每页显示数量
     */
    @Override
    public void getAccountEncashList(int pageNo, int pageSize) {
        try {
            // pageNo and pageSize are not checked here, so zero or negative values go to the model
            // unchanged.
            mEnCashRecordModal.getAccountEncashList("2", pageNo, pageSize, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * 获取提现列表回调
     * @param enCashRecordListBean
     */
    @Override
    public void onGetAccountEncashList(EnCashRecordListBean enCashRecordListBean) {
        try {
            int code = translateResponseCode(enCashRecordListBean);
            if(code != ResponseDefine.RESPONSE_OK){
                throw new KdyAppException(code, enCashRecordListBean.getMsg());
            }
            // The total arrives as a string: "25" becomes 25, while null or non-numeric text
            // throws NumberFormatException, which skips the view call and reaches onError.
            int totalCount = Integer.valueOf(enCashRecordListBean.getData().getTotal());
            mEnCashRecordView.onShowEnCashRecords(totalCount, enCashRecordListBean.getData().getList());
        } catch (Exception e) {
            onError(e);
        }
    }
}
