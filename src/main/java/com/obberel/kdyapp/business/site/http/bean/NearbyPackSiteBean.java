package com.obberel.kdyapp.business.site.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.business.site.http.entity.NearBySiteEntity;

import java.util.List;

/**
 * Response of the nearby sites that rent out cabinets.
 */
public class NearbyPackSiteBean extends DataBean<NearbyPackSiteBean.ResultData> {
    /**
     * Payload: the sites.
     */
    public static class ResultData {
        private List<NearBySiteEntity> list;

        public List<NearBySiteEntity> getList() {
            return list;
        }

        public void setList(List<NearBySiteEntity> list) {
            this.list = list;
        }
    }
}
