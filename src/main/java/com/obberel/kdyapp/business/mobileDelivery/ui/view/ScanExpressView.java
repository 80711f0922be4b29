package com.obberel.kdyapp.business.mobileDelivery.ui.view;

import android.content.Context;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QryAllExpCompanyBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QrySiteCellBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.ReceiveTelExpCompanyBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreExpressRes;

import java.util.List;

/**
 * desc   : 扫描快件页面视图 接口
 */
public interface ScanExpressView extends BaseView {

    //快件扫描登录
    void onScanBarAndMobile(String barcode, String mobile);

    //设置OCR识别的手机号
    void setOCRPhone(boolean cleanPhone, String phone);

    /**
     * Receives only the ResultData part of the receive-tel company query, not the whole bean.
     */
    void setQryReceiveTelExpCompany(ReceiveTelExpCompanyBean.ResultData result);

    //点击回调OCR开启/关闭
    void OCRStartAndStop(boolean onStart);

    /**
     * Takes no arguments, so the implementation must already hold the number it shows.
     */
    void showCompletePrivatePhoneNum();

    //点击回调编辑框  号码已满 处理
    void setEditTextPhoneIsEmptyIt(boolean isEmptyIt);

    //点击回调设置拼接字符串//KD/98
    void setStorageTag(String storageTag);

    //设置预寄件码
    void setSendExpressNumber(String number);

    //打开柜门成功
    void openTheDoorSucceed(StoreExpressRes data);

    //获取保存的柜号数组
    void getQrySiteCell(QrySiteCellBean qrySiteCellBean);

    //播放提示音
    void playTickShockOnce();

    //请求 存入快件柜 接口
    void sendStoreExpress(boolean send);

    //设置button下一步是否可以点击
    void setButtonNextIsEnabled(boolean isEnabled);

    //清空手机号码输入框并获取焦点 如果打开了速派 则为拼接号码
    void setEditTextPhoneRequestFocus();

    //xml默认已添加分隔符
    void setEditTextPhone(String tel);

    /**
     * Counterpart of showDialogVirtualNum below. Closes the virtual number dialog without changing
     * the bind choice.
     */
    void dismissDialogVirtualNum();

    /*
     * 获取是否选择绑定虚拟号码
     * 当选择不绑定的时候存入手机虚拟号为手机号
     */
    boolean getIsSelectTBVirtualNumChange();

    //设置是否选择绑定虚拟号码
    void setIsSelectTBVirtualNumChange(boolean isSelectTBVirtualNumChange);

    //清除xml拼接的字符串
    void cleanPhone();

    //清空输入框 和 重置Layout
    void resetPage(boolean byScanExp, boolean getQrySiteCell);

    //设置加载布局
    void setLoadingLayout(int layoutType);

    //设置上次选中的柜子类型
    void setLastSelectSizeType(String lastSelectSizeType);

    //设置服务器返回的信息
    void setInterfaceTel(String interfaceTel);

    /**
     * Shows the virtual number returned for the current phone as a hint, separate from the server
     * text set through setInterfaceTel.
     */
    void setTVVirtualNumHint(String tips);

    /**
     * Every argument is text except telType, which is an int. Callers must keep this argument
     * order, since most are plain Strings and the compiler cannot catch a swap.
     */
    void showDialogVirtualNum(String title, String tips, String tips1, String tips2, String tips3, int telType, String tips4);

    /**
     * Gives non-view callers the page's Android Context without holding the Activity type.
     */
    Context getSelf();

    /**
     * 设置选中的柜子尺寸
     * @param selectCellList
     */
    void setSelectCellList(QrySiteCellBean.ResultCellList selectCellList);

    /**
     * 设置当页currentSerialId
     * @param currentSerialId
     */
    void setCurrentSerialId(String currentSerialId);
    /**
     * 设置物流公司
     * @param expCompanyId
     * @param expCompanyName
     */
    void setExpCompany(String expCompanyId,String expCompanyName);

    /**
     * 显示物流公司列表
     * @param minPopularList
     */
    void showExpCompanyOptions(List<ReceiveTelExpCompanyBean.expCompanyList> minPopularList);

    /**
     * 关闭物流公司列表
     */
    void dismissExpCompanyOptions();

    /**
     * 展示全部物流公司列表
     */
    void showQryAllExpCompanyPOP(QryAllExpCompanyBean allExpCompanyBean);

    /**
     * 显示选择多个物流公司
     */
    void showSelectMoreExpCompanyOptions();

    /**
     * 精准投递
     * @param tips
     */
    void showInterveneDialog(String tips);
    /**
     * 专递别柜
     * @param interceptionStr
     */
    void showSpecialExpressDialog(String interceptionStr);

    /**
     * 显示智能储物余额不足充值的弹窗
     */
    void showRechargeDialog() ;

    /**
     * Moves to the open-door failure page. twoOpenCellFail below handles a different failure case
     * on this page.
     */
    void toOpenTheDoorFailAct();

    /**
     * Takes no error details, unlike the StrandedExpressView version, which receives an errorCode
     * and a message.
     */
    void twoOpenCellFail();

    /**
     * Stops the refresh indicator. Call it on both success and failure paths so it never stays
     * visible.
     */
    void hideRefresh();
}
