/*
 * Models the bill list response. DataBean wraps ResultData, which extends PageData over ResultBill
 * day groups and adds the money spent and the order types offered as filters. Each ResultBill
 * holds one day's date, week label and BillEntity list. Only getters and setters are present.
 */
package com.obberel.kdyapp.business.wallet.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.base.PageData;
import com.obberel.kdyapp.business.wallet.http.entity.BillEntity;
import com.obberel.kdyapp.business.wallet.http.entity.OrderTypeEntity;

import java.util.List;

/**
 * Response of the bill list, grouped by day.
 */
public class BillListBean extends DataBean<BillListBean.ResultData> {
    /**
     * Payload: total count, money spent, the order types to filter by and the day groups.
     */
    public static class ResultData extends PageData<ResultBill> {
        /**
         * Kept as text exactly as set; nothing here parses it or checks it against the bills.
         */
        private String consumeMoney;
        /**
         * Not given a default, so it stays null until set; code that loops over it must handle
         * null.
         */
        private List<OrderTypeEntity> orderTypeList;

        public String getConsumeMoney() {
            return consumeMoney;
        }

        public void setConsumeMoney(String consumeMoney) {
            this.consumeMoney = consumeMoney;
        }

        public List<OrderTypeEntity> getOrderTypeList() {
            return orderTypeList;
        }

        public void setOrderTypeList(List<OrderTypeEntity> orderTypeList) {
            this.orderTypeList = orderTypeList;
        }
    }

    /**
     * One day: its date, week label and bills.
     */
    public static class ResultBill {
        /**
         * date and week describe the whole group, so every bill in detailList belongs to this one
         * day.
         */
        private String date;
        private String week;
        /**
         * Also has no default and stays null until set; a day group may reach callers without a
         * list.
         */
        private List<BillEntity> detailList;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public List<BillEntity> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<BillEntity> detailList) {
            this.detailList = detailList;
        }
    }
}
