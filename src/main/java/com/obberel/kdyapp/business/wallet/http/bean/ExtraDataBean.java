/*
 * Plain string holder for a pay trade number, a result value and the soure value. Unlike the other
 * beans in this package, it does not extend BaseBean and has no nested payload.
 */
package com.obberel.kdyapp.business.wallet.http.bean;

public class ExtraDataBean {
    private String payTradeNo;
    private String res;
    private String soure;

    public String getPayTradeNo() {
        return payTradeNo;
    }

    public void setPayTradeNo(String payTradeNo) {
        this.payTradeNo = payTradeNo;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getSoure() {
        return soure;
    }

    public void setSoure(String soure) {
        this.soure = soure;
    }
}
