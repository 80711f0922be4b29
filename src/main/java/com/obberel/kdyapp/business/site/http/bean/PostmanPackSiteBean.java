package com.obberel.kdyapp.business.site.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.business.site.http.entity.PostmanPackSiteEntity;

import java.util.List;

/**
 * Response of the cabinets the courier rents.
 */
public class PostmanPackSiteBean extends DataBean<PostmanPackSiteBean.ResultData> {
    /**
     * Payload: total count as text and one page of rentals.
     */
    public static class ResultData {
        private String total;
        private List<PostmanPackSiteEntity> list;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<PostmanPackSiteEntity> getList() {
            return list;
        }

        public void setList(List<PostmanPackSiteEntity> list) {
            this.list = list;
        }
    }
}
