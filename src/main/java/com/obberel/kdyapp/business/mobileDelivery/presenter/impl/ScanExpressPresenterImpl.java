/*
 * Drives the scan-to-store screen for parcels, from waybill entry through the door-opening
 * request. A waybill first goes to the modal to fetch the receiver's phone and courier companies,
 * and the reply fills the phone field, hint and company choice according to its telType. The cell
 * and all-company queries fill further choices, and sendStoreCheck then validates every input
 * before asking the server for permission. When storing is allowed, the view is told to store, and
 * sendStoreExpress publishes an MQTT request tagged with a fresh serial id. onStoreExpress acts
 * only on a reply carrying that serial. Scanning is paused before each request and resumed in most
 * reply handlers, and the Next button is disabled during a store and re-enabled on each failure
 * path.
 */
package com.obberel.kdyapp.business.mobileDelivery.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QryAllExpCompanyBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QrySiteCellBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.ReceiveTelExpCompanyBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreCheckBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreExpressReq;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreExpressRes;
import com.obberel.kdyapp.business.mobileDelivery.modal.ScanExpressModal;
import com.obberel.kdyapp.business.mobileDelivery.modal.impl.ScanExpressModalImpl;
import com.obberel.kdyapp.business.mobileDelivery.presenter.ScanExpressPresenter;
import com.obberel.kdyapp.business.mobileDelivery.ui.view.ScanExpressView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.events.EventBusUtils;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.network.http.service.TopicManager;
import com.obberel.kdyapp.utility.CommonDefine;
import com.obberel.kdyapp.utility.CommonUtils;
import com.obberel.kdyapp.utility.ResponseDefine;
import com.obberel.kdyapp.utility.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ScanExpressPresenterImpl
 * 扫码存快递
 */
public class ScanExpressPresenterImpl extends BasePresenter implements ScanExpressPresenter {

    /**
     * Every UI change made by this presenter goes through this view. The same object is also
     * handed to BasePresenter in the constructor.
     */
    private ScanExpressView mScanExpressView;
    /**
     * Network layer built in the constructor. Each request method passes this presenter as its
     * last argument, and the on... methods below consume the replies.
     */
    private ScanExpressModal mScanExpressModal;


