package com.obberel.kdyapp.business.account.http.bean;

import com.obberel.kdyapp.base.BaseBean;

/**
 * Response of an image upload.
 */
public class UploadFileBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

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
