package com.obberel.kdyapp.business.account.http.bean;

import com.obberel.kdyapp.base.DataBean;

/**
 * Response of an image upload.
 */
public class UploadFileBean extends DataBean<UploadFileBean.ResultData> {
    /**
     * Payload: the stored path of the uploaded file.
     */
    public static class ResultData {
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
