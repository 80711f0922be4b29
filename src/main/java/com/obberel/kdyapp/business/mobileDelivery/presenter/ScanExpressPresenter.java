package com.obberel.kdyapp.business.mobileDelivery.presenter;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.obberel.kdyapp.business.mobileDelivery.http.bean.QryAllExpCompanyBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QrySiteCellBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.ReceiveTelExpCompanyBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreCheckBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreExpressRes;
import com.obberel.kdyapp.network.http.BaseResponse;

import java.util.List;

/**
 * Presenter for scan-to-send: check a scanned number, store the parcel and close the door, query
 * cells and express companies. Each send method has an on method that takes the reply bean.
 */
public interface ScanExpressPresenter extends BaseResponse {
    /**
     * 扫码
     */
    void sendStoreCheck(String siteId, String occupyToken, String expressNumber, QrySiteCellBean.ResultCellList cell, String strTel, String name, String strExpCompanyId,String strExpCompany, String strTagContent, String size,String postmanId,ReceiveTelExpCompanyBean.ResultData resultData);

    /**
     * 扫码回调
     * @param bean
     */
    void onStoreCheck(StoreCheckBean bean);

    /**
     * 寄件 + 关门
     */
    void sendStoreExpress(boolean isCellExist,String siteId, String occupyToken, String expressNumber, String strTel, String name, String strExpCompanyId, String strExpCompany, String strTagContent, String postmanId, int size, int cellNo);

    /**
     * 响应寄件 + 关门
     */
    void onStoreExpress(String siteId, StoreExpressRes bean);

    /**
     * 查询电话和货号回收模式接口
     * @param tel
     */
    void sendQryReceiveTelExpCompany(String tel);

    /**
     * 查询电话和货号回收模式接口，回调
     * @param bean
     */
    void onQryReceiveTelExpCompany(ReceiveTelExpCompanyBean bean);

    /**
     * 根据电话号码返回电话号码和货号 的回收模式
     * @param tel
     * @param resultData
     * @return
     */
    int getPhoneNumCollectionMethodType(String tel, ReceiveTelExpCompanyBean.ResultData resultData);

    /**
     * 格柜查询
     */
    void sendQrySiteCell(String siteId, String postmanId);

    /**
     * 格柜查询回调
     */
    void onQrySiteCell(QrySiteCellBean bean);
    /**
     * 重设格口列表,计算格柜尺寸状态
     */
    void resetSelectCellList(List<QrySiteCellBean.ResultCellList> list);

    /**
     * 选中格口
     * @param position
     */
    int selectCell(int position, List<QrySiteCellBean.ResultCellList> list);

    /**
     * Sends the query for all express companies; onQryAllExpCompany takes the reply.
     */
    void sendQryAllExpCompany();

    /**
     * 一次性查询所有快递公司信息
     * @param bean
     */
    void onQryAllExpCompany(QryAllExpCompanyBean bean);

    /**
     * Gives one string per entry of the given express company list.
     */
    List<String> getListStrExpCompany(List<ReceiveTelExpCompanyBean.expCompanyList> expCompanyList);

    /**
     * @param str
     * @return
     */
    String[] splitStr(String str);

    /**
     * 展示弹框提示 虚拟专属手机号
     *
     * @param mActivity
     * @param resultData   getCompanyId   virtualTel		快递公司ID
     * @param editText     视图
     */
    void taoBaoDialogVirtualNum(Activity mActivity, EditText editText, ReceiveTelExpCompanyBean.ResultData resultData);

    /**
     * Sorts the full company reply into the two lists the caller passes in, hot companies and
     * initial-letter order.
     */
    void filtrateAllExpCompany(QryAllExpCompanyBean bean,List<QryAllExpCompanyBean.CompanyListData> hotCompanyList,List<QryAllExpCompanyBean.CompanyListData> initialList);

    /**
     * Keyword filter over the full company reply; companysList is the caller's list for the
     * matches.
     */
    void filtrateKeywordAllExpCompany(String keyword, QryAllExpCompanyBean bean, List<QryAllExpCompanyBean.CompanyListData> companysList);

    /**
     * Sets the company choices from the list returned with the phone number query.
     */
    void setExpCompany(List<ReceiveTelExpCompanyBean.expCompanyList> expCompanyList);
    /**
     * 复制取件码
     */
    void copyExpressNumber(Context mContext,String tagContent);

    /**
     * 号码脱敏
     * @param str
     */
    String filtrationPrivacyTel(String str);

}
