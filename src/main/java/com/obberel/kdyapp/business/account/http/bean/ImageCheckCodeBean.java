package com.obberel.kdyapp.business.account.http.bean;

import com.obberel.kdyapp.base.DataBean;

/**
 * Response of the image check code request.
 */
public class ImageCheckCodeBean extends DataBean<ImageCheckCodeBean.ResultData> {
    /**
     * Payload: the image (as the dialog loads it) and the id to send back with the typed code.
     */
    public static class ResultData {
        private String image;
        private String verCodeId;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getVerCodeId() {
            return verCodeId;
        }

        public void setVerCodeId(String verCodeId) {
            this.verCodeId = verCodeId;
        }
    }
}
