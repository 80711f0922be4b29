package com.obberel.kdyapp.business.wallet.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.business.wallet.http.entity.CouponEntity;

import java.util.List;

/**
 * Response of the coupon list.
 */
public class CouponListBean extends DataBean<CouponListBean.ResultData> {
    /**
     * Payload: total count as text and one page of coupons.
     */
    public static class ResultData {
        private String total;
        private List<CouponEntity> list;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<CouponEntity> getList() {
            return list;
        }

        public void setList(List<CouponEntity> list) {
            this.list = list;
        }
    }
}
