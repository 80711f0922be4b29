/*
 * Response payload for a site's rent options: a list of rent periods with their prices and a list
 * of cabinet columns. Each entry is a plain holder read and written through getters and setters,
 * with every value kept as text.
 */
package com.obberel.kdyapp.business.site.http.bean;

import com.obberel.kdyapp.base.DataBean;

import java.util.List;

/**
 * Response of the rent options of a site: rent periods and cabinet columns.
 */
public class PackSiteDetailBean extends DataBean<PackSiteDetailBean.ResultData> {
    /**
     * Payload: the rent periods and the cabinet columns.
     */
    public static class ResultData {
        /**
         * Each entry pairs a period with its price; the two lists are independent of each other.
         */
        private List<PackMonth> packDayList;
        private List<CellGroup> columnList;

        public List<PackMonth> getPackDayList() {
            return packDayList;
        }

        public void setPackDayList(List<PackMonth> packDayList) {
            this.packDayList = packDayList;
        }

        public List<CellGroup> getColumnList() {
            return columnList;
        }

        public void setColumnList(List<CellGroup> columnList) {
            this.columnList = columnList;
        }
    }

    /**
     * A cabinet column: its name and code.
     */
    public static class CellGroup {
        /**
         * cname is the column name and code is the column code; both are strings.
         */
        private String cname;
        private String code;

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    /**
     * A rent period and its price.
     */
    public static class PackMonth {
        /**
         * Both period and price are strings, so any arithmetic on them needs parsing first.
         */
        private String packMonth;
        private String packPrice;

        public String getPackMonth() {
            return packMonth;
        }

        public void setPackMonth(String packMonth) {
            this.packMonth = packMonth;
        }

        public String getPackPrice() {
            return packPrice;
        }

        public void setPackPrice(String packPrice) {
            this.packPrice = packPrice;
        }
    }
}
