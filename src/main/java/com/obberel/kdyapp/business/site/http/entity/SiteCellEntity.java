/*
 * A site with its id, distance and free cells per size, plus the inherited name and address. Each
 * CellRemainEntity pairs a size type with a count held as text.
 */
package com.obberel.kdyapp.business.site.http.entity;

import java.util.List;

/**
 * A site with its free cells per size.
 */
public class SiteCellEntity extends SiteAddressEntity {
    private String siteId;
    private String distance;
    private List<CellRemainEntity> cellList;
    /**
     * A plain boolean, so it is false until set.
     */
    private boolean btnVisible;

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public List<CellRemainEntity> getCellList() {
        return cellList;
    }

    public void setCellList(List<CellRemainEntity> cellList) {
        this.cellList = cellList;
    }

    public boolean isBtnVisible() {
        return btnVisible;
    }

    public void setBtnVisible(boolean btnVisible) {
        this.btnVisible = btnVisible;
    }

    /**
     * Free cells of one size.
     */
    public static class CellRemainEntity {
        private String sizeType;
        /**
         * The count is a string, unlike cellNums in QrySiteCellBean, so comparing counts needs
         * parsing first.
         */
        private String cellNum;

        public String getSizeType() {
            return sizeType;
        }

        public void setSizeType(String sizeType) {
            this.sizeType = sizeType;
        }

        public String getCellNum() {
            return cellNum;
        }

        public void setCellNum(String cellNum) {
            this.cellNum = cellNum;
        }
    }
}
