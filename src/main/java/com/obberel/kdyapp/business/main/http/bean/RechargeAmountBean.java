package com.obberel.kdyapp.business.main.http.bean;

import com.obberel.kdyapp.base.BaseBean;

import java.util.List;

/**
 * Response of the preset recharge amounts.
 */
public class RechargeAmountBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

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
