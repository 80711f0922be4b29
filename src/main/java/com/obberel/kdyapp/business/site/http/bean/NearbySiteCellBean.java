package com.obberel.kdyapp.business.site.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.business.site.http.entity.SiteCellEntity;

import java.util.List;

/**
 * Response of the free cells of the nearby sites.
 */
public class NearbySiteCellBean extends DataBean<NearbySiteCellBean.ResultData> {
    /**
     * Payload: the sites.
     */
    public static class ResultData {
        private List<SiteCellEntity> list;

        public List<SiteCellEntity> getList() {
            return list;
        }

        public void setList(List<SiteCellEntity> list) {
            this.list = list;
        }
    }
}
