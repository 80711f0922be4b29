/*
 * Checks a shipment-monitoring request and sends it through a model object, then handles the
 * model's reply. The constructor saves the view and creates the model. sendRequestExpressMonitor
 * runs its checks in a fixed order and passes this presenter to the model as the callback, so the
 * result comes back through onRequestExpressMonitor. That method turns a good response into a
 * posted event and a success dialog, and sends failures to onError. initExpressTypeEntityList and
 * selectExpressType build and keep a six-item category list in which one entry is flagged as
 * selected.
 */
package com.obberel.kdyapp.business.express.presenter.impl;

import android.text.TextUtils;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.express.http.bean.QryExpressMonitorBean;
import com.obberel.kdyapp.business.express.http.bean.RequestExpressMonitorBean;
import com.obberel.kdyapp.business.express.http.entity.ExpressTypeEntity;
import com.obberel.kdyapp.business.express.modal.impl.ApplyMonitorModalImpl;
import com.obberel.kdyapp.business.express.presenter.ApplyMonitorPresenter;
import com.obberel.kdyapp.business.express.ui.view.ApplyMonitorView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.events.EventBusUtils;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;
import com.obberel.kdyapp.utility.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ApplyMonitorPresenterImpl extends BasePresenter implements ApplyMonitorPresenter {
    private ApplyMonitorView mApplyMonitorView;
    private ApplyMonitorModalImpl mApplyMonitorModalImpl;

    public ApplyMonitorPresenterImpl(ApplyMonitorView applyMonitorView) {
        super(applyMonitorView);
        this.mApplyMonitorView = applyMonitorView;
        this.mApplyMonitorModalImpl = new ApplyMonitorModalImpl();
    }

    @Override
    public List<ExpressTypeEntity> initExpressTypeEntityList() {
        // A fresh list is built on each call. Ids 1 to 6 are added in display order, so position i
        // holds id i + 1.
        List<ExpressTypeEntity> mExpressTypeListData = new ArrayList<>();
        ExpressTypeEntity mExpressTypeEntity1 = new ExpressTypeEntity(1, "文件");
        ExpressTypeEntity mExpressTypeEntity2 = new ExpressTypeEntity(2, "服饰");
        ExpressTypeEntity mExpressTypeEntity3 = new ExpressTypeEntity(3, "数码产品");
        ExpressTypeEntity mExpressTypeEntity4 = new ExpressTypeEntity(4, "日用品");
        ExpressTypeEntity mExpressTypeEntity5 = new ExpressTypeEntity(5, "食品");
        ExpressTypeEntity mExpressTypeEntity6 = new ExpressTypeEntity(6, "其他");
        mExpressTypeListData.add(mExpressTypeEntity1);
        mExpressTypeListData.add(mExpressTypeEntity2);
        mExpressTypeListData.add(mExpressTypeEntity3);
        mExpressTypeListData.add(mExpressTypeEntity4);
        mExpressTypeListData.add(mExpressTypeEntity5);
        mExpressTypeListData.add(mExpressTypeEntity6);
        return mExpressTypeListData;
    }

    @Override
    public void selectExpressType(List<ExpressTypeEntity> expressTypeListData, int selectPosition) {
        // Every other entry's flag is cleared, so at most one stays selected. If selectPosition is
        // outside 0..size-1, every flag is cleared and the view is not told.
        for (int i = 0; i < expressTypeListData.size(); i++) {
            if (selectPosition == i) {
                expressTypeListData.get(selectPosition).setSelect(true);
                // The view gets the list position, not the entity id: position 0 stands for the
                // entry with id 1.
                this.mApplyMonitorView.setSelectExpressTypeId(selectPosition);

            } else {
                expressTypeListData.get(i).setSelect(false);
            }
        }
    }

    @Override
    public void sendRequestExpressMonitor(String expressId, String expressNumber,
                                          String packageValue, int packageCategory,
                                          String requestReason, String requestFileType) {
        // The first check that fails shows a toast and returns, and the model is not called.
        if (TextUtils.isEmpty(expressId)) {
            ToastUtil.showToast("运单信息有误，请退出页面刷新列表数据");
            return;
        }
        if (TextUtils.isEmpty(expressNumber)) {
            ToastUtil.showToast("运单号不能为空，请退出页面重新申请");
            return;
        }
        if (TextUtils.isEmpty(packageValue)) {
            ToastUtil.showToast("请填写包裹价值金额。");
            return;
        }
        // packageValue that does not parse as a number is rejected. The limit is inclusive: 99999
        // passes, 99999.01 is rejected.
        double applyPriceValue;
        try {
            applyPriceValue = Double.parseDouble(packageValue);
        } catch (NumberFormatException e) {
            ToastUtil.showToast("请填写包裹价值金额。");
            return;
        }
        if (applyPriceValue > 99999) {
            ToastUtil.showToast("包裹价值金额不能大于99999。");
            return;
        }
        // -1 means no category was picked. Other values are not range-checked here.
        if (packageCategory == -1) {
            ToastUtil.showToast("请选择包裹物品");
            return;
        }
        // The reason is measured after trimming. "  abc defgh " trims to 9 characters and is
        // rejected, while 10 or more pass.
        if (TextUtils.isEmpty(requestReason) || (TextUtils.isEmpty(requestReason.trim())) || (requestReason.trim().length() < 10)) {
            ToastUtil.showToast("请填写10个字以上的说明。");
            return;
        }
        // The phone number comes from the global user info and must be non-empty. It is read again
        // below for the request.
        if (TextUtils.isEmpty(GlobalData.getInstance().getUserInfo().getTel())) {
            ToastUtil.showToast(" 数据异常，请退出重新登陆");
            return;
        }

        // The raw packageValue string is sent, not the parsed double. Passing this routes the
        // model's reply to onRequestExpressMonitor, and the expressId given here is what that
        // callback later receives.
        this.mApplyMonitorModalImpl.sendRequestExpressMonitor("1", expressId,
                expressNumber, packageValue, packageCategory, requestReason, requestFileType,
                GlobalData.getInstance().getUserInfo().getTel(), this);
    }

    @Override
    public void onRequestExpressMonitor(RequestExpressMonitorBean data, String expressId) {
        try {
            // translateResponseCode comes from BasePresenter. A non-OK code becomes a
            // KdyAppException carrying the server message, so no event is posted and no dialog is
            // shown.
            int codeType = translateResponseCode(data);
            if (codeType != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(codeType, data.getMsg());
            }
            // The details record pairs the new monitor request id with the expressId sent in the
            // request, plus a status of 1 and a status label. Subscribers to
            // REQUEST_EXPRESS_MONITOR_SUCCESS receive it before the view shows its dialog.
            QryExpressMonitorBean.Details details = new QryExpressMonitorBean.Details(data.getData().getMonitorRequestId(),
                    expressId, 1, "申请监控中");
            EventBusUtils.post(new EventMessage<>(EventCode.REQUEST_EXPRESS_MONITOR_SUCCESS, details));
            mApplyMonitorView.showRequestExpressMonitorSuccessShowDialog();
        } catch (Exception e) {
            // Any failure here reaches onError, including a missing data object or one with no
            // request id.
            onError(e);
        }
    }
}
