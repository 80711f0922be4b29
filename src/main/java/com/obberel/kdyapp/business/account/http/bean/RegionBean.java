package com.obberel.kdyapp.business.account.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.business.account.http.entity.RegionEntity;

import java.util.List;

/**
 * Response of the region tree request.
 */
public class RegionBean extends DataBean<RegionBean.ResultData> {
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
