package com.obberel.kdyapp.business.express.presenter;

import androidx.fragment.app.Fragment;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.express.http.bean.QryExpressMonitorBean;
import com.obberel.kdyapp.network.http.BaseResponse;

import java.util.List;

/**
 * Builds tab titles and fragments from one QryExpressMonitorBean.Details and submits an
 * evaluation. ViewMonitorResultModalImpl passes the submitted state back unchanged to
 * onMonitorEvaluateService along with the reply.
 */
public interface ViewMonitorResultPresenter extends BaseResponse {

    List<Fragment> getFragments(QryExpressMonitorBean.Details data);

    String[] getTabs(QryExpressMonitorBean.Details data);

    void sendMonitorEvaluateService(QryExpressMonitorBean.Details data, int successState, String desc);

    void onMonitorEvaluateService(int successState, BaseBean data);
}
