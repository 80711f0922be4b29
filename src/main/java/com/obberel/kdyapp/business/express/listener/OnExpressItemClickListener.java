package com.obberel.kdyapp.business.express.listener;

import android.view.View;

/**
 * 描述: 快递item的响应事件 <br>
 */

public interface OnExpressItemClickListener {
    /**
     * Argument order and types differ from ApplyMonitorModal: type comes first here and
     * packageValue is an int, not a String.
     */
    void onCallMobileClick(String className, String mobile);

    void onCheckCodeClick(View view, String status, String code);

    void onViewLogClick(String expressId, String courierNum, String siteName);

    void onMoreExpressClick(int clickId, int pos);

    void onApplyMonitor(int type,String requestUser, String express_id, String appointmentId, String src, int packageValue, int packageType);

    void onRenewClick(int serialNo,int postion);
}
