/*
 * Declares the Retrofit endpoints under /api/kdy/site. They cover site intents, common, nearby and
 * name-based site and cell queries, book orders and their refund, list and detail, pack sites, and
 * kdy pack orders with their lists and details. Retrofit generates the implementation and maps
 * each response into the declared bean type through the converter configured on the Retrofit
 * instance.
 */
package com.obberel.kdyapp.network.http.service;

import com.obberel.kdyapp.business.mobileDelivery.http.bean.QrySiteCellBean;
import com.obberel.kdyapp.business.site.http.bean.CheckBusinessBean;
import com.obberel.kdyapp.business.site.http.bean.CommonSiteCellBean;
import com.obberel.kdyapp.business.site.http.bean.NearbyPackSiteBean;
import com.obberel.kdyapp.business.site.http.bean.NearbySiteCellBean;
import com.obberel.kdyapp.business.site.http.bean.PackOrderBean;
import com.obberel.kdyapp.business.site.http.bean.PackSiteDetailBean;
import com.obberel.kdyapp.business.site.http.bean.PostmanPackDetailBean;
import com.obberel.kdyapp.business.site.http.bean.PostmanPackSiteBean;
import com.obberel.kdyapp.business.site.http.bean.RefundOrderBean;
import com.obberel.kdyapp.business.site.http.bean.ReserveCellBean;
import com.obberel.kdyapp.business.site.http.bean.ReserveCellItemBean;
import com.obberel.kdyapp.business.site.http.bean.ReserveCreateOrderBean;
import com.obberel.kdyapp.business.site.http.bean.ReserveOrderDetailBean;
import com.obberel.kdyapp.business.site.http.bean.SiteIntendBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every method is a POST whose only argument is a RequestBody built by the caller and sent as the
 * request body; the interface adds no headers or query parameters. Paths start with a slash, so
 * Retrofit resolves them from the host root of the base URL and drops any path segment the base
 * URL carries. Each call returns an RxJava 2 Observable; with Retrofit's RxJava call adapter the
 * request goes out when the Observable is subscribed, not when the method is called. Some response
 * types are shared: NearbySiteCellBean for nearby and name-based site queries, NearbyPackSiteBean
 * for both pack-site searches, and PackOrderBean for creating and renewing a pack order.
 */
public interface SiteHttpService {

    /**
     * 申请入驻
     * */
    @POST("/api/kdy/site/addSiteIntend")
    Observable<SiteIntendBean> addSiteIntend(@Body RequestBody content);

    /**
     * 查询用户当前的常用投递站点
     * */
    @POST("/api/kdy/site/qryCommonSite")
    Observable<CommonSiteCellBean> queryCommonSite(@Body RequestBody content);

    /**
     * 查询周边的投递站点
     * */
    @POST("/api/kdy/site/qryNearbySite")
    Observable<NearbySiteCellBean> queryNearbySite(@Body RequestBody content);

    /**
     * 用户获取站点配置预约柜信息视图
     * */
    @POST("/api/kdy/site/qryCreateBookOrderView")
    Observable<ReserveCellItemBean> queryCreateBookOrderView(@Body RequestBody content);

    /**
     * 用户预约站点投递柜
     * */
    @POST("/api/kdy/site/createBookOrder")
    Observable<ReserveCreateOrderBean> createBookOrder(@Body RequestBody content);

    /**
     * 用户退预约
     * */
    @POST("/api/kdy/site/refundBookOrder")
    Observable<RefundOrderBean> refundReserveOrder(@Body RequestBody content);

    /**
     * 用户预约订单列表
     * */
    @POST("/api/kdy/site/qryBookOrderList")
    Observable<ReserveCellBean> queryBookOrderList(@Body RequestBody content);

    /**
     * 用户预约订单详情
     * */
    @POST("/api/kdy/site/qryBookOrderDetail")
    Observable<ReserveOrderDetailBean> queryBookOrderDetail(@Body RequestBody content);

    /**
     * 用户预约判断站点是否可预约
     * */
    @POST("/api/kdy/site/canBizSite")
    Observable<CheckBusinessBean> canBizSite(@Body RequestBody content);

    /**
     * 投递点查询哪个快递点有空闲格口
     * */
    @POST("/api/kdy/site/qrySiteCell")
    Observable<QrySiteCellBean> qrySiteCell(@Body RequestBody content);

    /**
     * 获取周边的捎件收件员
     * */
    @POST("/api/kdy/site/qryNearbyPackSite")
    Observable<NearbyPackSiteBean> queryNearbyPackSite(@Body RequestBody content);

    /**
     * 获取捎件收件员详细信息
     * */
    @POST("/api/kdy/site/qryPackSiteDetail")
    Observable<PackSiteDetailBean> queryPackSiteDetail(@Body RequestBody content);

    /**
     * 按名称查询周边的捎件收件员
     * */
    @POST("/api/kdy/site/qryPackSiteByName")
    Observable<NearbyPackSiteBean> queryPackSiteByName(@Body RequestBody content);

    /**
     * 按名称查询投递站点
     * */
    @POST("/api/kdy/site/qrySiteCellByName")
    Observable<NearbySiteCellBean> querySiteCellByName(@Body RequestBody content);

    /**
     * 捎件下单
     * */
    @POST("/api/kdy/site/createKdyPackOrder")
    Observable<PackOrderBean> createKdyPackOrder(@Body RequestBody content);

    /**
     * 捎件续费
     * */
    @POST("/api/kdy/site/renewKdyPackOrder")
    Observable<PackOrderBean> renewKdyPackOrder(@Body RequestBody content);

    /**
     * 我的捎件列表
     * */
    @POST("/api/kdy/site/qryPostmanPackList")
    Observable<PostmanPackSiteBean> queryPostmanPackList(@Body RequestBody content);

    /**
     * 我的捎件详情
     * */
    @POST("/api/kdy/site/qryPostmanPackDetail")
    Observable<PostmanPackDetailBean> queryPostmanPackDetail(@Body RequestBody content);
}
