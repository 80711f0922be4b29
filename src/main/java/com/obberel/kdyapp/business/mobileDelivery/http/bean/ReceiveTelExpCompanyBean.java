/*
 * Holds a reply whose data object gives a phone type, an interface phone, a phone list, a list of
 * company entries and a description string, shaped like the sample in the class comment. The outer
 * bean holds one ResultData, which holds expCompanyList entries; nothing here runs logic.
 */
package com.obberel.kdyapp.business.mobileDelivery.http.bean;

import com.obberel.kdyapp.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class ReceiveTelExpCompanyBean extends BaseBean {

    /**
     * errMsg: "",
     * data: {
     * telType: 1,
     * interfaceTel: '',
     * telList: [
     * 10015,
     * 10016,
     * 10017
     * ],
     * expCompanyList: [
     * {
     * "expCompanyId": 1040,
     * "expCompany": "贝海"
     * },
     * {
     * "expCompanyId": 1053,
     * "expCompany": "跨越"
     * },
     * ],
     * virtualDesc: ''
     * }
     */


    private ResultData data;

    /**
     * Returns null until setData is called, since data has no initializer, unlike the lists inside
     * ResultData.
     */
    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    /**
     * ResultData is a static nested class, so it can be created without an outer bean; its element
     * type expCompanyList cannot.
     */
    public static class ResultData {
        /**
         * telType : 1
         * interfaceTel :
         * telList : [10015,10016,10017]
         * expCompanyList : [{"expCompanyId":1040,"expCompany":"贝海"},{"expCompanyId":1053,"expCompany":"跨越"},]
         * virtualDesc : String
         */

        private int telType;
        private String interfaceTel;
        /**
         * Both lists start empty, so reading them on a fresh ResultData never yields null unless a
         * setter stores null.
         */
        private List<String> telList = new ArrayList<>();
        /**
         * The field and its element type share the name expCompanyList; the accessors spell the
         * type out as ReceiveTelExpCompanyBean.expCompanyList, which names the same class.
         */
        private List<expCompanyList> expCompanyList = new ArrayList<>();
        private String virtualDesc;

        public int getTelType() {
            return telType;
        }

        public void setTelType(int telType) {
            this.telType = telType;
        }

        public String getInterfaceTel() {
            return interfaceTel;
        }

        public void setInterfaceTel(String interfaceTel) {
            this.interfaceTel = interfaceTel;
        }

        public List<String> getTelList() {
            return telList;
        }

        public void setTelList(List<String> telList) {
            this.telList = telList;
        }

        public List<ReceiveTelExpCompanyBean.expCompanyList> getExpCompanyList() {
            return expCompanyList;
        }

        public void setExpCompanyList(List<ReceiveTelExpCompanyBean.expCompanyList> expCompanyList) {
            this.expCompanyList = expCompanyList;
        }

        public String getVirtualDesc() {
            return virtualDesc;
        }

        public void setVirtualDesc(String virtualDesc) {
            this.virtualDesc = virtualDesc;
        }
    }


    /**
     * expCompanyList is an inner (non-static) class, so each entry is bound to an enclosing
     * ReceiveTelExpCompanyBean and needs one to be constructed.
     */
    public class expCompanyList {

        /**
         * expCompanyId : 1040
         * expCompany : 贝海
         */

        private String expCompanyId;
        private String expCompany;

        public String getExpCompanyId() {
            return expCompanyId;
        }

        public void setExpCompanyId(String expCompanyId) {
            this.expCompanyId = expCompanyId;
        }

        public String getExpCompany() {
            return expCompany;
        }

        public void setExpCompany(String expCompany) {
            this.expCompany = expCompany;
        }
    }
}
