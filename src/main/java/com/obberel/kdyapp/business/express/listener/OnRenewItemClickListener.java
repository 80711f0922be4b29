/*
 * Callback for a renew tap, passing the position and the renew request's values.
 */
package com.obberel.kdyapp.business.express.listener;

/**
 * @describe : 续存监听
 */
public interface OnRenewItemClickListener {
    void onSendRenewClick(int fragType,int position,String serialNo,String siteId,String expressId,String postmanTel);
}
