/*
 * Pairs two account-binding requests with the callbacks that receive their results. The
 * request-lifecycle hooks (addDisposable, beginRequest, onError, endRequest) come from
 * BaseResponse.
 */
package com.obberel.kdyapp.business.wallet.presenter;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.wallet.http.bean.RelEncashAccountBean;
import com.obberel.kdyapp.network.http.BaseResponse;

public interface BindAccountPresenter extends BaseResponse {

    /**
     * 查询绑定账户
     *
     * @param channelAcc
     * @param channelAccName
     */
    void relEncashAcc(String channelAcc, String channelAccName);

    void onRelEncashAcc(RelEncashAccountBean bean);

    /**
     * 绑定账户
     *
     * @param relAccId
     * @param channelAcc
     * @param channelAccName
     */
    void updateEncashAccRel(String relAccId, String channelAcc, String channelAccName);

    /**
     * The update result is typed as the generic BaseBean rather than a dedicated bean.
     */
    void onUpdateEncashAccRel(BaseBean bean);

}
