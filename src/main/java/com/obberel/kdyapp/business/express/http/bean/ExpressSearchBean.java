package com.obberel.kdyapp.business.express.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.base.PageData;
import com.obberel.kdyapp.business.express.http.entity.ExpressEntity;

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
    public static class SearchResult extends PageData<ExpressEntity> {
    }
}
