package com.obberel.kdyapp.business.mobileDelivery.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.base.ListData;
import com.obberel.kdyapp.business.account.http.entity.CompanyEntity;

import java.util.List;

/**
 * Response of all express companies grouped by initial (the group "常用" holds the frequent ones).
 */
public class QryAllExpCompanyBean extends DataBean<QryAllExpCompanyBean.ResultData> {
    /**
     * Payload: the company groups.
     */
    public static class ResultData extends ListData<CompanyGroup> {
    }

    /**
     * One group: its initial and companies.
     */
    public static class CompanyGroup {
        private String nameCode;
        private List<CompanyListData> companyList;

        public String getNameCode() {
            return nameCode;
        }

        public void setNameCode(String nameCode) {
            this.nameCode = nameCode;
        }

        public List<CompanyListData> getCompanyList() {
            return companyList;
        }

        public void setCompanyList(List<CompanyListData> companyList) {
            this.companyList = companyList;
        }
    }

    /**
     * One express company.
     */
    public static class CompanyListData extends CompanyEntity {
    }
}
