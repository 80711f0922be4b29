package com.obberel.kdyapp.business.express.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.business.express.http.entity.ExpressEntity;

import java.util.List;

/**
 * Response of the express search: matches by express number and by mobile number.
 */
public class ExpressSearchBean extends DataBean<ExpressSearchBean.ResultData> {
    /**
     * Payload: the two result groups.
     */
    public static class ResultData {
        private SearchResult expCodeList;
        private SearchResult mobileList;

        public SearchResult getExpCodeList() {
            return expCodeList;
        }

        public void setExpCodeList(SearchResult expCodeList) {
            this.expCodeList = expCodeList;
        }

        public SearchResult getMobileList() {
            return mobileList;
        }

        public void setMobileList(SearchResult mobileList) {
            this.mobileList = mobileList;
        }
    }

    /**
     * One result group; total is a number as text.
     */
    public static class SearchResult {
        private String total;
        private List<ExpressEntity> list;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<ExpressEntity> getList() {
            return list;
        }

        public void setList(List<ExpressEntity> list) {
            this.list = list;
        }
    }
}
