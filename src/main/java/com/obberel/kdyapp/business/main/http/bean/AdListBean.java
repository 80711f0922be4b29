/*
 * Response wrapper for advertising data: BaseBean plus a ResultData holding an adFetch string and
 * a list of named groups. Each group carries its own AdEntity list, id, dailyOpenType and listMd5
 * string.
 */
package com.obberel.kdyapp.business.main.http.bean;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.main.http.entity.AdEntity;

import java.util.ArrayList;
import java.util.List;

public class AdListBean extends BaseBean {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    /**
     * Both inner classes are non-static, so creating one directly needs an enclosing AdListBean
     * instance.
     */
    public class ResultData {
        private String adFetch;
        /**
         * Starts as an empty list, so getList returns non-null until setList is given null.
         */
        private List<ResultDataList> list = new ArrayList<>();

        public String getAdFetch() {
            return adFetch;
        }

        public void setAdFetch(String adFetch) {
            this.adFetch = adFetch;
        }

        public List<ResultDataList> getList() {
            return list;
        }

        public void setList(List<ResultDataList> list) {
            this.list = list;
        }
    }

    public class ResultDataList {
        private String listMd5;
        /**
         * Same empty-list default as the outer list, so getList is non-null unless replaced with
         * null.
         */
        private List<AdEntity> list = new ArrayList<>();
        private String name;
        private int dailyOpenType;
        private int id;

        public String getListMd5() {
            return listMd5;
        }

        public void setListMd5(String listMd5) {
            this.listMd5 = listMd5;
        }

        public List<AdEntity> getList() {
            return list;
        }

        public void setList(List<AdEntity> list) {
            this.list = list;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDailyOpenType() {
            return dailyOpenType;
        }

        public void setDailyOpenType(int dailyOpenType) {
            this.dailyOpenType = dailyOpenType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
