/*
 * Declares the lookups a reserve-cell screen needs: searching or listing nearby sites, frequently
 * used sites, the user's reserve orders, and a per-site business check. Each lookup is paired with
 * an on method for its response bean. getNearbySite takes longitude before latitude, while
 * searchNearbySite takes latitude first, so callers must match each signature.
 */
package com.obberel.kdyapp.business.site.presenter;

import com.obberel.kdyapp.business.site.http.bean.CheckBusinessBean;
import com.obberel.kdyapp.business.site.http.bean.CommonSiteCellBean;
import com.obberel.kdyapp.business.site.http.bean.NearbySiteCellBean;
import com.obberel.kdyapp.business.site.http.bean.ReserveCellBean;
import com.obberel.kdyapp.network.http.BaseResponse;

public interface ReserveCellPresenter extends BaseResponse {
    //搜索附近
    void searchNearbySite(String siteName, double lat, double lng);

    //附近点
    void getNearbySite(double lng, double lat);

    void onGetNearbySite(NearbySiteCellBean nearbySiteCellBean);

    //常用
    void getCommonSite();

    void onGetCommonSite(CommonSiteCellBean commonSiteCellBean);

    //预约
    void getReserveSite(String cursorId);

    /**
     * Receives one page of reserve orders, and the bean also carries the cursor used to ask for
     * the next page.
     */
    void onGetReserveSite(ReserveCellBean reserveCellBean);

    /**
     * bizType names the kind of business to check at the locker site, and the answer comes back
     * through onCheckSiteBusiness.
     */
    void checkSiteBusiness(String lockerSiteId, String bizType);

    void onCheckSiteBusiness(CheckBusinessBean checkBusinessBean);

}
