/*
 * Wraps a site's reservable-cell options by extending BaseBean and adding a ResultData with
 * siteId, maxCellNum, a list of CellTypeData and a list of SitePriceData. Each CellTypeData
 * describes one cell size with its count, description and a cellPriceKey. Each SitePriceData row
 * gives a durationValue, a price string per size and a priceUnit. The two lists sit side by side
 * with no link made between them here; these classes only store and return Strings and list
 * references.
 */
package com.obberel.kdyapp.business.site.http.bean;

import com.obberel.kdyapp.base.BaseBean;

import java.util.List;

public class ReserveCellItemBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, like CellTypeData and SitePriceData, so each instance belongs to
     * an enclosing ReserveCellItemBean, and building one outside this class takes outer.new
     * ResultData().
     */
    public class ResultData{
        private String siteId;
        /**
         * Held as a String, so comparing it with a requested count needs parsing by the caller,
         * and nothing here checks it against the cellNum values in cellTypeList.
         */
        private String maxCellNum;
        private List<CellTypeData> cellTypeList;
        private List<SitePriceData> bookSitePriceList;

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public String getMaxCellNum() {
            return maxCellNum;
        }

        public void setMaxCellNum(String maxCellNum) {
            this.maxCellNum = maxCellNum;
        }

        public List<CellTypeData> getCellTypeList() {
            return cellTypeList;
        }

        public void setCellTypeList(List<CellTypeData> cellTypeList) {
            this.cellTypeList = cellTypeList;
        }

        public List<SitePriceData> getBookSitePriceList() {
            return bookSitePriceList;
        }

        public void setBookSitePriceList(List<SitePriceData> bookSitePriceList) {
            this.bookSitePriceList = bookSitePriceList;
        }
    }

    public class CellTypeData{
        private String cellType;      // 格口大小
        /**
         * Only a String is stored, and this class does no lookup with it, so any mapping from this
         * key to miniCellPrices, smallCellPrices and the other price fields is done by whoever
         * reads both lists.
         */
        private String cellPriceKey;  // 格口价格字段名
        private String cellNum;       // 格口数量
        private String cellDesc;      // 格口描述

        public String getCellType() {
            return cellType;
        }

        public void setCellType(String cellType) {
            this.cellType = cellType;
        }

        public String getCellPriceKey() {
            return cellPriceKey;
        }

        public void setCellPriceKey(String cellPriceKey) {
            this.cellPriceKey = cellPriceKey;
        }

        public String getCellNum() {
            return cellNum;
        }

        public void setCellNum(String cellNum) {
            this.cellNum = cellNum;
        }

        public String getCellDesc() {
            return cellDesc;
        }

        public void setCellDesc(String cellDesc) {
            this.cellDesc = cellDesc;
        }
    }

    public class SitePriceData{
        private String bookPriceId;
        /**
         * Each row carries bookPriceId and this durationValue. The four size prices and priceUnit
         * are Strings, so a total over several cells means parsing each value first.
         */
        private String durationValue;
        private String miniCellPrices;     // 迷你格口
        private String smallCellPrices;    // 小格口
        private String mediumCellPrices;   // 中格口
        private String bigCellPrices;      // 大格口
        private String priceUnit;          // 计费单位

        public String getBookPriceId() {
            return bookPriceId;
        }

        public void setBookPriceId(String bookPriceId) {
            this.bookPriceId = bookPriceId;
        }

        public String getDurationValue() {
            return durationValue;
        }

        public void setDurationValue(String durationValue) {
            this.durationValue = durationValue;
        }

        public String getMiniCellPrices() {
            return miniCellPrices;
        }

        public void setMiniCellPrices(String miniCellPrices) {
            this.miniCellPrices = miniCellPrices;
        }

        public String getSmallCellPrices() {
            return smallCellPrices;
        }

        public void setSmallCellPrices(String smallCellPrices) {
            this.smallCellPrices = smallCellPrices;
        }

        public String getMediumCellPrices() {
            return mediumCellPrices;
        }

        public void setMediumCellPrices(String mediumCellPrices) {
            this.mediumCellPrices = mediumCellPrices;
        }

        public String getBigCellPrices() {
            return bigCellPrices;
        }

        public void setBigCellPrices(String bigCellPrices) {
            this.bigCellPrices = bigCellPrices;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }
    }
}
