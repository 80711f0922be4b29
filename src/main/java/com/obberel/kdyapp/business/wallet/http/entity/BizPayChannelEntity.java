/*
 * Holds one cashier channel: an id, a name, two tip texts, a default flag and a nested list of
 * SubPayChannelEntity. There is no logic beyond getters and setters.
 */
package com.obberel.kdyapp.business.wallet.http.entity;

import java.util.List;

/**
 * A cashier pay channel with its sub channels.
 */
public class BizPayChannelEntity {
    private String channelId;
    private String channelName;
    /**
     * channelTopTips and channelTips are stored apart and never combined here.
     */
    private String channelTopTips;
    private String channelTips;
    /**
     * The default flag is a String; nothing here checks its values or makes sure only one channel
     * is the default.
     */
    private String isDefault;
    /**
     * No default list is given, so a channel whose sub channels were never set returns null, not
     * an empty list.
     */
    private List<SubPayChannelEntity> subChannelList;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelTopTips() {
        return channelTopTips;
    }

    public void setChannelTopTips(String channelTopTips) {
        this.channelTopTips = channelTopTips;
    }

    public String getChannelTips() {
        return channelTips;
    }

    public void setChannelTips(String channelTips) {
        this.channelTips = channelTips;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public List<SubPayChannelEntity> getSubChannelList() {
        return subChannelList;
    }

    public void setSubChannelList(List<SubPayChannelEntity> subChannelList) {
        this.subChannelList = subChannelList;
    }
}
