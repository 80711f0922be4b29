/*
 * Sends a service evaluation for one monitor request, with an int result and a remark, reporting
 * to the presenter.
 */
package com.obberel.kdyapp.business.express.modal;

import com.obberel.kdyapp.business.express.presenter.impl.ViewMonitorResultPresenterImpl;

public interface ViewMonitorResultModal {
    void sendMonitorEvaluateService(String monitorRequestId, int serviceResult, String remark, ViewMonitorResultPresenterImpl response);
}
