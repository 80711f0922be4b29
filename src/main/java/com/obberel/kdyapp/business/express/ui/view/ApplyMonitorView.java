/*
 * Callbacks for showing and dismissing the monitor-request success dialog and recording the
 * selected express type id.
 */
package com.obberel.kdyapp.business.express.ui.view;

import com.obberel.kdyapp.base.BaseView;

public interface ApplyMonitorView extends BaseView {

    void showRequestExpressMonitorSuccessShowDialog();

    void setSelectExpressTypeId(int id);

    void requestExpressMonitorSuccessDismissDialog();

}
