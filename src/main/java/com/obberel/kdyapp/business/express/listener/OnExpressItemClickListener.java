/*
 * Callback contract for a list of express items: each method reports one user action on an item,
 * with the values its handler needs, such as phone numbers, ids, paging values or list positions.
 */
package com.obberel.kdyapp.business.express.listener;

import android.view.View;

/**
 * 描述: 快递item的响应事件 <br>
 */

public interface OnExpressItemClickListener {
    void onCallMobileClick(String mobile, String expressNumber);

    void onCheckCodeClick(View view, String expressId, String mobile);

    void onViewLogClick(String expressId, String receiverMobile, String expressNumber);

    void onMoreExpressClick(int pageNo, int pageSize);

    void onApplyMonitor(int position,String monitorRequestId, String expressId, String expressNumber, String siteManagerTel, int monitorStatus, int type);

    void onRenewClick(int cataloguePosition,int detailsPosition);
}
