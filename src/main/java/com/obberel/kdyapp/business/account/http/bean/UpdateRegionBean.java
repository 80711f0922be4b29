package com.obberel.kdyapp.business.account.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.business.account.http.entity.UserRegionEntity;

/**
 * Response of changing the user region: the region parts now stored for the user.
 */
public class UpdateRegionBean extends DataBean<UpdateRegionBean.ResultData> {
    /**
     * Payload: province, city and area (district) ids and names.
     */
    public static class ResultData extends UserRegionEntity {
        private String areaId;
        private String areaName;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }
}
