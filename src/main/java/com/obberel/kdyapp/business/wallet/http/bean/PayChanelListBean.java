/*
 * Models the pay channel response: DataBean wraps ResultData, which holds only the list of
 * PayChannelEntity.
 */
package com.obberel.kdyapp.business.wallet.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.business.wallet.http.entity.PayChannelEntity;

import java.util.List;

/**
 * Response of the pay channels.
 */
public class PayChanelListBean extends DataBean<PayChanelListBean.ResultData> {
    /**
     * Payload: the channels.
     */
    public static class ResultData {
        /**
         * No default is given, so the list stays null until set; callers must handle null as well
         * as an empty list.
         */
        private List<PayChannelEntity> channelList;

        public List<PayChannelEntity> getChannelList() {
            return channelList;
        }

        public void setChannelList(List<PayChannelEntity> channelList) {
            this.channelList = channelList;
        }
    }
}
