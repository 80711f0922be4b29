package com.obberel.kdyapp.business.site.http.bean;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.site.http.entity.SiteCellEntity;

import java.util.List;

/**
 * Response of the free cells of the frequently used sites.
 */
public class CommonSiteCellBean extends BaseBean {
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
        private List<SiteCellEntity> list;

        public List<SiteCellEntity> getList() {
            return list;
        }

        public void setList(List<SiteCellEntity> list) {
            this.list = list;
        }
    }
}
