/*
 * Drives the personal info screen: it inflates the layout, fills the name, location line and two
 * status icons from the user cached in GlobalData whenever the fragment resumes or account figures
 * arrive, and routes taps to other screens. Taps arrive through the generated ButterKnife binding,
 * which calls onItemClick, onMyWalletClick and onInfoClick. The wallet entry first runs
 * checkUserPermissions, which may ask the main-page listener to reload the user when none is
 * cached. The online-service entry requests storage, audio and camera permissions before opening
 * the customer chat, and shows a settings dialog when they are refused.
 */
package com.obberel.kdyapp.business.main.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragment;
import com.obberel.kdyapp.business.account.http.bean.MenuBean;
import com.obberel.kdyapp.business.account.http.entity.UserInfo;
import com.obberel.kdyapp.business.account.ui.activity.AuthenticateCompanyActivity;
import com.obberel.kdyapp.business.account.ui.activity.AuthenticateOkActivity;
import com.obberel.kdyapp.business.account.ui.activity.PostalCourierAuthenticateActivity;
import com.obberel.kdyapp.business.account.ui.activity.UserDetailActivity;
import com.obberel.kdyapp.business.main.http.entity.AccountInfo;
import com.obberel.kdyapp.business.main.ui.activity.CommonAgreementActivity;
import com.obberel.kdyapp.business.main.ui.activity.MainActivity;
import com.obberel.kdyapp.business.setting.ui.activity.SettingActivity;
import com.obberel.kdyapp.business.wallet.ui.activity.MyWalletActivity;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.dialog.TipSettingDialog;
import com.obberel.kdyapp.common.listener.OnCommonRxPermissionsCallback;
import com.obberel.kdyapp.utility.CommonUtils;
import com.obberel.kdyapp.utility.RxPermissionsManager;
import com.obberel.kdyapp.utility.ToastUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * @description 我的界面
 */
public class MyInfoFragment extends BaseFragment {

    /**
     * Besides being a layout, this view is handed to the permission manager as the anchor for the
     * permission request. All view fields are nulled on unbind, which is why the display methods
     * test each one before use.
     */
    @BindView(R.id.linear_layout)
    LinearLayout mLinearLayout;

    @BindView(R.id.text_view_real_name)
    TextView mRealName;

    @BindView(R.id.image_view_verify)
    ImageView mAccountVerify;

    @BindView(R.id.image_view_account_confirm)
    ImageView mAccountConfirm;

    @BindView(R.id.text_view_account_info)
    TextView mAccountInfo;

    @BindView(R.id.text_view_account_balance)
    TextView mAccountBalance;

    @BindView(R.id.text_view_account_earnings)
    TextView mAccountEarnings;

    @BindView(R.id.layout_goto_my_wallet)
    LinearLayout mLayoutGotoWallet;

    /**
     * Set through setOnMainPageItemClickListener and may stay null, so each use checks it;
     * checkUserPermissions asks it to reload the user and also passes it to CommonUtils.
     */
    protected MainActivity.OnMainPageItemClickListener mMainPageItemClick = null;

    /**
     * 在线客服所需的权限
     */
    private String[] mZCSobotPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Passing false keeps the inflated view detached; the container only supplies layout
        // parameters and the view is returned for the caller to attach.
        View view = inflater.inflate(R.layout.fragment_my_info, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up any change to the cached user made while another
        // activity was in front.
        setUserInfo();
    }

    /**
     * Returns true when the wallet may open. It returns false when no user is cached (after asking
     * the listener to reload it) or no authority list exists. If neither the certificate-verify
     * nor the postman-audit authority is enabled (enable == 1) with a "recharge" page, it returns
     * true with no further check; otherwise CommonUtils decides using both flags. Example: only
     * postman audit enabled with pages containing "recharge" gives isPostmanRecharge true and
     * isAgencyRecharge false, so the result comes from CommonUtils.
     */
    protected boolean checkUserPermissions() {
        boolean isAgencyRecharge = false;
        boolean isPostmanRecharge = false;

        UserInfo userInfo = GlobalData.getInstance().getUserInfo();
        if (userInfo == null) {
            if (mMainPageItemClick != null) {
                mMainPageItemClick.onUserInfoRefresh();
            }
            return false;
        }

        if (GlobalData.getInstance().getUserAuthorityList() == null) {
            return false;
        }

        MenuBean.Authority authorityAgencyAudit = GlobalData.getInstance().getUserAuthorityList().getCertVerify();
        // getPages() is called without a null check, so an enabled authority must carry a pages
        // list.
        if (authorityAgencyAudit != null && authorityAgencyAudit.getEnable() == 1 && authorityAgencyAudit.getPages().contains("recharge")) {
            isAgencyRecharge = true;
        }

        MenuBean.Authority authorityPostmanAudit = GlobalData.getInstance().getUserAuthorityList().getPostmanAudit();
        if (authorityPostmanAudit != null && authorityPostmanAudit.getEnable() == 1 && authorityPostmanAudit.getPages().contains("recharge")) {
            isPostmanRecharge = true;
        }

        if (!isPostmanRecharge && !isAgencyRecharge) {
            return true;
        }

        // mSelf must be a FragmentActivity here, because its support fragment manager is passed to
        // CommonUtils.
        return CommonUtils.checkUserPermission(((FragmentActivity) mSelf).getSupportFragmentManager(), isAgencyRecharge, isPostmanRecharge, mSelf, mMainPageItemClick);
    }

