package com.obberel.kdyapp.business.wallet.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.business.wallet.http.entity.EnCashRecordEntity;

import java.util.List;

/**
 * Response of the withdrawal records.
 */
public class EnCashRecordListBean extends DataBean<EnCashRecordListBean.ResultData> {
    /**
     * Payload: total count as text and one page of records.
     */
    public static class ResultData {
        private String total;
        private List<EnCashRecordEntity> list;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<EnCashRecordEntity> getList() {
            return list;
        }

        public void setList(List<EnCashRecordEntity> list) {
            this.list = list;
        }
    }
}
