/*
 * Models the response listing bound withdrawal accounts: DataBean wraps ResultData, which holds
 * only a list of RelAccountEntity.
 */
package com.obberel.kdyapp.business.wallet.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.business.wallet.http.entity.RelAccountEntity;

import java.util.List;

/**
 * Response of the accounts bound for withdrawal.
 */
public class RelAccountListBean extends DataBean<RelAccountListBean.ResultData> {
    /**
     * Payload: the bound accounts.
     */
    public static class ResultData {
        /**
         * No default is given, so the list stays null until set; callers must handle null as well
         * as an empty list.
         */
        private List<RelAccountEntity> relList;

        public List<RelAccountEntity> getRelList() {
            return relList;
        }

        public void setRelList(List<RelAccountEntity> relList) {
            this.relList = relList;
        }
    }
}
