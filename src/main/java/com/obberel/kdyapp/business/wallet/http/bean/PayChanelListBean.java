package com.obberel.kdyapp.business.wallet.http.bean;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.wallet.http.entity.PayChannelEntity;

import java.util.List;

/**
 * Response of the pay channels.
 */
public class PayChanelListBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    /**
     * Payload: the channels.
     */
    public static class ResultData {
        private List<PayChannelEntity> channelList;

        public List<PayChannelEntity> getChannelList() {
            return channelList;
        }

        public void setChannelList(List<PayChannelEntity> channelList) {
            this.channelList = channelList;
        }
    }
}
