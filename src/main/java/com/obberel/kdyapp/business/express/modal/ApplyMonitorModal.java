package com.obberel.kdyapp.business.express.modal;

import com.obberel.kdyapp.business.express.presenter.impl.ApplyMonitorPresenterImpl;

public interface ApplyMonitorModal {
    /**
     * The impl sends packageType under the key packageCategory and reason under requestReason;
     * packageValue travels as text.
     */
    void sendRequestExpressMonitor(String src, String searchExpressId,
                                   String searchExpressNum, String packageValue,
                                   int packageType, String reason, String requestFileType,
                                   String requestUser, ApplyMonitorPresenterImpl response);
}
