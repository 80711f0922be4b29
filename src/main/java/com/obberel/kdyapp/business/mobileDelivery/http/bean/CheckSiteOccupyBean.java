package com.obberel.kdyapp.business.mobileDelivery.http.bean;

import com.obberel.kdyapp.base.DataBean;

/**
 * Response of checking whether a site cabinet can be occupied.
 */
public class CheckSiteOccupyBean extends DataBean<CheckSiteOccupyBean.ResultData> {
    /**
     * Payload: whether it is free and the occupy token.
     */
    public static class ResultData {
        private boolean usable;
        private String occupyToken;

        public boolean isUsable() {
            return usable;
        }

        public void setUsable(boolean usable) {
            this.usable = usable;
        }

        public String getOccupyToken() {
            return occupyToken;
        }

        public void setOccupyToken(String occupyToken) {
            this.occupyToken = occupyToken;
        }
    }
}
