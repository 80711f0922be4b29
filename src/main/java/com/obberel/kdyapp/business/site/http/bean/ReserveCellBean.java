/*
 * Wraps a response listing reservation orders as ReserveSiteEntity items alongside cursorId and
 * querySize, all reached through getData on a nested ResultData; the bean extends BaseBean and
 * does no checks of its own.
 */
package com.obberel.kdyapp.business.site.http.bean;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.site.http.entity.ReserveSiteEntity;

import java.util.List;

/**
 * 预定格口
 */
public class ReserveCellBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    public class ResultData{
        private String cursorId;
        private String querySize;
        /**
         * Stored and returned as the same reference with no copy, and null until set, so callers
         * must handle both null and an empty list.
         */
        private List<ReserveSiteEntity> bookOrderList;

        public String getCursorId() {
            return cursorId;
        }

        public void setCursorId(String cursorId) {
            this.cursorId = cursorId;
        }

        public String getQuerySize() {
            return querySize;
        }

        public void setQuerySize(String querySize) {
            this.querySize = querySize;
        }

        public List<ReserveSiteEntity> getBookOrderList() {
            return bookOrderList;
        }

        public void setBookOrderList(List<ReserveSiteEntity> bookOrderList) {
            this.bookOrderList = bookOrderList;
        }
    }
}
