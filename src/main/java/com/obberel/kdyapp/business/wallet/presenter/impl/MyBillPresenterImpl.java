/*
 * Backs the bill screen with three requests: a bill list by page, type and date, the detail of one
 * bill, and the list of order types. Each request forwards to a MyBillModalImpl and passes the
 * presenter along. The handlers check the response code, throw KdyAppException on failure, and
 * feed the view. The view's onShowOrderType is called from two handlers: with the order types
 * embedded in each bill list response, and with the separate getOrderTypeList response.
 */
package com.obberel.kdyapp.business.wallet.presenter.impl;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.wallet.http.bean.BillDetailBean;
import com.obberel.kdyapp.business.wallet.http.bean.BillListBean;
import com.obberel.kdyapp.business.wallet.http.bean.OrderTypeListBean;
import com.obberel.kdyapp.business.wallet.modal.MyBillModal;
import com.obberel.kdyapp.business.wallet.modal.impl.MyBillModalImpl;
import com.obberel.kdyapp.business.wallet.presenter.MyBillPresenter;
import com.obberel.kdyapp.business.wallet.ui.view.MyBillView;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

/**
 * 我的账单Presenter实现类
 */
public class MyBillPresenterImpl extends BasePresenter implements MyBillPresenter {
    /*账单视图*/
    private MyBillView mMyBillView;
    /*账单模型*/
    private MyBillModal mMyBillModal;

    public MyBillPresenterImpl(MyBillView myBillView) {
        super(myBillView);
        mMyBillView = myBillView;
        mMyBillModal = new MyBillModalImpl();
    }

    /**
     * 获取账单详情
     * @param accBillId
     */
    @Override
    public void getAccountBillDetail(String accBillId) {
        try {
            // Only the bill id is sent; unlike getOrderTypeList, no fixed literal is added.
            mMyBillModal.getAccountBillDetail(accBillId,  this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetAccountBillDetail(BillDetailBean billDetailBean) {
        try {
            int code = translateResponseCode(billDetailBean);
            if(code != ResponseDefine.RESPONSE_OK){
                throw new KdyAppException(code, billDetailBean.getMsg());
            }
            // A successful response without data ends quietly: neither the view nor onError is
            // called.
            if(billDetailBean.getData() == null){
                return;
            }
            mMyBillView.onShowBillDetail(billDetailBean.getData());
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * 获取账单列表
     * @param pageNo 页码
     * @param pageSize 每页条数
     * @param orderType 订单类型
     * @param requestDate 请求日期
     */
    @Override
    public void getAccountBillList(int pageNo, int pageSize,String orderType, String requestDate) {
        try {
            mMyBillModal.getAccountBillList(pageNo, pageSize,orderType, requestDate, this);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onGetAccountBillList(BillListBean billListBean) {
        try {
            // This handler parses the code itself with Integer.valueOf rather than
            // translateResponseCode, so a null or non-numeric code throws NumberFormatException
            // into the catch.
            int code = Integer.valueOf(billListBean.getCode());
            if(code != ResponseDefine.RESPONSE_OK){
                throw new KdyAppException(code, billListBean.getMsg());
            }
            // The total is parsed before any view call, so a bad total stops all three updates;
            // otherwise the view gets the order types, then the consumed amount, then the items
            // with the count, in that order.
            int totalCount = Integer.valueOf(billListBean.getData().getTotal());
            mMyBillView.onShowOrderType(billListBean.getData().getOrderTypeList());
            mMyBillView.onShowBillAmount(billListBean.getData().getConsumeMoney());
            mMyBillView.onShowBillItem(totalCount, billListBean.getData().getList());
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    /**
     * 查询订单类型List
     */
    @Override
    public void getOrderTypeList() {
        try {
            // Both arguments are fixed literals, so no caller input reaches this request.
            mMyBillModal.getOrderTypeList("1", "2",this);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onGetOrderTypeList(OrderTypeListBean orderTypeListBean) {
        try {
            int code = translateResponseCode(orderTypeListBean);
            if(code != ResponseDefine.RESPONSE_OK){
                throw new KdyAppException(code, orderTypeListBean.getMsg());
            }
            // The types are read from the bean itself, not from a data object as in the other
            // handlers.
            mMyBillView.onShowOrderType(orderTypeListBean.getList());
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }
}
