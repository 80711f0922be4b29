/*
 * Holds the pay channel list response: one top channel, a visible channel list and a hidden
 * channel list, each of BizPayChannelEntity, wrapped in a data payload.
 */
package com.obberel.kdyapp.business.wallet.http.bean;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.wallet.http.entity.BizPayChannelEntity;

import java.util.List;

public class BizPayChannelListBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    public class ResultData{
        /**
         * The top channel is a single entity kept apart from the two lists. Nothing here checks
         * whether it also appears in them.
         */
        private BizPayChannelEntity topChannel;
        private List<BizPayChannelEntity> channelList;
        /**
         * Kept as a separate list from channelList, and this class does not merge or filter the
         * two.
         */
        private List<BizPayChannelEntity> hiddenChannelList;

        public BizPayChannelEntity getTopChannel() {
            return topChannel;
        }

        public void setTopChannel(BizPayChannelEntity topChannel) {
            this.topChannel = topChannel;
        }

        public List<BizPayChannelEntity> getChannelList() {
            return channelList;
        }

        public void setChannelList(List<BizPayChannelEntity> channelList) {
            this.channelList = channelList;
        }

        public List<BizPayChannelEntity> getHiddenChannelList() {
            return hiddenChannelList;
        }

        public void setHiddenChannelList(List<BizPayChannelEntity> hiddenChannelList) {
            this.hiddenChannelList = hiddenChannelList;
        }

    }
}
