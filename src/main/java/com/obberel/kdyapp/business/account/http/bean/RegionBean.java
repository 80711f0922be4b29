package com.obberel.kdyapp.business.account.http.bean;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.account.http.entity.RegionEntity;

import java.util.List;

/**
 * Response of the region tree request.
 */
public class RegionBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    /**
     * Payload: the top level regions, each with its childList.
     */
    public static class ResultData {
        private List<RegionEntity> list;

        public List<RegionEntity> getList() {
            return list;
        }

        public void setList(List<RegionEntity> list) {
            this.list = list;
        }
    }
}
