package com.obberel.kdyapp.business.express.listener;

/**
 * @describe : 续存监听
 */
public interface OnRenewItemClickListener {
    /**
     * serialNo is an int here; MyExpressModal.sendStoreExpressRenew takes it as a String.
     */
    void onSendRenewClick(int serialNo,int postion,String siteId,String expressId,String postmanTel,String requestUser);
}
