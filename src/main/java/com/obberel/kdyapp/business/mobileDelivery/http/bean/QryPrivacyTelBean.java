package com.obberel.kdyapp.business.mobileDelivery.http.bean;

import com.obberel.kdyapp.base.BaseBean;

import java.util.List;

/**
 * Response of the privacy phone numbers of a receiver.
 */
public class QryPrivacyTelBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    /**
     * Payload: the numbers.
     */
    public static class ResultData {
        private List<String> telList;

        public List<String> getTelList() {
            return telList;
        }

        public void setTelList(List<String> telList) {
            this.telList = telList;
        }
    }
}
