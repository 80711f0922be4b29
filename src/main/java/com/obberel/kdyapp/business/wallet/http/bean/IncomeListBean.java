/*
 * Models the income list response as a data payload with total, income money, a list of
 * OrderTypeEntity and a list of per-date groups. Each group holds a date, a weekday and its
 * IncomeEntity rows. MyIncomeAdapter takes a flat IncomeEntity list, so these groups must be
 * flattened before they can be shown there.
 */
package com.obberel.kdyapp.business.wallet.http.bean;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.wallet.http.entity.IncomeEntity;
import com.obberel.kdyapp.business.wallet.http.entity.OrderTypeEntity;

import java.util.List;

public class IncomeListBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    public class ResultData{
        /**
         * total and incomeMoney are kept as strings, not as parsed numbers.
         */
        private String total;
        private String incomeMoney;
        private List<OrderTypeEntity> orderTypeList;
        private List<ResultIncome> list;

        public List<OrderTypeEntity> getOrderTypeList() {
            return orderTypeList;
        }

        public void setOrderTypeList(List<OrderTypeEntity> orderTypeList) {
            this.orderTypeList = orderTypeList;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getIncomeMoney() {
            return incomeMoney;
        }

        public void setIncomeMoney(String incomeMoney) {
            this.incomeMoney = incomeMoney;
        }

        public List<ResultIncome> getList() {
            return list;
        }

        public void setList(List<ResultIncome> list) {
            this.list = list;
        }
    }

    /**
     * ResultIncome is an inner class of IncomeListBean itself, not of ResultData, so creating one
     * in code needs only an IncomeListBean instance.
     */
    public class ResultIncome{
        private String date;
        private String week;
        private List<IncomeEntity> detailList;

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

        public List<IncomeEntity> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<IncomeEntity> detailList) {
            this.detailList = detailList;
        }
    }
}
