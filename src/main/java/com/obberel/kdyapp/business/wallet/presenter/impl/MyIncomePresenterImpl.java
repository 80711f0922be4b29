/*
 * Backs the income screen with two requests: a page of income entries filtered by order type and
 * date, and the detail of one entry. Requests go to a MyIncomeModalImpl, pass the presenter along,
 * and catch anything thrown into onError. The handlers check translateResponseCode against
 * RESPONSE_OK. The list handler then feeds the view the order types, the income sum and the
 * entries, while the detail handler passes the data object.
 */
package com.obberel.kdyapp.business.wallet.presenter.impl;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.wallet.http.bean.IncomeDetailBean;
import com.obberel.kdyapp.business.wallet.http.bean.IncomeListBean;
import com.obberel.kdyapp.business.wallet.modal.MyIncomeModal;
import com.obberel.kdyapp.business.wallet.modal.impl.MyIncomeModalImpl;
import com.obberel.kdyapp.business.wallet.presenter.MyIncomePresenter;
import com.obberel.kdyapp.business.wallet.ui.view.MyIncomeView;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

/**
 * 我的邻点账单Presenter实现类
 */
public class MyIncomePresenterImpl extends BasePresenter implements MyIncomePresenter {
    /*账单视图*/
    private MyIncomeView mMyIncomeView;
    /*账单模型*/
    private MyIncomeModal mMyIncomeModal;

    public MyIncomePresenterImpl(MyIncomeView myIncomeView) {
        super(myIncomeView);
        mMyIncomeView = myIncomeView;
        mMyIncomeModal = new MyIncomeModalImpl();
    }

    /**
     * 获取邻点账单详情
     * @param accBillId
     */
    @Override
    public void getAccountIncomeDetail(String accBillId) {
        try {
            mMyIncomeModal.getAccountIncomeDetail(accBillId,  this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetAccountIncomeDetail(IncomeDetailBean incomeDetailBean) {
        try {
            int code = translateResponseCode(incomeDetailBean);
            if(code != ResponseDefine.RESPONSE_OK){
                throw new KdyAppException(code, incomeDetailBean.getMsg());
            }
            // A success with no data returns without any view call or error.
            if(incomeDetailBean.getData() == null){
                return;
            }
            mMyIncomeView.onShowIncomeDetail(incomeDetailBean.getData());
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * 获取邻点账单列表
     * @param pageNo 页码
     * @param pageSize 每页条数
     * @param orderType 订单类型
     * @param requestDate 请求日期
     */
    @Override
    public void getAccountIncomeList(int pageNo, int pageSize, String orderType, String requestDate) {
        try {
            // Paging values and filters are forwarded unchanged, with no fixed literals added.
            mMyIncomeModal.getAccountIncomeList(pageNo, pageSize,orderType, requestDate, this);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onGetAccountIncomeList(IncomeListBean billListBean) {
        try {
            int code = translateResponseCode(billListBean);
            if(code != ResponseDefine.RESPONSE_OK){
                throw new KdyAppException(code, billListBean.getMsg());
            }
            // The total is parsed first, so a null or non-numeric total aborts before any of the
            // three view calls and the view is never left with only part of the response applied.
            int totalCount = Integer.valueOf(billListBean.getData().getTotal());
            mMyIncomeView.onShowOrderType(billListBean.getData().getOrderTypeList());
            mMyIncomeView.onShowIncomeAmount(billListBean.getData().getIncomeMoney());
            // The count comes from the parsed total field, not from the size of the list passed
            // with it.
            mMyIncomeView.onShowIncomeItem(totalCount, billListBean.getData().getList());
        } catch (Exception e) {
            onError(e);
        }
    }
}
