package com.obberel.kdyapp.business.express.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.business.express.http.entity.SiteExpressEntity;

import java.util.List;

/**
 * Response of the taken express list.
 */
public class TakenExpressListBean extends DataBean<TakenExpressListBean.ResultData> {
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
