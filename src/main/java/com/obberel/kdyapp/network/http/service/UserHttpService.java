/*
 * Declares Retrofit endpoints for accounts and courier work. They cover verification codes,
 * captcha, login and logout, access tokens, staff registration and verification, regions and
 * express companies, user info and menus, express monitor queries and pickups, terminal scan
 * login, stored and stranded express, and site occupancy checks. Most methods POST a caller-built
 * RequestBody to a path under /api/kdy and return an RxJava 2 Observable of a response bean, with
 * BaseBean used for calls that carry no specific data.
 */
package com.obberel.kdyapp.network.http.service;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.account.http.bean.CompanyBean;
import com.obberel.kdyapp.business.account.http.bean.ImageCheckCodeBean;
import com.obberel.kdyapp.business.account.http.bean.LoginBean;
import com.obberel.kdyapp.business.account.http.bean.MenuBean;
import com.obberel.kdyapp.business.account.http.bean.ModifyCompanyBean;
import com.obberel.kdyapp.business.account.http.bean.RegionBean;
import com.obberel.kdyapp.business.account.http.bean.StaffVerifyBean;
import com.obberel.kdyapp.business.account.http.bean.UpdateRegionBean;
import com.obberel.kdyapp.business.account.http.bean.VerifyFieldBean;
import com.obberel.kdyapp.business.account.http.bean.XbxSubmitStaffVerifyInfoBean;
import com.obberel.kdyapp.business.express.http.bean.QryExpressMonitorBean;
import com.obberel.kdyapp.business.express.http.bean.RequestExpressMonitorBean;
import com.obberel.kdyapp.business.express.http.bean.RequestExpressMonitorCheckBean;
import com.obberel.kdyapp.business.main.http.bean.ScanCodeLoginBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.CheckSiteOccupyBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QryAllExpCompanyBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QryStrandedExpressListBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreExpressRenewBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.TakeExpressOpenCellBean;
import com.obberel.kdyapp.network.bean.AccessTokenBean;
import com.obberel.kdyapp.network.bean.UserBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UserHttpService {

    /**
     * 发送验证码
     */
    @POST("/api/kdy/user/sendVerifyCode")
    Observable<BaseBean> sendVerifyCode(@Body RequestBody content,
                                        @Header("verCodeId") String verCodeId,
                                        @Header("verCode") String verCode);

    /**
     * 校验验证码
     */
    @POST("/api/kdy/user/checkVerifyCode")
    Observable<BaseBean> checkVerifyCode(@Body RequestBody content);

    /**
     * 登录
     */
    @POST("/api/kdy/login")
    Observable<LoginBean> login(@Body RequestBody content);

    /**
     * 获取图形验证码
     */
    @POST("/api/kdy/captcha")
    Observable<ImageCheckCodeBean> getImgCheckCode(@Body RequestBody content);

    /**
     * 注销登出
     *
     */
    @HTTP(method = "DELETE",path = "/api/kdy/logout",hasBody = true)
    Observable<BaseBean> logout(@Body RequestBody content);

    /**
     * 账号申请与认证 校验字段接口
     */
    @POST("/api/kdy/user/staffVerifyFields")
    Observable<VerifyFieldBean> staffVerifyFields(@Body RequestBody content);

    /**
     * 申请用户角色
     */
    @POST("/api/kdy/user/register")
    Observable<BaseBean> register(@Body RequestBody content);

    /**
     * 获取access_token
     */
    @POST("/api/kdy/getAccessToken")
    Call<AccessTokenBean> getAccessToken(@Body RequestBody content);

    /**
     * 获取所有的快递公司信息
     */
    @POST("/api/kdy/user/getAllExpCompany")
    Observable<CompanyBean> getAllExpCompany();

    /**
     * 更新用户所在区域
     */
    @POST("/api/kdy/user/updateRegion")
    Observable<UpdateRegionBean> sendUpdateRegion(@Body RequestBody content);

    /**
     * 获取所有区域
     */
    @POST("/api/kdy/user/getAllRegion")
    Observable<RegionBean> getAllRegion();

    /**
     * 修改快递公司
     */
    @POST("/api/kdy/user/modifyExpCompany")
    Observable<ModifyCompanyBean> modifyExpCompany(@Body RequestBody content);

    /**
     * 提交账号申请与认证信息
     * */
    @POST("/api/kdy/user/submitStaffVerifyInfo")
    Observable<StaffVerifyBean> submitStaffVerifyInfo(@Body RequestBody content);

    /**
     * 小邦星账号申请认证
     * */
    @POST("/api/kdy/user/XbxSubmitStaffVerifyInfo")
    Observable<XbxSubmitStaffVerifyInfoBean> sendXbxSubmitStaffVerifyInfo(@Body RequestBody content);

    /**
     * 快递员资料审核
     * */
    @POST("/api/kdy/user/postmanAudit")
    Observable<BaseBean> postmanAudit(@Body RequestBody content);

    /**
     * 修改密码
     *
     * */
    @POST("/api/kdy/user/updatePassword")
    Observable<BaseBean> updatePassword(@Body RequestBody content);
    /**
     * 查看用户信息
     *
     * */
    @POST("/api/kdy/user/queryUserInfo")
    Observable<UserBean> queryUserInfo();

    /**
     * 请求菜单
     * */

    @GET("/api/kdy/menus")
    Observable<MenuBean> getMenus();

    /**
    * 快递抢单接单请求包裹信息
     *
    * */
    @POST("/api/kdy/express/qryExpressMonitor")
    Observable<QryExpressMonitorBean> sendQryExpressMonitor(@Body RequestBody content);

    /**
     * 请求抢单校验是否可抢单
     * */
    @POST("/api/kdy/express/requestExpressMonitorCheck")
    Observable<RequestExpressMonitorCheckBean> sendRequestExpressMonitorCheck(@Body RequestBody content);

    /**
     * 请求一次抢单包裹
     * */
    @POST("/api/kdy/express/requestExpressMonitor")
    Observable<RequestExpressMonitorBean> sendRequestExpressMonitor(@Body RequestBody content);


    /**
     * 快递抢单取件--投递点
     * */
    @POST("/api/kdy/express/takeExpressOpenCell")
    Observable<TakeExpressOpenCellBean> sendTakeExpressOpenCell(@Body RequestBody content);
    /**
     *  登录客户二维码扫码--投递点
     * */
    @POST("/api/kdy/user/terminalScanLogin")
    Observable<ScanCodeLoginBean> scanCodeLoginTerminal(@Body RequestBody content);

    /**
     *  小邦星二维码扫码登录
     * */
    @POST("/api/kdy/user/XbxTerminalScanLogin")
    Observable<ScanCodeLoginBean> sendXbxTerminalScanLogin(@Body RequestBody content);

    /**
     * 预约存件
     * */
    @POST("/api/kdy/express/storeExpressRenew")
    Observable<StoreExpressRenewBean> sendStoreExpressRenew(@Body RequestBody content);

    /**
     * 查询无主件列表
     *
     * */
    @POST("/api/kdy/express/qryStrandedExpressList")
    Observable<QryStrandedExpressListBean> sendQryStrandedExpressList(@Body RequestBody content);

    /**
     *
     * 快递员扫码服务评价
     *
     * */
    @POST("/api/kdy/express/monitorEvaluateService")
    Observable<BaseBean> sendMonitorEvaluateService(@Body RequestBody content);

    /**
     *
     * 所有快递公司
     *
     * */
    @POST("/api/kdy/user/qryAllExpCompany")
            Observable<QryAllExpCompanyBean> sendQryAllExpCompany();

    /**
     *
     * 柜机是否可用
     *
     * */
    @POST("/api/kdy/site/checkSiteOccupy")
    Observable<CheckSiteOccupyBean> sendCheckSiteOccupy(@Body RequestBody content);

}