    /**
     * One handler serves six entries, told apart by view id. Each branch builds an Intent, except
     * online service, which starts the permission flow and leaves intent null so nothing launches
     * at the end.
     */
    @OnClick({R.id.layout_setting_item, R.id.layout_common_question_item, R.id.layout_online_service_item,R.id.layout_user_authenticate, R.id.layout_postal_courier_authenticate, R.id.text_view_record_number})
    public void onItemClick(View view) {
        Intent intent = null;
        if (R.id.layout_setting_item == view.getId()) {
            // 跳转到设置界面
            intent = new Intent(mSelf, SettingActivity.class);
        } else if (R.id.layout_common_question_item == view.getId()) {
            // 常见问题
            intent = new Intent(mSelf, CommonAgreementActivity.class);
            intent.putExtra("title", "常见问题");
            intent.putExtra("url", "https://help.example/statics/faq.html");
        } else if (R.id.layout_online_service_item == view.getId()) {
            // 在线客服
            applyZCSobotForPermission();
        } else if (R.id.layout_user_authenticate == view.getId()) {
            // 进入用户认证界面
            UserInfo userInfo = GlobalData.getInstance().getUserInfo();
            // Only a confirm status of "2" leads to AuthenticateOkActivity; no cached user, an
            // empty status or any other value falls through to AuthenticateCompanyActivity below.
            if (userInfo != null && !StringUtils.isEmpty(userInfo.getConfirmStatus()) && userInfo.getConfirmStatus().equals("2")) {
                intent = new Intent(mSelf, AuthenticateOkActivity.class);
                // NO_HISTORY keeps the authentication screen off the back stack once the user
                // navigates away from it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }
            if (intent == null) {
                intent = new Intent(mSelf, AuthenticateCompanyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }
        } else if (R.id.layout_postal_courier_authenticate == view.getId()) {
            // 进入快递员认证界面
            intent = new Intent(mSelf, PostalCourierAuthenticateActivity.class);
        } else if (R.id.text_view_record_number == view.getId()) {
            // 跳转备案链接
            if(getActivity() != null){
                // When the fragment is detached, intent stays null and the tap does nothing.
                intent = new Intent(getActivity(), CommonAgreementActivity.class);
                intent.putExtra("url", "https://beian.miit.gov.cn");
            }
        }

        // Intent is null for online service, for the record link on a detached fragment, and for
        // any id not listed above.
        if (intent != null) {
            mSelf.startActivity(intent);
        }
    }

    /**
     * 下面是用户数据的展示
     *
     * @param accountInfo
     */
    public void showAccountData(AccountInfo accountInfo) {
        // A null result shows nothing, and a null balance view is treated as unbound views, so the
        // earnings and user line are left untouched as well.
        if (accountInfo == null) {
            return;
        }

        if (mAccountBalance == null) {
            return;
        }

        if (mAccountBalance != null) {
            // Amounts are shown as returned, prefixed by the yuan sign; an amount of 12.50
            // displays as ￥12.50.
            mAccountBalance.setText("￥" + accountInfo.getAmount());
        }
        if (mAccountEarnings != null) {
            mAccountEarnings.setText("￥" + accountInfo.getUncashAmt());
        }
        // Also redraws the user line so it is current whenever account figures arrive.
        setUserInfo();
    }

    /**
     * 设置用户信息
     */
    private void setUserInfo() {
        // Does nothing until a user is cached; both onResume and showAccountData call it.
        UserInfo userInfo = GlobalData.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }

        if (mRealName != null) {
            mRealName.setText(userInfo.getName());
        }

        String accountInfo;
        // Builds city·district·company·loginName, with each empty part replaced by 未知. Example:
        // city A, empty district, company C and login u1 give A·未知·C·u1. The login name gets no
        // fallback.
        String city = StringUtils.isEmpty(userInfo.getCityName()) ? "未知·" : userInfo.getCityName() + "·";
        String district = StringUtils.isEmpty(userInfo.getDistrictName()) ? city + "未知·" : city + userInfo.getDistrictName() + "·";
        String company = StringUtils.isEmpty(userInfo.getCompanyName()) ? district + "未知·" : district + userInfo.getCompanyName() + "·";
        accountInfo = company + userInfo.getLoginName();

        if (mAccountInfo != null) {
            mAccountInfo.setText(accountInfo);
        }

        if (mAccountConfirm != null) {
            int confirmResourceId;
            // 确认认证状态
            if ("2".equals(userInfo.getConfirmStatus())) {
                confirmResourceId = R.mipmap.icon_checked;
            } else {
                confirmResourceId = R.mipmap.icon_checked_no;
            }
            // The icon is set as the view background rather than as its image content.
            mAccountConfirm.setBackground(getResources().getDrawable(confirmResourceId, null));
        }

        if (mAccountVerify != null) {
            int verifyResourceId;
            // 实名认证状态
            if ("2".equals(userInfo.getVerifyStatus())) {
                verifyResourceId = R.mipmap.icon_real_name;
            } else {
                verifyResourceId = R.mipmap.icon_real_name_no;
            }
            mAccountVerify.setBackground(getResources().getDrawable(verifyResourceId, null));
        }
    }

    @OnClick(R.id.layout_goto_my_wallet)
    public void onMyWalletClick() {
        // When the check fails nothing opens; any user reload was already requested inside
        // checkUserPermissions.
        if (!checkUserPermissions()) {
            return;
        }

        Intent intent = new Intent(mSelf, MyWalletActivity.class);
        startActivity(intent);
    }

    /**
     * Without a listener, checkUserPermissions skips its reload request and passes null to
     * CommonUtils.
     */
    public void setOnMainPageItemClickListener(MainActivity.OnMainPageItemClickListener onMainPageItemClickListener) {
        mMainPageItemClick = onMainPageItemClickListener;
    }

    /**
     * 点击事件
     */
    @OnClick(R.id.image_my_info)
    public void onInfoClick() {
        // 进入个人信息界面
        Intent intent = new Intent(mSelf, UserDetailActivity.class);
        // Opens the user detail screen with no permission or login check.
        startActivity(intent);
    }

    /**
     * 申请在线客服权限
     */
    private void applyZCSobotForPermission() {
        // Requests all four permissions with the explanation text shown to the user. Only when
        // every one is granted does the chat open; both refusal callbacks, whether or not the user
        // chose not to be asked again, show the same settings dialog.
        RxPermissionsManager.getInstance().initRxPermissionsRxFragment(mLinearLayout, this, mZCSobotPermissions, "文件读写、申请录音、相机权限使用说明：用于客服服务收发文件、截图、发送语音、培训客服、拍照反馈问题等操作", new OnCommonRxPermissionsCallback() {
            @Override
            public void onRxPermissionsAllPass() {
                Information information = new Information();
                // The chat is identified by the app key from string resources.
                information.setApp_key(getResources().getString(R.string.im_app_key));
                ZCSobotApi.openZCChat(mSelf, information);
            }

            @Override
            public void onNotCheckNoMorePromptError() {
                showNotZCSobotForPermissionDialog(); // 未勾选不再提示错误，显示
            }

            @Override
            public void onCheckNoMorePromptError() {
                showNotZCSobotForPermissionDialog(); // 已勾选不再提示错误，显示
            }
        });
    }

    /**
     * 未获取权限时的显示
     */
    private void showNotZCSobotForPermissionDialog() {
        // TipSettingDialog needs an RxAppCompatActivity, so mSelf must be one; with no mSelf a
        // toast asks the user to restart the app instead.
        if (mSelf != null) {
            TipSettingDialog.notice((RxAppCompatActivity) mSelf, "温馨提示", "该功能需要授予文件存储、麦克风、相机权限才可使用，请在手机系统“设置-应用管理-权限”中打开", "去设置", "取消");
        } else {
            ToastUtil.showToast("数据有误，请退出APP重新进入");
        }
    }
}