    /**
     * translateResponseCode, onError, endRequest and sendMQTTPublish are not declared here and are
     * used unqualified, so they are inherited from BasePresenter.
     */
    public ScanExpressPresenterImpl(ScanExpressView scanExpressView) {
        super(scanExpressView);
        mScanExpressView = scanExpressView;
        mScanExpressModal = new ScanExpressModalImpl();
    }
    /**
     * 根据运单号和网点Id查询用户手机号和快递公司信息
     */
    @Override
    public void sendQryReceiveTelExpCompany(final String expressNum) {
        //网点Id
        if (TextUtils.isEmpty(GlobalData.getInstance().getSiteId()) || TextUtils.isEmpty(GlobalData.getInstance().getUserInfo().getTel())) {
            // Both the site id and the user's tel go into the request below, so a missing value
            // stops the query with a restart message instead of sending blanks.
            mScanExpressView.showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "数据异常，请重新启动APP");
            return;
        }
        // Waybills of EXPRESS_MIN_LENGTH characters or fewer, or ones failing isValidExpress, are
        // dropped with no message. sendStoreCheck, by contrast, shows a toast for these.
        if (TextUtils.isEmpty(expressNum) || expressNum.length() <= CommonDefine.EXPRESS_MIN_LENGTH) {
            return;
        }
        if (!CommonUtils.isValidExpress(expressNum)) {
            return;
        }
        // Clears everything derived from the previous waybill (company, interface tel, hint text,
        // the change-number flag and the phone field) before the new query goes out, so stale data
        // cannot mix with the new reply. Scanning is paused here and resumed in
        // onQryReceiveTelExpCompany.
        try {
            mScanExpressView.setQryReceiveTelExpCompany(null);
            mScanExpressView.setInterfaceTel(null);
            mScanExpressView.setTVVirtualNumHint("虚拟号:");
            mScanExpressView.setIsSelectTBVirtualNumChange(false);
            mScanExpressView.setEditTextPhoneIsEmptyIt(true);
            mScanExpressView.dismissExpCompanyOptions();
            mScanExpressView.OCRStartAndStop(false);
            mScanExpressModal.sendQryReceiveTelExpCompany(expressNum, GlobalData.getInstance().getSiteId(), GlobalData.getInstance().getUserInfo().getTel(), this);
        } catch (Exception e) {
            // Any exception thrown while resetting the view or sending the query goes to the
            // inherited error handler instead of propagating.
            onError(e);
        }
    }

    @Override
    public void onQryReceiveTelExpCompany(ReceiveTelExpCompanyBean bean) {
        // Scanning resumes before the reply is parsed, so it restarts even when the code is an
        // error or parsing throws.
        mScanExpressView.OCRStartAndStop(true);
        try {
            Integer code = translateResponseCode(bean);
            // On an OK code with null data, nothing is filled and no error is shown.
            if (code == ResponseDefine.RESPONSE_OK) {
                if (null != bean.getData()) {
                    mScanExpressView.setEditTextPhoneRequestFocus();
                    mScanExpressView.setQryReceiveTelExpCompany(bean.getData());
                    // For TEL_TYPE_NO_RETURN only the company list is applied; the phone is left
                    // for manual entry.
                    if (bean.getData().getTelType() == CommonDefine.TEL_TYPE_NO_RETURN) {
                        setExpCompany(bean.getData().getExpCompanyList());

                    } else if (bean.getData().getTelType() == CommonDefine.TEL_TYPE_REAL) {
                        // For TEL_TYPE_REAL the interface tel fills the phone field, but only when
                        // the server sent one.
                        if (!TextUtils.isEmpty(bean.getData().getInterfaceTel())) {
                            mScanExpressView.setInterfaceTel(bean.getData().getInterfaceTel());
                            mScanExpressView.setEditTextPhone(bean.getData().getInterfaceTel());
                        }
                        setExpCompany(bean.getData().getExpCompanyList());
                    } else if (bean.getData().getTelType() == CommonDefine.TEL_TYPE_PRIVACY_NUMBER) {//显示补齐隐私手机号弹框
                        // For TEL_TYPE_PRIVACY_NUMBER no company list is applied at this point.
                        mScanExpressView.showCompletePrivatePhoneNum();
                    } else if (bean.getData().getTelType() == CommonDefine.TEL_TYPE_VIRTUAL_NUMBER) {//淘宝虚拟号
                        // Reverses the true set in sendQryReceiveTelExpCompany; the two
                        // virtual-number types are the only branches that do this.
                        mScanExpressView.setEditTextPhoneIsEmptyIt(false);
                        if (!TextUtils.isEmpty(bean.getData().getInterfaceTel())) {
                            mScanExpressView.setInterfaceTel(bean.getData().getInterfaceTel());
                            mScanExpressView.setEditTextPhone(bean.getData().getInterfaceTel());
                        }
                        // virtualDesc holds two parts joined by "$". Here the first part becomes
                        // the hint, and taoBaoDialogVirtualNum later uses the second part as the
                        // dialog hint. For "A$B" the hint is "A" and the dialog text is "B".
                        String[] virtualDesc = splitStr(bean.getData().getVirtualDesc());
                        if (virtualDesc.length > 0) {
                            mScanExpressView.setTVVirtualNumHint(virtualDesc[0]);
                        }
                        setExpCompany(bean.getData().getExpCompanyList());
                    } else if (bean.getData().getTelType() == CommonDefine.TEL_TYPE_REAL_VIRTUAL_NUMBER) {
                        mScanExpressView.setEditTextPhoneIsEmptyIt(false);
                        // For TEL_TYPE_REAL_VIRTUAL_NUMBER the first part of "tel$virtual" fills
                        // the phone field and the second becomes the hint. The full string is kept
                        // as the interface tel so it can be split again later.
                        String[] mInterfaceTel = splitStr(bean.getData().getInterfaceTel());
                        if (mInterfaceTel.length > 0) {
                            mScanExpressView.setInterfaceTel(bean.getData().getInterfaceTel());
                            mScanExpressView.setEditTextPhone(mInterfaceTel[0]);
                        }
                        if (mInterfaceTel.length > 1) {
                            mScanExpressView.setTVVirtualNumHint("虚拟号: " + mInterfaceTel[1]);
                        }
                        setExpCompany(bean.getData().getExpCompanyList());
                    }
                }
            } else {
                // A non-OK code is turned into a KdyAppException carrying the server message, so
                // the catch below reports it through the same onError path as local failures.
                throw new KdyAppException(code, bean.getMsg());
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * 设置快递公司
     */
    @Override
    public void setExpCompany(List<ReceiveTelExpCompanyBean.expCompanyList> expCompanyList1) {
        // An empty list leaves the company unselected and shows nothing, so the user picks one
        // through another route.
        if (expCompanyList1.size() == 0) {//无快递公司
            return;
        }
        if (expCompanyList1.size() == 1) {//1个快递公司自动选中
            // Exactly one company is applied directly by id and name. With two or more, the
            // options popup is shown and nothing is preselected.
            mScanExpressView.setExpCompany(expCompanyList1.get(0).getExpCompanyId(), expCompanyList1.get(0).getExpCompany());
        } else {//有多个快递公司 弹窗手动选择
            mScanExpressView.showExpCompanyOptions(expCompanyList1);
        }
    }

    /**
     * 获取手机号采集的方式类型
     *
     * @return 1-与接口返回手机号一致  2-与隐私手机号列表中的号码一致  0-其他
     */
    @Override
    public int getPhoneNumCollectionMethodType(String receiveTel, ReceiveTelExpCompanyBean.ResultData resultData) {
        // Input shorter than MOBILE_NUMBER_LENGTH characters or not starting with "1" gives 0
        // before telType is looked at.
        if (TextUtils.isEmpty(receiveTel) || CommonDefine.MOBILE_NUMBER_LENGTH > receiveTel.length() || !receiveTel.startsWith("1") || resultData == null) {// 填入的手机号不合法
            return 0;
        }
        // Result 1 means the typed number equals the server's interface tel. For
        // TEL_TYPE_REAL_VIRTUAL_NUMBER only the part before "$" is compared.
        if (resultData.getTelType() == CommonDefine.TEL_TYPE_REAL || resultData.getTelType() == CommonDefine.TEL_TYPE_VIRTUAL_NUMBER) {// 手机号已完整输入
            // Needs a non-empty interface tel, so an empty server value never counts as a match
            // even when the typed number is valid.
            if (!TextUtils.isEmpty(resultData.getInterfaceTel()) && receiveTel.equals(resultData.getInterfaceTel())) {
                return 1;
            }
        } else if (resultData.getTelType() == CommonDefine.TEL_TYPE_PRIVACY_NUMBER) {// 显示补齐隐私手机号弹框
            // For privacy numbers, an empty candidate list gives 0 without comparing anything.
            if (resultData.getTelList().size() <= 0) {
                return 0;
            }
            boolean isEqual = false;
            // Exact string comparison against each candidate. The first equal entry is enough to
            // return 2, and duplicates in the list change nothing.
            for (String telStr : resultData.getTelList()) {
                if (receiveTel.equals(telStr)) {
                    isEqual = true;
                    break;
                }
            }
            if (isEqual) {
                return 2;
            }
        } else if (resultData.getTelType() == CommonDefine.TEL_TYPE_REAL_VIRTUAL_NUMBER) {// 虚拟号码
            // For "X$Y" only X is compared. For an interface tel of "$Y", the first part is the
            // empty string and the method falls through to 0.
            String[] mInterfaceTel = splitStr(resultData.getInterfaceTel());
            String receiverTel = "";
            if (mInterfaceTel.length > 0) {
                receiverTel = mInterfaceTel[0];
            }
            if (!TextUtils.isEmpty(receiverTel) && receiverTel.equals(receiveTel)) {
                return 1;
            }
        }
        // Reached by any telType not handled above and by every comparison that failed.
        return 0;
    }

    /*
     * 过滤隐私
     */
    @Override
    public String filtrationPrivacyTel(String mobile) {
        // Returns the input unchanged when the global list is empty or the value fails isMobile,
        // so only well-formed mobiles are ever blanked. A match is signalled by returning "".
        if (GlobalData.getInstance().getTelList().size() <= 0 || !CommonUtils.isMobile(mobile)) {
            return mobile;
        }
        boolean isMobile = false;
        for (String telListStr : GlobalData.getInstance().getTelList()) {
            if (TextUtils.isEmpty(telListStr)) {
                continue;
            }
            // Entries shorter than MOBILE_NUMBER_LENGTH characters act as prefixes, so "138" blanks
            // every number that starts with 138. An entry of MOBILE_NUMBER_LENGTH characters must
            // match the whole number; longer entries never match.
            if (telListStr.length() < CommonDefine.MOBILE_NUMBER_LENGTH) {
                if (mobile.startsWith(telListStr)) {//xxx****xxxx
                    isMobile = true;
                    break;
                }
            } else if (CommonDefine.MOBILE_NUMBER_LENGTH == telListStr.length()){
                if (mobile.equals(telListStr)) {//xxxxxxxxxxx
                    isMobile = true;
                    break;
                }
            }
        }
        // Replaces the number with "", so callers see an empty phone instead of the listed number.
        if (isMobile) {
            mobile = "";
        }
        return mobile;
    }

    @Override
    public String[] splitStr(String symbolsStr) {
        String[] str;
        // Null or empty input gives a zero-length array, which is why callers check length before
        // indexing.
        if (!TextUtils.isEmpty(symbolsStr)) {
            // Java's split drops trailing empty parts and keeps leading ones: "A$" gives ["A"]
            // (length 1), while "$B" gives ["", "B"].
            str = symbolsStr.split("\\$");
        } else {
            str = new String[0];
        }
        return str;
    }

    @Override
    public void taoBaoDialogVirtualNum(Activity self, EditText editTextPhone, ReceiveTelExpCompanyBean.ResultData resultData) {
        // Any dialog already open is dismissed first, so re-entering this method never leaves two
        // stacked.
        mScanExpressView.dismissDialogVirtualNum();
        // The dialog appears only for TEL_TYPE_REAL_VIRTUAL_NUMBER or TEL_TYPE_VIRTUAL_NUMBER, and
        // only until the user has chosen to change the number. Otherwise focus returns to the phone
        // field and the keyboard opens after 200 ms.
        if (resultData != null && (resultData.getTelType() == CommonDefine.TEL_TYPE_VIRTUAL_NUMBER || resultData.getTelType() == CommonDefine.TEL_TYPE_REAL_VIRTUAL_NUMBER) && !mScanExpressView.getIsSelectTBVirtualNumChange()) {
            CommonUtils.hideInput(self, editTextPhone);
            String titleStr = "";
            String hintStr = "";
            String leftBtn = "";
            if (resultData.getTelType() == CommonDefine.TEL_TYPE_VIRTUAL_NUMBER) {
                // The Taobao virtual type shows the whole interface tel in the title. For that
                // type the interface tel is not split, unlike the real-plus-virtual type below.
                titleStr = "虚拟号: " + resultData.getInterfaceTel();
                String[] virtualDesc = splitStr(resultData.getVirtualDesc());
                if (virtualDesc.length > 1) {
                    hintStr = virtualDesc[1];
                }
                // Only TEL_TYPE_VIRTUAL_NUMBER fills the left button text; for
                // TEL_TYPE_REAL_VIRTUAL_NUMBER it stays empty.
                leftBtn = titleStr;
            } else if (resultData.getTelType() == CommonDefine.TEL_TYPE_REAL_VIRTUAL_NUMBER) {
                String[] mInterfaceTel = splitStr(resultData.getInterfaceTel());
                if (mInterfaceTel.length > 1) {
                    // For "X$Y" the title shows Y. Without a second part, the title stays empty.
                    titleStr = "虚拟号: " + mInterfaceTel[1];
                }
                // Here the whole virtualDesc is the hint, whereas the Taobao virtual branch takes
                // only its second "$" part.
                hintStr = resultData.getVirtualDesc();
            }
            // Scanning is paused while the dialog is open; this method does not resume it.
            mScanExpressView.OCRStartAndStop(false);
            // telType is passed along so the view can tell which of the two variants it is
            // showing.
            mScanExpressView.showDialogVirtualNum("修改手机号提示", titleStr, hintStr, "我要修改", "暂不修改", resultData.getTelType(), leftBtn);
        } else {//关闭弹窗 弹出输入法
            mScanExpressView.setEditTextPhoneRequestFocus();
            // The non-dialog path returns focus to the phone field and opens the keyboard after a
            // delay instead of immediately.
            CommonUtils.showDelayInputMethod(self, editTextPhone, 200);
        }
    }

    /**
     * 获取列表字符串
     */
    @Override
    public List<String> getListStrExpCompany(List<ReceiveTelExpCompanyBean.expCompanyList> expCompanyList) {
        // Names are added in input order, so index i of the returned list is the name of entry i.
        // A position chosen from this list maps straight back to the company entry.
        List<String> list = new ArrayList<>();
        for (ReceiveTelExpCompanyBean.expCompanyList listData : expCompanyList) {
            list.add(listData.getExpCompany());
        }
        return list;
    }


    /*
     * 请求查询分配的格口
     */
    @Override
    public void sendQrySiteCell(String siteId, String postmanTel) {
        // Unlike the waybill query, this check uses the parameters rather than GlobalData, and it
        // uses the showError and onError overloads that take an extra leading 1.
        if (TextUtils.isEmpty(siteId) || TextUtils.isEmpty(postmanTel)) {
            mScanExpressView.showError(1, ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "数据异常，请重新启动APP");
            return;
        }
        try {
            // The previously chosen small cell is cleared before the new cell data arrives.
            mScanExpressView.setSelectCellList(null);//清空小格口号
            mScanExpressView.OCRStartAndStop(false);//停止扫描识别快递条码
            mScanExpressModal.sendQrySiteCell(siteId, postmanTel, this);
        } catch (Exception e) {
            onError(1, e);
        }
    }

    /*
     * 解析查询分配的格口结果
     */
    @Override
    public void onQrySiteCell(QrySiteCellBean bean) {
        mScanExpressView.OCRStartAndStop(true);//开始扫描识别快递条码
        try {
            Integer code = translateResponseCode(bean);
            if (code == ResponseDefine.RESPONSE_OK) {
                // The whole bean goes to the view unchanged; nothing is filtered here.
                mScanExpressView.getQrySiteCell(bean);
            } else {
                throw new KdyAppException(code, bean.getMsg());
            }
        } catch (Exception e) {
            onError(1, e);
        }
    }

    /*
     * 点击选中格口
     */
    @Override
    public int selectCell(int position, List<QrySiteCellBean.ResultCellList> listData) {
        // Works as a toggle with at most one cell selected. Tapping a selected cell, or a cell
        // whose getCellNums() is 0, deselects everything and returns -1. Example with three cells:
        // cell 1 selected, tap 1 gives all false and -1; tap 2 with cellNums 3 gives only cell 2
        // selected and returns 2. A position outside the list also clears all and returns -1.
        int selectedPosition = -1;
        for (int i = 0; i < listData.size(); i++) {
            if (position == i) {
                if (!listData.get(i).isSelect() && listData.get(i).getCellNums() > 0) {
                    listData.get(i).setSelect(true);
                    selectedPosition = position;
                } else {
                    listData.get(i).setSelect(false);
                }
            } else {
                listData.get(i).setSelect(false);
            }
        }
        return selectedPosition;
    }


    /*
     * 请求查询所有快递公司接口
     */
    @Override
    public void sendQryAllExpCompany() {
        // No precondition check, unlike the other requests. Scanning is paused until
        // onQryAllExpCompany resumes it.
        try {
            mScanExpressView.OCRStartAndStop(false);
            mScanExpressModal.sendQryAllExpCompany(this);
        } catch (Exception e) {
            onError(e);
        }
    }

    /*
     * 解析查询所有快递公司接口
     */
    @Override
    public void onQryAllExpCompany(QryAllExpCompanyBean bean) {
        mScanExpressView.OCRStartAndStop(true);//开始扫描识别快递条码
        try {
            Integer code = translateResponseCode(bean);
            if (code == ResponseDefine.RESPONSE_OK) {
                // The raw bean goes to the popup, which can then split it with the two filter
                // methods below.
                mScanExpressView.showQryAllExpCompanyPOP(bean);
            } else {
                throw new KdyAppException(code, bean.getMsg());
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    /*
     * 过滤所有快递公司接口
     */
    @Override
    public void filtrateAllExpCompany(QryAllExpCompanyBean bean, List<QryAllExpCompanyBean.CompanyListData> expCompanyListData, List<QryAllExpCompanyBean.CompanyListData> hotExpCompanyListData) {
        // Both caller-owned lists are cleared first, so each call refills them from scratch. A
        // null bean or an empty group list leaves both empty.
        expCompanyListData.clear();
        hotExpCompanyListData.clear();
        if (bean != null && bean.getData().getList().size() > 0) {
            for (int i = 0; i < bean.getData().getList().size(); i++) {
                // Groups whose nameCode is "常用" feed the hot list and every other group feeds the
                // main list. A company present in both kinds of group appears in both lists.
                if (bean.getData().getList().get(i).getNameCode().equals("常用")) {
                    hotExpCompanyListData.addAll(bean.getData().getList().get(i).getCompanyList());
                } else {
                    expCompanyListData.addAll(bean.getData().getList().get(i).getCompanyList());
                }
            }
        }
    }

    /*
     * 过滤模糊关键字搜索快递公司
     */
    @Override
    public void filtrateKeywordAllExpCompany(String keyword, QryAllExpCompanyBean bean, List<QryAllExpCompanyBean.CompanyListData> expCompanyListData) {
        // The output list is cleared first. The "常用" group is skipped, so matches come only from
        // the other groups and a company is not duplicated from that group.
        expCompanyListData.clear();
        if (bean != null && bean.getData().getList().size() > 0) {
            for (int i = 0; i < bean.getData().getList().size(); i++) {
                if (!bean.getData().getList().get(i).getNameCode().equals("常用")) {
                    for (int j = 0; j < bean.getData().getList().get(i).getCompanyList().size(); j++) {
                        // indexOf is a case-sensitive substring test. An empty keyword matches
                        // every name, because indexOf("") returns 0.
                        if (bean.getData().getList().get(i).getCompanyList().get(j).getExpName().indexOf(keyword) > -1) {
                            expCompanyListData.add(bean.getData().getList().get(i).getCompanyList().get(j));
                        }
                    }
                }
            }
        }

    }

    /*
     * 发送存件验证接口
     */
    @Override
    public void sendStoreCheck(String postmanId, String loginName, String siteId, QrySiteCellBean.ResultCellList selectedCell, String expCompanyId,
                               String expressNumber, String receiveTel, String ocrType, String ocrTel, String interfaceTel, String src, ReceiveTelExpCompanyBean.ResultData resultData) {
        // The button is re-enabled before the error so the user is not left with a dead Next
        // button after a local data problem.
        if (TextUtils.isEmpty(postmanId) || TextUtils.isEmpty(loginName) || TextUtils.isEmpty(siteId)) {
            mScanExpressView.setButtonNextIsEnabled(true);//设置强制按钮可点击，让其黄灯恢复
            mScanExpressView.showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "数据异常，请重新启动APP");
            return;
        }
        // Same waybill rule as sendQryReceiveTelExpCompany, but here a toast explains the
        // rejection.
        if (TextUtils.isEmpty(expressNumber) || expressNumber.length() <= CommonDefine.EXPRESS_MIN_LENGTH) {
            ToastUtil.showToast("请扫描或输入正确的运单号");
            return;
        }
        if (!CommonUtils.isValidExpress(expressNumber)) {
            ToastUtil.showToast("请扫描或输入正确的运单号");
            return;
        }
        if (resultData != null && resultData.getTelType() == CommonDefine.TEL_TYPE_VIRTUAL_NUMBER) {
            // For a Taobao virtual number the user has not chosen to change, only a loose test is
            // made: at least MOBILE_NUMBER_LENGTH characters, starting with "1". Once the user
            // chooses to change it, the full isMobile test applies, as it does for every other
            // telType.
            if (!mScanExpressView.getIsSelectTBVirtualNumChange() && (TextUtils.isEmpty(receiveTel) || CommonDefine.MOBILE_NUMBER_LENGTH > receiveTel.length() || !receiveTel.startsWith("1"))) {
                ToastUtil.showToast("请输入11位合法手机号");
                return;
            }
            if (mScanExpressView.getIsSelectTBVirtualNumChange() && !CommonUtils.isMobile(receiveTel)) {
                ToastUtil.showToast("请输入11位合法手机号");
                return;
            }
        } else {
            // Every telType other than the Taobao virtual number requires the full isMobile check.
            if (!CommonUtils.isMobile(receiveTel)) {
                ToastUtil.showToast("请输入11位合法手机号");
                return;
            }
        }
        // The checks run in a fixed order: identity, waybill, phone, company, cell. Only the first
        // failing check shows its toast.
        if (TextUtils.isEmpty(expCompanyId)) {
            ToastUtil.showToast("请选择快递公司");
            return;
        }
        if (selectedCell == null) {
            ToastUtil.showToast("请选择可用格口");
            return;
        }
        // Scanning is paused and Next is disabled for the length of the check. A new storage tag
        // is generated for every check and later travels with the store request.
        try {
            mScanExpressView.OCRStartAndStop(false);//停止扫描识别快递条码
            mScanExpressView.setButtonNextIsEnabled(false);//设置强制底部下一步不可点击
            mScanExpressView.setStorageTag(CommonUtils.makeSerial());
            mScanExpressModal.sendStoreCheck(postmanId, loginName, siteId, selectedCell, expCompanyId, expressNumber, receiveTel, ocrType, ocrTel, interfaceTel, src, this);
        } catch (Exception e) {
            // A send failure undoes the button disable from above so the user can retry.
            mScanExpressView.setButtonNextIsEnabled(true);//设置强制底部下一步可点击，让其黄灯恢复
            onError(e);
        }
    }

    /*
     * 解析存件校验接口返回结果
     */
    @Override
    public void onStoreCheck(StoreCheckBean bean) {
        try {
            Integer code = translateResponseCode(bean);
            if (code == ResponseDefine.RESPONSE_OK) {
                // The value "0" allows storing and the flow continues in the view, with Next still
                // disabled. Any other value ends the request and shows the server's intervention
                // text; this branch does not re-enable the button.
                if (bean.getData().getIsIntervene().equals("0")) {//允许存件
                    mScanExpressView.sendStoreExpress(false);
                } else {//禁止存件
                    endRequest();
                    mScanExpressView.showInterveneDialog(bean.getData().getInterveneContent());
                }

            } else if (ResponseDefine.SCAN_EXPRESS_RESPONSE_NOT_SUFFICIENT_FUNDS == code) {//余额不足
                // Insufficient balance and special-parcel codes each end the request, re-enable
                // Next and open their own dialog instead of the generic error.
                endRequest();
                mScanExpressView.setButtonNextIsEnabled(true);//设置强制底部下一步可点击，让其黄灯恢复
                mScanExpressView.showRechargeDialog();
            }  else if (ResponseDefine.RESPONSE_SPECIAL_EXPRESS == code) {
                endRequest();
                mScanExpressView.setButtonNextIsEnabled(true);//设置强制底部下一步可点击，让其黄灯恢复
                mScanExpressView.showSpecialExpressDialog(bean.getMsg());
            } else {
                // Any other code ends the request and is rethrown so the catch reports it. The
                // button is re-enabled again there, which has no further effect.
                endRequest();
                mScanExpressView.setButtonNextIsEnabled(true);//设置强制底部下一步可点击，让其黄灯恢复
                throw new KdyAppException(code, bean.getMsg());
            }
        } catch (Exception e) {
            mScanExpressView.setButtonNextIsEnabled(true);//设置强制底部下一步可点击，让其黄灯恢复
            onError(e);
        }
    }

    /*
     * 发送开门存件存件
     */
    @Override
    public void sendStoreExpress(boolean isTwoRequest, String storageTag, String celType, String expCompanyId, String expressNumber, String receiveTel, String ocrTel, String interfaceTel, String siteId, String occupyToken, int phoneNumCollectionMethodType, int telType) {
        // occupyToken becomes the takeExpressToken of the request, so without it, or without a
        // site id for the topic, nothing is published.
        if (TextUtils.isEmpty(siteId) || TextUtils.isEmpty(occupyToken)) {
            endRequest();
            mScanExpressView.setButtonNextIsEnabled(true);//设置强制底部下一步可点击，让其黄灯恢复
            mScanExpressView.showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "数据异常，请重新启动APP");
            return;
        }
        StoreExpressReq storeExpressReq = new StoreExpressReq();
        // A new serial id is created for each send, including the retry from onStoreExpress, so a
        // late reply to an earlier attempt no longer matches.
        storeExpressReq.setSerialId(CommonUtils.makeSerial());
        storeExpressReq.setStorageTag(storageTag);
        storeExpressReq.setTakeExpressToken(occupyToken);
        storeExpressReq.setSizeType(celType);
        storeExpressReq.setExpCompanyId(expCompanyId);
        storeExpressReq.setExpressNumber(expressNumber);
        // src and ocrType are fixed values here, independent of the src passed to sendStoreCheck.
        storeExpressReq.setSrc("2");
        // Taobao virtual: the typed number and the whole interface tel are sent. Real-plus-virtual
        // "X$Y": the typed number is sent only if it passes isMobile, and Y goes as the virtual
        // number. All other types send the typed number only.
        if (telType == CommonDefine.TEL_TYPE_VIRTUAL_NUMBER) {//淘宝虚拟号
            storeExpressReq.setReceiveTel(receiveTel);
            storeExpressReq.setTbVirtualNumber(interfaceTel);
        } else if (telType == CommonDefine.TEL_TYPE_REAL_VIRTUAL_NUMBER) {//接口返回XXX$1231231
            if (CommonUtils.isMobile(receiveTel)) {
                storeExpressReq.setReceiveTel(receiveTel);
            }
            String[] tbVirtualNumber = splitStr(interfaceTel);
            if (tbVirtualNumber.length > 1) {
                storeExpressReq.setTbVirtualNumber(tbVirtualNumber[1]);
            }
        } else {
            storeExpressReq.setReceiveTel(receiveTel);
        }
        storeExpressReq.setOcrTel(ocrTel);
        storeExpressReq.setOcrType("0");
        storeExpressReq.setInterfaceTel(interfaceTel);//快件对应的收件手机号
        storeExpressReq.setPhoneNumCollectionMethodType(phoneNumCollectionMethodType);//手机号采集方式类型
        storeExpressReq.setTelType(telType);
        storeExpressReq.setTwoRequest(isTwoRequest);
        // Publishes to the store topic suffixed with the site id, with the request's toString as
        // the payload. The serial id on the next line is recorded whether or not the publish
        // succeeded.
        boolean isSendSuccess = sendMQTTPublish(TopicManager.REQ_STORE_EXPRESS_TOPIC + siteId, storeExpressReq.toString());
        //       存储当前发送的开锁的流水号，主要用来判断请求结果是否有效，以便于下一次开锁不会拿到上一次开锁的结果
        mScanExpressView.setCurrentSerialId(storeExpressReq.getSerialId());

        // Only a successful publish records the waybill and posts an event carrying the request. A
        // failed publish ends the request and frees the button.
        if (isSendSuccess) {
            //存储当前发送的运单号
            mScanExpressView.setSendExpressNumber(storeExpressReq.getExpressNumber());
            //发送成功,通知接收mqtt消息，同时展示等待页面
            EventBusUtils.post(new EventMessage<>(EventCode.MQTT_START_RESPONSE_STORE_EXPRESS, storeExpressReq));
        } else {//发送失败，把刚才点击的按钮改成初始状态
            endRequest();
            mScanExpressView.setButtonNextIsEnabled(true);//设置强制底部下一步可点击，让其黄灯恢复
        }
    }

    @Override
    public void onStoreExpress(String nowSerialId, StoreExpressRes storeExpressRes) {
        try {
            // A reply is ignored without any message when nowSerialId is empty or differs from the
            // reply's serial.
            if (!TextUtils.isEmpty(nowSerialId)) {
//                进行流水号判断，看看是不是当前流水号，如果不是当前流水号，不进行存件操作
                if (nowSerialId.equals(storeExpressRes.getSerialId())) {
                    // The stored serial id is cleared once a matching reply arrives, before the
                    // code is examined.
                    mScanExpressView.setCurrentSerialId(null);
                    if (storeExpressRes.getCode() == ResponseDefine.RESPONSE_OK) {
                        endRequest();
                        mScanExpressView.setButtonNextIsEnabled(true);//设置强制底部下一步可点击，让其黄灯恢复
                        mScanExpressView.openTheDoorSucceed(storeExpressRes);
                    } else if (storeExpressRes.getCode() == ResponseDefine.MQTT_CONNECT_ERROR) {
                        // MQTT_CONNECT_ERROR is retried only once. The retry goes out with
                        // isTwoRequest true, so a second MQTT_CONNECT_ERROR ends in twoOpenCellFail
                        // instead of looping.
                        if (!(storeExpressRes.isTwoRequest())) {
                            // Retries once with values echoed back in the reply, plus the site id
                            // and occupy token read from GlobalData. The retry gets a new serial
                            // id in sendStoreExpress.
                            ToastUtil.showToast("获取开门结果失败，正在重新获取...");
                            sendStoreExpress(true, storeExpressRes.getStorageTag(), storeExpressRes.getSizeType(), storeExpressRes.getExpCompanyId(), storeExpressRes.getExpressNumber(), storeExpressRes.getReceiveTel(), storeExpressRes.getOrcTel(), storeExpressRes.getInterfaceTel(), GlobalData.getInstance().getSiteId(), GlobalData.getInstance().getOccupyToken(), storeExpressRes.getPhoneNumCollectionMethodType(), storeExpressRes.getTelType());
                        } else {
                            endRequest();
                            // A second connection error ends the request and shows the
                            // repeated-failure screen.
                            mScanExpressView.twoOpenCellFail();
                            mScanExpressView.setButtonNextIsEnabled(true);//设置强制底部下一步可点击，让其黄灯恢复
                        }
                    } else if (storeExpressRes.getCode() == ResponseDefine.SCAN_EXPRESS_RESPONSE_NOT_SUFFICIENT_FUNDS) {
                        endRequest();
                        mScanExpressView.setButtonNextIsEnabled(true);//设置强制底部下一步可点击，让其黄灯恢复
                        mScanExpressView.showRechargeDialog();
                    } else if (storeExpressRes.getCode() == ResponseDefine.RESPONSE_OPEN_THE_DOOR_FAIL) {
                        endRequest();
                        // Door failure and unknown codes resume scanning, but the success branch
                        // above does not resume it here.
                        mScanExpressView.OCRStartAndStop(true);
                        mScanExpressView.setButtonNextIsEnabled(true);//设置强制底部下一步可点击，让其黄灯恢复
                        mScanExpressView.toOpenTheDoorFailAct();
                    } else {
                        endRequest();
                        mScanExpressView.OCRStartAndStop(true);
                        mScanExpressView.setButtonNextIsEnabled(true);//设置强制底部下一步可点击，让其黄灯恢复
                        // Unlisted codes show the server's message as a toast.
                        ToastUtil.showToast(storeExpressRes.getMsg());

                    }
                }
            }
        } catch (Exception e) {
            // An exception while handling the reply still frees the button before the error is
            // reported.
            mScanExpressView.setButtonNextIsEnabled(true);//设置强制底部下一步可点击，让其黄灯恢复
            onError(e);
        }
    }

    /*
    * 重置清空已选择格口
    *
    * */
    @Override
    public void resetSelectCellList(List<QrySiteCellBean.ResultCellList> listData) {
        // Clears the chosen small cell and every selected flag, leaving no cell selected, the same
        // end state as a deselecting tap in selectCell.
        mScanExpressView.setSelectCellList(null);//清空小格口号
        for (int i = 0; i < listData.size(); i++) {
            listData.get(i).setSelect(false);
        }
    }

    /*
     * 复制粘贴运单号到剪切板
     */
    @Override
    public void copyExpressNumber(Context self, String expressNumber) {
        // Uses the same rule as sendStoreCheck: more than EXPRESS_MIN_LENGTH characters and passing
        // isValidExpress.
        if (!TextUtils.isEmpty(expressNumber) && expressNumber.length() > CommonDefine.EXPRESS_MIN_LENGTH) {
            // Uses the same waybill rule as sendStoreCheck: longer than EXPRESS_MIN_LENGTH and
            // passing isValidExpress.
            if (!CommonUtils.isValidExpress(expressNumber)) {
                ToastUtil.showToast("请扫描或输入正确的运单号");
                return;
            }
            // Copies to the clipboard through the given Context and confirms with a toast.
            CommonUtils.copy(self, expressNumber);
            ToastUtil.showToast("运单号复制成功");
        } else {
            // An empty waybill, or one that is too short, gets the same message as an invalid one.
            ToastUtil.showToast("请扫描或输入正确的运单号");
        }
    }


}
