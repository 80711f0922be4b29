/*
 * Recursive node of the region tree carried by RegionBean. Each entry may hold the next level in
 * childList, and category gives the level as text. Walking the tree means recursing through
 * childList and checking it for null at every level.
 */
package com.obberel.kdyapp.business.account.http.entity;

import java.util.List;

/**
 * A region (province, city or district) with its child regions.
 */
public class RegionEntity {
    private String regionId;
    private String name;
    private String category;
    /**
     * Children are the same type as the parent, so the depth of the tree is set by the data, not
     * by the class.
     */
    private List<RegionEntity> childList;

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<RegionEntity> getChildList() {
        return childList;
    }

    public void setChildList(List<RegionEntity> childList) {
        this.childList = childList;
    }
}
