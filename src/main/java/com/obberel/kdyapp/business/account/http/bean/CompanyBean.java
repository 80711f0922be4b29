package com.obberel.kdyapp.business.account.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.base.ListData;
import com.obberel.kdyapp.business.account.http.entity.CompanyEntity;

import java.util.List;

/**
 * Response of the express company list; data.list holds the companies grouped by initial.
 */
public class CompanyBean extends DataBean<CompanyBean.ResultData> {
    /**
     * Payload: the company groups.
     */
    public static class ResultData extends ListData<CompanyListEntity> {
    }

    /**
     * One group: its initial (nameCode) and the companies under it.
     */
    public static class CompanyListEntity {
        private String nameCode;
        private List<CompanyEntity> companyList;

        public String getNameCode() {
            return nameCode;
        }

        public void setNameCode(String nameCode) {
            this.nameCode = nameCode;
        }

        public List<CompanyEntity> getCompanyList() {
            return companyList;
        }

        public void setCompanyList(List<CompanyEntity> companyList) {
            this.companyList = companyList;
        }
    }
}
