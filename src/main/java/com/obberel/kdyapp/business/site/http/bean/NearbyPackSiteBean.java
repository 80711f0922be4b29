package com.obberel.kdyapp.business.site.http.bean;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.site.http.entity.NearBySiteEntity;

import java.util.List;

/**
 * Response of the nearby sites that rent out cabinets.
 */
public class NearbyPackSiteBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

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
