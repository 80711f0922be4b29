package com.obberel.kdyapp.business.express.http.bean;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.express.http.entity.SiteExpressEntity;

import java.util.List;

/**
 * Response of the timed-out express list.
 */
public class TimeoutExpressListBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    /**
     * Payload: total count as text and one page of expresses.
     */
    public static class ResultData {
        private String total;
        private List<SiteExpressEntity> list;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<SiteExpressEntity> getList() {
            return list;
        }

        public void setList(List<SiteExpressEntity> list) {
            this.list = list;
        }
    }
}
