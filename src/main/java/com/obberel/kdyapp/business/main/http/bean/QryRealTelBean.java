package com.obberel.kdyapp.business.main.http.bean;

import com.obberel.kdyapp.base.DataBean;

/**
 * Response of the real receiver phone query.
 */
public class QryRealTelBean extends DataBean<QryRealTelBean.RestData> {
    /**
     * Payload: the number and its kind (1 plain, 2 privacy number).
     */
    public static class RestData {
        private String tel;
        private int telType;

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public int getTelType() {
            return telType;
        }

        public void setTelType(int telType) {
            this.telType = telType;
        }
    }
}
