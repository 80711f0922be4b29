/*
 * Declares the presenter contract for the screen where a courier scans a parcel into a cabinet
 * cell. Each send method starts a request and its on method takes the reply bean. The rest are
 * local helpers for picking cells, building and filtering express company lists, showing a
 * virtual-number dialog, copying a code and masking a phone number. Extending BaseResponse lets an
 * implementation be used wherever that callback type is expected.
 */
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
 * Request and reply pairs to keep in step when a signature changes are sendStoreCheck with
 * onStoreCheck, sendStoreExpress with onStoreExpress, sendQryReceiveTelExpCompany with
 * onQryReceiveTelExpCompany, sendQrySiteCell with onQrySiteCell, and sendQryAllExpCompany with
 * onQryAllExpCompany.
 */
public interface ScanExpressPresenter extends BaseResponse {
    /**
     * 扫码
     */
    void sendStoreCheck(String postmanId, String loginName, String siteId, QrySiteCellBean.ResultCellList selectedCell, String expCompanyId, String expressNumber, String receiveTel,String ocrType, String ocrTel, String interfaceTel,String src,ReceiveTelExpCompanyBean.ResultData resultData);

    /**
     * 扫码回调
     * @param bean
     */
    void onStoreCheck(StoreCheckBean bean);

    /**
     * 寄件 + 关门
     */
    void sendStoreExpress(boolean isTwoRequest,String storageTag, String celType, String expCompanyId, String expressNumber, String receiveTel, String ocrTel, String interfaceTel, String siteId, String occupyToken, int phoneNumCollectionMethodType, int telType);

    /**
     * 响应寄件 + 关门
     */
    void onStoreExpress(String nowSerialId, StoreExpressRes storeExpressRes);

    /**
     * 查询电话和货号回收模式接口
     * @param expressNum
     */
    void sendQryReceiveTelExpCompany(String expressNum);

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
    void sendQrySiteCell(String siteId, String postmanTel);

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
     * Takes no arguments, so any site or courier context the request needs has to come from the
     * implementation itself; the reply arrives through onQryAllExpCompany.
     */
    void sendQryAllExpCompany();

    /**
     * 一次性查询所有快递公司信息
     * @param bean
     */
    void onQryAllExpCompany(QryAllExpCompanyBean bean);

    /**
     * Builds a list of strings from the company entries of a ReceiveTelExpCompanyBean reply.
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
     * @param self
     * @param resultData   getCompanyId   virtualTel		快递公司ID
     * @param editTextPhone 视图
     */
    void taoBaoDialogVirtualNum(Activity self, EditText editTextPhone, ReceiveTelExpCompanyBean.ResultData resultData);

    /**
     * Returns nothing, so its output can only go into the two caller-supplied lists, the second of
     * which is named for hot companies.
     */
    void filtrateAllExpCompany(QryAllExpCompanyBean bean,List<QryAllExpCompanyBean.CompanyListData> expCompanyListData,List<QryAllExpCompanyBean.CompanyListData> hotExpCompanyListData);

    /**
     * Keyword filter over the full company reply; expCompanyListData is the caller's list for the
     * matches.
     */
    void filtrateKeywordAllExpCompany(String keyword, QryAllExpCompanyBean bean, List<QryAllExpCompanyBean.CompanyListData> expCompanyListData);

    /**
     * Takes the company list from a ReceiveTelExpCompanyBean reply, the same type
     * getListStrExpCompany reads, and returns nothing.
     */
    void setExpCompany(List<ReceiveTelExpCompanyBean.expCompanyList> expCompanyList);
    /**
     * 复制取件码
     */
    void copyExpressNumber(Context self,String expressNumber);

    /**
     * 号码脱敏
     * @param mobile
     */
    String filtrationPrivacyTel(String mobile);

}
