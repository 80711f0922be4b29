/*
 * Holds one pay channel as text: id, name, a tip and an account amount, with getters and setters
 * only.
 */
package com.obberel.kdyapp.business.wallet.http.entity;

/**
 * A pay channel; accAmt is the balance for the balance channel.
 */
public class PayChannelEntity {
    private String channelId;
    private String channelName;
    /**
     * A single tip string, unlike BizPayChannelEntity, which keeps two.
     */
    private String tips;
    /**
     * The amount is text, never parsed here, and null unless set.
     */
    private String accAmt;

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

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getAccAmt() {
        return accAmt;
    }

    public void setAccAmt(String accAmt) {
        this.accAmt = accAmt;
    }
}
