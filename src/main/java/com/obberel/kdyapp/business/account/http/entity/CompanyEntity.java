/*
 * Data holder for one express company: its id, its name expName, and nameCode, the initial used to
 * group companies in CompanyBean.
 */
package com.obberel.kdyapp.business.account.http.entity;

/**
 * An express company as listed in the company picker.
 */
public class CompanyEntity {
    private String id;
    private String nameCode;
    private String expName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNameCode() {
        return nameCode;
    }

    public void setNameCode(String nameCode) {
        this.nameCode = nameCode;
    }

    public String getExpName() {
        return expName;
    }

    public void setExpName(String expName) {
        this.expName = expName;
    }
}
