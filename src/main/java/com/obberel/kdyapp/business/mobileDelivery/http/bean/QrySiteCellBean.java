package com.obberel.kdyapp.business.mobileDelivery.http.bean;

import com.obberel.kdyapp.base.DataBean;

import java.util.List;

/**
 * Response of the free cells of a site, per cell size.
 */
public class QrySiteCellBean extends DataBean<QrySiteCellBean.ResultData> {
    /**
     * Payload: one entry per cell size.
     */
    public static class ResultData {
        private List<ResultCellList> cellList;

        public List<ResultCellList> getCellList() {
            return cellList;
        }

        public void setCellList(List<ResultCellList> cellList) {
            this.cellList = cellList;
        }
    }

    /**
     * One cell size: its price, free count and whether the user picked it (local only).
     */
    public static class ResultCellList {
        private String sizeType;
        private String cellPrice;
        private int cellNums;
        private boolean select;

        public String getSizeType() {
            return sizeType;
        }

        public void setSizeType(String sizeType) {
            this.sizeType = sizeType;
        }

        public String getCellPrice() {
            return cellPrice;
        }

        public void setCellPrice(String cellPrice) {
            this.cellPrice = cellPrice;
        }

        public int getCellNums() {
            return cellNums;
        }

        public void setCellNums(int cellNums) {
            this.cellNums = cellNums;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
