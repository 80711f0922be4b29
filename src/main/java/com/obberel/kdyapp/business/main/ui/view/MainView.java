/*
 * Declares the callbacks a main screen implements so a presenter can drive it. Result hooks
 * receive ad-scene data, authority lists, the account balance and several counts, which arrive as
 * strings. Command methods exit, ask for call permission, place a call, dismiss a dialog, show a
 * tip for a result code, and start the support and push SDKs.
 */
package com.obberel.kdyapp.business.main.ui.view;

import android.content.Context;

import com.obberel.kdyapp.base.BaseView;
import com.obberel.kdyapp.business.account.http.bean.MenuBean;
import com.obberel.kdyapp.business.main.http.bean.AdListBean;
import com.obberel.kdyapp.business.main.http.bean.QryRealTelBean;
import com.obberel.kdyapp.business.main.http.entity.AccountInfo;

public interface MainView extends BaseView {
    void onGetAdScene(AdListBean.ResultData resultData);
    void onGetUserInfoOk();
    void onGetUserAuthority(MenuBean.AuthorityList authorityList);
    void onGetYesterdayPostExpressCount(String count);
    void onAccountBalance(AccountInfo accountInfo);
    void onGetUnTakeExpExceptReceiverTimeoutCount(String count);
    void onGetPickedSendExpCount(String count);
    void onGetReceiverTimeoutExpCount(String count);
    void onUploadDeviceToken(boolean result);

    void exit();
    void applyCallPhoneForPermission(Context self, String mobile);
    void showNotCallPhonePermissionDialog(Context context);
    void callPhone(QryRealTelBean.RestData bean);
    void dismissDialogCancel();
    void initSobotSDK();
    void showTipText(int resultCode, String resultMessage);
    void initializeGTuiPush();
    void initializeUmengPush();
}
