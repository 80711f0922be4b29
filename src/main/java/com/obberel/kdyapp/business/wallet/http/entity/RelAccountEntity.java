/*
 * Holds one bound channel account as a plain mutable bean: five String fields, each read and
 * written only through its own getter and setter, with no validation or conversion.
 */
package com.obberel.kdyapp.business.wallet.http.entity;

/**
 * @用途 绑定账户实体类
 */
public class RelAccountEntity {
    /**
     * Stays null until setAccRelId is called; BindAccountModalImpl.updateEncashAccRel and
     * EnCashModalImpl.applyEncash both send a value under this same key name, accRelId.
     */
    private String accRelId;            //电子账户关联ID
    private String channelAccType;      //渠道账户类型
    private String channelName;         //渠道名称
    private String channelAcc;          //渠道账户
    private String channelAccName;      //渠道账户名称

    public String getAccRelId() {
        return accRelId;
    }

    public void setAccRelId(String accRelId) {
        this.accRelId = accRelId;
    }

    public String getChannelAccType() {
        return channelAccType;
    }

    public void setChannelAccType(String channelAccType) {
        this.channelAccType = channelAccType;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelAcc() {
        return channelAcc;
    }

    public void setChannelAcc(String channelAcc) {
        this.channelAcc = channelAcc;
    }

    public String getChannelAccName() {
        return channelAccName;
    }

    public void setChannelAccName(String channelAccName) {
        this.channelAccName = channelAccName;
    }
}
