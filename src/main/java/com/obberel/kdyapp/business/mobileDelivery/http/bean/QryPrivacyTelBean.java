package com.obberel.kdyapp.business.mobileDelivery.http.bean;

import com.obberel.kdyapp.base.DataBean;

import java.util.List;

/**
 * Response of the privacy phone numbers of a receiver.
 */
public class QryPrivacyTelBean extends DataBean<QryPrivacyTelBean.ResultData> {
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
