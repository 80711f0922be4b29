/*
 * Contract for sending a monitor application; the outcome is delivered to the passed
 * ApplyMonitorPresenterImpl instead of being returned.
 */
package com.obberel.kdyapp.business.express.modal;

import com.obberel.kdyapp.business.express.presenter.impl.ApplyMonitorPresenterImpl;

public interface ApplyMonitorModal {
    void sendRequestExpressMonitor(String src, String expressId,
                                   String expressNumber, String packageValue,
                                   int packageCategory, String requestReason, String requestFileType,
                                   String requestUser, ApplyMonitorPresenterImpl response);
}
