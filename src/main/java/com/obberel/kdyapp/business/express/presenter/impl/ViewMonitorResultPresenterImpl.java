/*
 * Drives the monitor result screen. It builds one tab title and one photo fragment for each
 * non-empty photo list in the monitor details. It also submits the user's service evaluation
 * through ViewMonitorResultModalImpl and updates the view when the server accepts it. getTabs and
 * getFragments apply the same checks in the same order, so titles and fragments line up by index.
 */
package com.obberel.kdyapp.business.express.presenter.impl;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.express.http.bean.QryExpressMonitorBean;
import com.obberel.kdyapp.business.express.modal.impl.ViewMonitorResultModalImpl;
import com.obberel.kdyapp.business.express.presenter.ViewMonitorResultPresenter;
import com.obberel.kdyapp.business.express.ui.fragment.ViewMonitorResultFragment;
import com.obberel.kdyapp.business.express.ui.view.ViewMonitorResultView;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;
import com.obberel.kdyapp.utility.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ViewMonitorResultPresenterImpl extends BasePresenter implements ViewMonitorResultPresenter {

    private ViewMonitorResultView mViewMonitorResultView;
    private ViewMonitorResultModalImpl mViewMonitorResultModalImpl;

    public ViewMonitorResultPresenterImpl(ViewMonitorResultView view) {
        super(view);
        mViewMonitorResultView = view;
        mViewMonitorResultModalImpl = new ViewMonitorResultModalImpl();
    }

    /**
     * @param data         监控详情
     * @param successState 服务结果
     * @param desc         描述内容
     */
    @Override
    public void sendMonitorEvaluateService(QryExpressMonitorBean.Details data, int successState, String desc) {
        // A null details object ends silently, without a toast.
        if (data == null) {
            return;
        }
        if (TextUtils.isEmpty(data.getMonitorRequestId())) {
            ToastUtil.showToast("运单信息有误，请退出页面重试");
            return;
        }
        // Submitting the result already recorded is skipped without a message: 1 after 1, or 2
        // after 2.
        if (data.getServiceResult() == 1 && successState == 1) {
            return;
        }
        if (data.getServiceResult() == 2 && successState == 2) {
            return;
        }
        // State 1 needs a description of at least 10 characters after trimming; "  too short  "
        // trims to 9 characters and is rejected.
        if (successState == 1 && desc.trim().length() < 10) {
            ToastUtil.showToast("请填写10个字以上的说明。");
            return;
        }
        // Only the monitor request ID from the details is sent; the result comes back through
        // onMonitorEvaluateService with the same successState.
        mViewMonitorResultModalImpl.sendMonitorEvaluateService(data.getMonitorRequestId(), successState, desc, this);
    }

    /**
     * 服务评价回调
     *
     * @param data 响应数据
     */
    @Override
    public void onMonitorEvaluateService(int successState, BaseBean data) {
        try {
            int code = translateResponseCode(data);
            if (code == ResponseDefine.RESPONSE_OK) {
                // The popup is dismissed before the view shows the newly submitted state.
                mViewMonitorResultView.dismissServiceNotSolvedPop();
                mViewMonitorResultView.setServiceState(successState);
            } else {
                throw new KdyAppException(code, data.getMsg());
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public String[] getTabs(QryExpressMonitorBean.Details data) {
        List<String> list = new ArrayList<>();
        if (data != null) {
            // Pickup photos come first, then store photos; with only store photos the result is
            // the single title for store photos.
            if (data.getTakeExpressPhotos().size() > 0) {
                list.add("取件截图");
            }

            if (data.getStoreExpressPhotos().size() > 0) {
                list.add("存件截图");
            }
        }

        // Null details or two empty lists give an empty array.
        return list.toArray(new String[list.size()]);
    }

    @Override
    public List<Fragment> getFragments(QryExpressMonitorBean.Details data) {
        List<Fragment> list = new ArrayList<>();
        if (data != null) {
            if (data.getTakeExpressPhotos().size() > 0) {
                ViewMonitorResultFragment viewMonitorResultFragment = new ViewMonitorResultFragment();
                Bundle bundle = new Bundle();
                // The fragment reads its photo list from the "intent_data" argument; the list is
                // cast to Serializable to fit in the Bundle.
                bundle.putSerializable("intent_data", (Serializable) data.getTakeExpressPhotos());
                viewMonitorResultFragment.setArguments(bundle);
                list.add(viewMonitorResultFragment);
            }

            if (data.getStoreExpressPhotos().size() > 0) {
                ViewMonitorResultFragment viewMonitorResultFragment = new ViewMonitorResultFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("intent_data", (Serializable) data.getStoreExpressPhotos());
                viewMonitorResultFragment.setArguments(bundle);
                list.add(viewMonitorResultFragment);
            }
        }
        return list;
    }
}
