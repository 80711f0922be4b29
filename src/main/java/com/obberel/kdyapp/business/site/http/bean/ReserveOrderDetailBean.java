/*
 * Wraps a cell-reservation order detail by extending BaseBean and adding a ResultData with order,
 * site, time, cost and payment fields plus three nested parts. bookCellList lists requested cells
 * as ReserveCellData, and sucCellList lists individual cells as ReserveCellDetailData with their
 * refund fields. failDetail holds one ReserveCellFailedData with failure text and refund info.
 * Each nested class is a non-static inner class that only stores and returns Strings, lists and
 * nested objects, and no field here is validated or derived from another.
 */
package com.obberel.kdyapp.business.site.http.bean;

import com.obberel.kdyapp.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ReserveOrderDetailBean extends BaseBean {
    /**
     * Null until setData is called; getData then returns the same ResultData, so edits through it
     * change this bean.
     */
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    public class ResultData{
        private String orderId;
        /**
         * A plain String that this class does not tie to whether sucCellList or failDetail is
         * filled, so readers must check each part for null themselves.
         */
        private String orderDetailStatus;
        private String bookOrderTime;
        private String address;
        private String detailAddress;
        private String siteName;
        /**
         * Independent of payAmount: this class neither sums bookCellList prices into costTotal nor
         * compares it with payAmount, so any such check needs the caller to parse both.
         */
        private String costTotal;
        /**
         * Stored as given, with no parsing or ordering check, so an endTime earlier than
         * effectTime would pass through unchanged.
         */
        private String effectTime;
        private String endTime;
        private String payType;
        private String payAmount;
        /**
         * All three nested parts default to null, and each getter returns the stored reference
         * itself, so adding to a returned list changes this bean.
         */
        private List<ReserveCellData> bookCellList;
        private List<ReserveCellDetailData> sucCellList;
        private ReserveCellFailedData failDetail;
        /**
         * ResultData keeps its own sucInfo and sucCellList fields, so values set on a
         * ReserveCellOkData instance are not seen here unless copied across.
         */
        private String sucInfo;

        public String getOrderDetailStatus() {
            return orderDetailStatus;
        }

        public void setOrderDetailStatus(String orderDetailStatus) {
            this.orderDetailStatus = orderDetailStatus;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getBookOrderTime() {
            return bookOrderTime;
        }

        public void setBookOrderTime(String bookOrderTime) {
            this.bookOrderTime = bookOrderTime;
        }

        public List<ReserveCellData> getBookCellList() {
            return bookCellList;
        }

        public void setBookCellList(List<ReserveCellData> bookCellList) {
            this.bookCellList = bookCellList;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCostTotal() {
            return costTotal;
        }

        public void setCostTotal(String costTotal) {
            this.costTotal = costTotal;
        }

        public String getEffectTime() {
            return effectTime;
        }

        public void setEffectTime(String effectTime) {
            this.effectTime = effectTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public List<ReserveCellDetailData> getSucCellList() {
            return sucCellList;
        }

        public void setSucCellList(List<ReserveCellDetailData> sucCellList) {
            this.sucCellList = sucCellList;
        }

        public ReserveCellFailedData getFailDetail() {
            return failDetail;
        }

        public void setFailDetail(ReserveCellFailedData failDetail) {
            this.failDetail = failDetail;
        }

        public String getSucInfo() {
            return sucInfo;
        }

        public void setSucInfo(String sucInfo) {
            this.sucInfo = sucInfo;
        }
    }

    /**
     * One requested line of the order with Strings only. If cellPrice is per cell, a line with
     * cellNum "3" and cellPrice "2.00" comes to 6.00 only after both are parsed.
     */
    public class ReserveCellData{
        private String cellType;
        private String cellNum;
        private String cellPrice;

        public String getCellType() {
            return cellType;
        }

        public void setCellType(String cellType) {
            this.cellType = cellType;
        }

        public String getCellNum() {
            return cellNum;
        }

        public void setCellNum(String cellNum) {
            this.cellNum = cellNum;
        }

        public String getCellPrice() {
            return cellPrice;
        }

        public void setCellPrice(String cellPrice) {
            this.cellPrice = cellPrice;
        }

        /**
         * Declared below the accessors, but field order has no effect in Java, so cellDesc behaves
         * like the other fields and is null until set.
         */
        private String cellDesc;

        public String getCellDesc() {
            return cellDesc;
        }

        public void setCellDesc(String cellDesc) {
            this.cellDesc = cellDesc;
        }
    }

    /**
     * Holds the same sucInfo and sucCellList pair that ResultData has as its own fields; an
     * instance is a separate object, so copying between the two is left to the caller.
     */
    public class ReserveCellOkData{
        private String sucInfo;
        private List<ReserveCellDetailData> sucCellList;

        public String getSucInfo() {
            return sucInfo;
        }

        public void setSucInfo(String sucInfo) {
            this.sucInfo = sucInfo;
        }

        public List<ReserveCellDetailData> getSucCellList() {
            return sucCellList;
        }

        public void setSucCellList(List<ReserveCellDetailData> sucCellList) {
            this.sucCellList = sucCellList;
        }
    }

    /**
     * Describes one reserved cell by cellOrderId and cellCode, with cellStatus and three refund
     * fields. refundAllow, refundButtonContent and refundButtonState are set independently, so
     * nothing here keeps the button text or state consistent with whether a refund is allowed.
     */
    public class ReserveCellDetailData implements Serializable {
        private String cellOrderId;
        private String cellCode;
        private String cellType;
        private String cellStatus;
        private String refundAllow;
        private String refundButtonContent;
        private String refundButtonState;

        public String getCellOrderId() {
            return cellOrderId;
        }

        public void setCellOrderId(String cellOrderId) {
            this.cellOrderId = cellOrderId;
        }

        public String getCellCode() {
            return cellCode;
        }

        public void setCellCode(String cellCode) {
            this.cellCode = cellCode;
        }

        public String getCellType() {
            return cellType;
        }

        public void setCellType(String cellType) {
            this.cellType = cellType;
        }

        public String getCellStatus() {
            return cellStatus;
        }

        public void setCellStatus(String cellStatus) {
            this.cellStatus = cellStatus;
        }

        public String getRefundAllow() {
            return refundAllow;
        }

        public void setRefundAllow(String refundAllow) {
            this.refundAllow = refundAllow;
        }

        public String getRefundButtonContent() {
            return refundButtonContent;
        }

        public void setRefundButtonContent(String refundButtonContent) {
            this.refundButtonContent = refundButtonContent;
        }

        public String getRefundButtonState() {
            return refundButtonState;
        }

        public void setRefundButtonState(String refundButtonState) {
            this.refundButtonState = refundButtonState;
        }
    }

    /**
     * Failure side of the order, with failInfo text plus refundWay, refundAmount and refundStatus
     * as Strings. ResultData holds it as a single object rather than a list.
     */
    public class ReserveCellFailedData {
        private String failInfo;
        private String refundWay;
        /**
         * Held as a String, and nothing compares it with payAmount or costTotal on ResultData, so
         * any check against the amount paid needs the caller to parse both.
         */
        private String refundAmount;
        private String refundStatus;

        public String getFailInfo() {
            return failInfo;
        }

        public void setFailInfo(String failInfo) {
            this.failInfo = failInfo;
        }

        public String getRefundWay() {
            return refundWay;
        }

        public void setRefundWay(String refundWay) {
            this.refundWay = refundWay;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(String refundStatus) {
            this.refundStatus = refundStatus;
        }
    }
}
