/*
 * Holds one entry of an express's status history: the status text and its creation time, both
 * unparsed Strings that are stored and returned as is.
 */
package com.obberel.kdyapp.business.express.http.entity;

/**
 * One status change of an express.
 */
public class ExpressLogEntity {
    private String statusDesc;
    private String createTime;

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
