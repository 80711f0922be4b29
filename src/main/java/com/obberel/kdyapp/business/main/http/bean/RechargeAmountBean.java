package com.obberel.kdyapp.business.main.http.bean;

import com.obberel.kdyapp.base.DataBean;

import java.util.List;

/**
 * Response of the preset recharge amounts.
 */
public class RechargeAmountBean extends DataBean<RechargeAmountBean.ResultData> {
    /**
     * Payload: the amounts as text.
     */
    public static class ResultData {
        private List<String> amtList;

        public List<String> getAmtList() {
            return amtList;
        }

        public void setAmtList(List<String> amtList) {
            this.amtList = amtList;
        }
    }
}
