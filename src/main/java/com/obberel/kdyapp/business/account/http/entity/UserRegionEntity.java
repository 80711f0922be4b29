/*
 * Province and city shared by UserInfo and UpdateRegionBean.ResultData. Each subclass adds its own
 * third level: districtId and districtName in UserInfo, areaId and areaName in the update
 * response. Copying one into the other therefore needs that level mapped by hand.
 */
package com.obberel.kdyapp.business.account.http.entity;

/**
 * The province and city of the courier's region (the third level is named per response).
 */
public class UserRegionEntity {
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
