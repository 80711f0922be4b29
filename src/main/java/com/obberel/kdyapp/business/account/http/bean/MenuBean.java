/*
 * Response bean for a menu request. Its data holds two parts: an authentication list with one
 * Authority entry per feature, and force-update version strings for iOS and Android. Every nested
 * class is a non-static inner class, so an instance can only be created through an enclosing
 * MenuBean instance.
 */
package com.obberel.kdyapp.business.account.http.bean;

import com.obberel.kdyapp.base.BaseBean;

import java.util.List;

public class MenuBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }
    public void setData(ResultData data) {
        this.data = data;
    }

    public class ResultData{
        private AuthorityList authentication;
        private ForceUpdate forceUpdate;
        /**
         * The getter and setter are named ForceUpdateData, while the field they read and write is
         * named forceUpdate.
         */
        public ForceUpdate getForceUpdateData() {
            return forceUpdate;
        }
        public void setForceUpdateData(ForceUpdate forceUpdate) {
            this.forceUpdate = forceUpdate;
        }
        public AuthorityList getAuthentication() {
            return authentication;
        }

        public void setAuthentication(AuthorityList authentication) {
            this.authentication = authentication;
        }
    }

    public class ForceUpdate{
        private String iosVersion;
        private String androidVersion;

        /**
         * The accessors use VerCode names but read and write the iosVersion and androidVersion
         * fields; the versions are kept as strings, not numbers.
         */
        public void setIosVerCode(String iosVerCode) {
            this.iosVersion= iosVerCode;
        }
        public void setAndroidVerCode(String androidVerCode) {
            this.androidVersion = androidVerCode;
        }

        public String getAndroidVerCode(){
            return androidVersion;
        }

        public String getIosVerCode() {
            return iosVersion;
        }
    }

    public class AuthorityList {

        /**
         * Holds one Authority for certVerify and one for postmanAudit; each stays null until it is
         * set.
         */
        private Authority certVerify;
        private Authority postmanAudit;

        public Authority getCertVerify() {
            return certVerify;
        }

        public void setCertVerify(Authority certVerify) {
            this.certVerify = certVerify;
        }

        public Authority getPostmanAudit() {
            return postmanAudit;
        }

        public void setPostmanAudit(Authority postmanAudit) {
            this.postmanAudit = postmanAudit;
        }
    }

    public class Authority {

        /**
         * enable is an int rather than a boolean. Until they are set, enable is 0 and pages is
         * null, so callers reading pages must allow for null.
         */
        private int enable;
        private List<String> pages;
        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public List<String> getPages() {
            return pages;
        }

        public void setPages(List<String> pages) {
            this.pages = pages;
        }
    }
}
