/*
 * Serves as the app's home screen after login and as the MainView callback target for
 * MainPresenter. onInitWork sends an invalid login to LoginActivity and finishes; otherwise it
 * starts the push and customer-service SDKs. It then fills a non-swiping pager with the main page
 * and my-info fragments, starts the statistics polling loop and the device-token upload check, and
 * handles a jump URL from the launching intent. Presenter results come back through the on…
 * methods and are handed to the fragments. A CALL_PHONE event starts the call flow: a real-number
 * query, then callPhone picks direct dialing or a confirm dialog, then the permission request
 * before dialing.
 */
package com.obberel.kdyapp.business.main.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.sobot.chat.ZCSobotApi;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseActivity;
import com.obberel.kdyapp.business.account.http.bean.MenuBean;
import com.obberel.kdyapp.business.account.ui.activity.LoginActivity;
import com.obberel.kdyapp.business.main.http.bean.AdListBean;
import com.obberel.kdyapp.business.main.http.bean.CallPhoneBean;
import com.obberel.kdyapp.business.main.http.bean.QryRealTelBean;
import com.obberel.kdyapp.business.main.http.entity.AccountInfo;
import com.obberel.kdyapp.business.main.presenter.MainPresenter;
import com.obberel.kdyapp.business.main.presenter.impl.MainPresenterImpl;
import com.obberel.kdyapp.business.main.ui.fragment.MainPageFragment;
import com.obberel.kdyapp.business.main.ui.fragment.MyInfoFragment;
import com.obberel.kdyapp.business.main.ui.view.MainView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.dialog.CommonDialog;
import com.obberel.kdyapp.common.dialog.DialogUtil;
import com.obberel.kdyapp.common.dialog.TipSettingDialog;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.common.listener.DialogClickListener;
import com.obberel.kdyapp.common.listener.OnCommonRxPermissionsCallback;
import com.obberel.kdyapp.common.manager.FragmentManagerAdapter;
import com.obberel.kdyapp.common.widget.NoScrollViewPager;
import com.obberel.kdyapp.utility.CommonDefine;
import com.obberel.kdyapp.utility.CommonUtils;
import com.obberel.kdyapp.utility.ExpressRecognizerUtils;
import com.obberel.kdyapp.utility.ForceUpdateUtils;
import com.obberel.kdyapp.utility.MessageUrlUtils;
import com.obberel.kdyapp.utility.RxPermissionsManager;
import com.obberel.kdyapp.utility.ToastUtil;

import java.lang.ref.WeakReference;

import org.apache.commons.lang3.StringUtils;

public class MainActivity extends BaseActivity implements MainView {
    /**
     * Callbacks the two fragments use to ask the activity to load data through the presenter.
     */
    public interface OnMainPageItemClickListener{
        void onGetAdScene();
        void onGetRechargeAmountList();
        void onUserInfoRefresh();
        void onWelcomeNoticeRefresh();
    }

    /**
     * 1000 * 60 * 10 = 600,000 ms; the handler checks every 5 s, so statistics are requested at
     * most once every 10 minutes.
     */
    private static final int REQUEST_STATICS_TIME_SPAN = 1000 * 60 * 10;
    /**
     * 10,000 ms wait before checking again while either push token is still empty.
     */
    private static final int UPLOAD_DEVICE_TOKEN_TIME_SPAN = 1000 * 10;
    /**
     * 1000 * 60 * 2 = 120,000 ms wait before retrying after the presenter reports a failed upload.
     */
    private static final int UPLOAD_DEVICE_TOKEN_RETRY_TIME_SPAN = 1000 * 60 * 2;
    private static final int REQUEST_STATICS_MESSAGE = 3006;
    private static final int UPLOAD_DEVICE_TOKEN_MESSAGE = 3007;

    /**
     * Page 0 is the main page fragment and page 1 is my-info, following the order in which
     * onInitWork adds them.
     */
    @BindView(R.id.fragment_container)
    protected NoScrollViewPager mViewPager;
    protected MainPresenter mMainPresenter = new MainPresenterImpl(this);
    @BindView(R.id.button_main_page)
    protected RadioButton mButtonMainPage;
    protected FragmentManagerAdapter mFragmentManagerAdapter;
    /**
     * Set by every tab click except scan; onResume clicks it again, and BACK_MAIN_ACTIVITY points
     * it at the home tab.
     */
    protected RadioButton mLastClickButton = null;
    @BindView(R.id.container)
    protected ConstraintLayout mContainer;
    protected MainPageFragment mMainPageFragment = null;
    protected MyInfoFragment mMyInfoFragment = null;
    /**
     * Read from the "msgJumpUrl" extra; held until user info is cached, then handled once and
     * cleared.
     */
    protected String mJumpUrl = null;
    private DialogUtil mDialogCancel;// 拨打电话敏感数据外呼弹框

    /**
     * Compared against SystemClock.uptimeMillis(); starting at 0, the first check weighs the whole
     * uptime since boot against the 10-minute span.
     */
    private long mLastRequestTime = 0;

    protected MainActivity.OnMainPageItemClickListener mMainPageItemClick = new MainActivity.OnMainPageItemClickListener(){
        @Override
        public void onWelcomeNoticeRefresh() {
            mMainPresenter.getYesterdayPostExpressCount();
        }

        @Override
        public void onUserInfoRefresh(){
            mMainPresenter.getUserInfo();
            // Authorities are requested here only when none are cached yet.
            if(GlobalData.getInstance().getUserAuthorityList() == null){
                mMainPresenter.getUserAuthority();
            }
        }

        @Override
        public void onGetAdScene() {
            mMainPresenter.getAdScene(GlobalData.getInstance().getLocalUserId());
        }

        @Override
        public void onGetRechargeAmountList() {

        }
    };

    private static final int INVALID_QRCODE = 8555;

    /**
     * 记录退出时间
     */
    private long exitTime = 0;

    // 拨打电话的权限
    private String[] callPhonePermissions = new String[]{
            Manifest.permission.CALL_PHONE
    };

    /**
     * 拨打电话--需要进行敏感数据外呼校验时——被呼电话
     */
    private CallPhoneBean mCallPhoneBean;

    /**
     * Runs a self-rescheduling loop: each REQUEST_STATICS_MESSAGE may request statistics and then
     * posts itself again 5 s later, until onDestroy removes pending messages. Example: a request
     * at t=0 s is followed by checks at 5 s, 10 s and so on, and the next request fires at the
     * first check at or after 600 s.
     */
    protected Handler mRequestStaticsHandler = new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (REQUEST_STATICS_MESSAGE == msg.what){
                if(SystemClock.uptimeMillis() - mLastRequestTime >= REQUEST_STATICS_TIME_SPAN){
                    requestExpressStatics();
                    // The time is recorded only when a request is actually sent, so checks in
                    // between do not reset the span.
                    mLastRequestTime = SystemClock.uptimeMillis();
                }

                // Reposted even when no request was made; without it the polling stops.
                mRequestStaticsHandler.sendEmptyMessageDelayed(REQUEST_STATICS_MESSAGE, 5000);
                return true;
            }

            return false;
        }
    }).get());

    /**
     * Runs checkUploadDeviceToken again. Messages are posted by that method while tokens are
     * missing and by onUploadDeviceToken after a failed upload.
     */
    protected Handler mUploadDeviceTokenHandler = new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (UPLOAD_DEVICE_TOKEN_MESSAGE == msg.what){
                checkUploadDeviceToken();
                return true;
            }

            return false;
        }
    }).get());

    @Override
    protected void initView() {
        transparencyBar();
        statusBarLightMode();
        setContentView(R.layout.activity_main);
        // onInitWork adds the fragments to this adapter, so the adapter has to exist before that.
        mFragmentManagerAdapter = new FragmentManagerAdapter(getSupportFragmentManager());
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected void onInitWork() {
        // When login is invalid, nothing else is set up: the fragments stay null and no handler
        // messages are posted.
        if (mMainPresenter.isUserLoginInvalid(this)) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            initializeUmengPush();
            initializeGTuiPush();
            initSobotSDK();
            ExpressRecognizerUtils.getInstance().startPelrofen();
            mMainPageFragment = new MainPageFragment();
            mMainPageFragment.setOnMainPageItemClickListener(mMainPageItemClick);
            // The order of addFragment fixes the pager positions that onTabButtonClick and
            // onAccountBalance index by 0 and 1.
            mFragmentManagerAdapter.addFragment(mMainPageFragment);
            mMyInfoFragment = new MyInfoFragment();
            mFragmentManagerAdapter.addFragment(mMyInfoFragment);
            mMyInfoFragment.setOnMainPageItemClickListener(mMainPageItemClick);
            mViewPager.setAdapter(mFragmentManagerAdapter);
            // Goes through onTabButtonClick, so page 0 is shown and the home button is recorded as
            // the last clicked tab.
            mButtonMainPage.performClick();
            refreshWelcomeNotice();

            // First token check runs now; any later checks arrive through
            // mUploadDeviceTokenHandler.
            checkUploadDeviceToken();

            // First statistics check runs 2 s after start; the loop then repeats every 5 s.
            mRequestStaticsHandler.sendEmptyMessageDelayed(REQUEST_STATICS_MESSAGE, 2000);

            Intent intent = getIntent();
            if (null != intent){
                mJumpUrl = intent.getStringExtra("msgJumpUrl");
            }

            // Handles the URL now if user info is already cached; otherwise onGetUserInfoOk tries
            // again once user info arrives.
            jumpToNativeOrWeb();
        }
    }

    @Override
    public void onReceiveEvent(EventMessage message) {
        // BACK_MAIN_ACTIVITY makes the home tab the one that onResume re-clicks.
        if (message.getCode() == EventCode.BACK_MAIN_ACTIVITY) {
            mLastClickButton = mButtonMainPage;
        }else if(message.getCode() == EventCode.CALL_PHONE){//通知执行拨打电话
            // Closes any privacy-number dialog left over from an earlier call before starting a
            // new one.
            dismissDialogCancel();
            mCallPhoneBean = (CallPhoneBean) message.getData();
            // Needs a context from getSelf() and an express number. User info must also be cached,
            // because its user id goes into the real-number query. If it is not cached, user info
            // is requested and the user must retry. The query result arrives in callPhone.
            if (mCallPhoneBean != null && mCallPhoneBean.getSelf() != null){
                if (TextUtils.isEmpty(mCallPhoneBean.getExpressNumber())){
                    ToastUtil.showToast("数据有误，请重试");
                    return;
                }
                if (GlobalData.getInstance().getUserInfo() == null){
                    checkUserInfo();
                    ToastUtil.showToast("数据有误，请重试");
                    return;
                }
                mMainPresenter.getQryRealTel(GlobalData.getInstance().getUserInfo().getUserId(),mCallPhoneBean.getExpressNumber());
            }else {
                ToastUtil.showToast("数据有误，请重试");
            }
        }
    }

    @OnClick({ R.id.button_main_page,R.id.button_main_scan_login,R.id.button_main_my_info})
    public void onTabButtonClick(View view) {
        checkUserInfo();
        if (R.id.button_main_page == view.getId()) {
            if (mViewPager.getCurrentItem() != 0){
                mMainPresenter.getAccountBalance();
            }
            mViewPager.setCurrentItem(0);
        } else if (R.id.button_main_scan_login == view.getId()) {//扫一扫登陆
            mMainPageFragment.scanCodeLogin();
            return;
        } else if (R.id.button_main_my_info == view.getId()) {
            if (mViewPager.getCurrentItem() != 1){
                mMainPresenter.getAccountBalance();
            }
            mViewPager.setCurrentItem(1);
        }

        mLastClickButton = (RadioButton) view;
    }

    @Override
    public void onAccountBalance(AccountInfo accountInfo){
        // Takes the fragment at position 1, which is the my-info page added second in onInitWork.
        MyInfoFragment myInfoFragment = (MyInfoFragment)mFragmentManagerAdapter.getItem(1);
        if(null != myInfoFragment){
            myInfoFragment.showAccountData(accountInfo);
        }
    }

    @Override
    public void onGetYesterdayPostExpressCount(String storeCount){
        mMainPageFragment.hideRefresh();
        mMainPageFragment.showWelcomeNotice(storeCount);
    }

    @Override
    public void onGetAdScene(AdListBean.ResultData resultData) {
        mMainPageFragment.hideRefresh();
        mMainPageFragment.showUserAdScene(resultData);
    }


    @Override
    public void onResume() {
        super.onResume();
        checkUserInfo();
        mMainPresenter.getUserAuthority();
        mMainPresenter.getAccountBalance();
        if (mLastClickButton != null) {
            mLastClickButton.performClick();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialogCancel();
        // Clearing both handlers stops the polling loop and any pending token retry.
        mRequestStaticsHandler.removeCallbacksAndMessages(null);
        mUploadDeviceTokenHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to exit(), which needs two presses to quit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 退出程序
     */
    @Override
    public void exit() {
        // Example: a press at 10,000 ms sets exitTime; a press at 11,500 ms is 1,500 ms later,
        // within 2,000, so the app quits. A press at 12,500 ms would only show the toast again and
        // reset exitTime.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.showToast("再按一次将退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            // Lets Umeng analytics record the shutdown before the activity finishes and the
            // process exits.
            MobclickAgent.onKillProcess(MainActivity.this);
            finish();
            System.exit(0);
        }
    }

    /**
     * 正式拨打电话
     * @param qryRealTelData
     */
    @Override
    public void callPhone(QryRealTelBean.RestData qryRealTelData) {
        dismissDialogCancel();
        if (qryRealTelData == null || TextUtils.isEmpty(qryRealTelData.getTel())){
            ToastUtil.showToast("获取手机号数据有误，请重试");
            return;
        }
        if (mCallPhoneBean != null && mCallPhoneBean.getSelf() != null) {// 根据返回的 qryRealTelData 再次做判断
            // TEL_TYPE_REAL dials directly and TEL_TYPE_PRIVACY_NUMBER asks for confirmation first.
            // Any other type does nothing.
            if (qryRealTelData.getTelType() == CommonDefine.TEL_TYPE_REAL){// 若非隐私号码,做直接拨打
                applyCallPhoneForPermission(mCallPhoneBean.getSelf(), qryRealTelData.getTel());
            }else if (qryRealTelData.getTelType() == CommonDefine.TEL_TYPE_PRIVACY_NUMBER){//若隐私号码，做弹框提示
                // Stored in mDialogCancel so that a new call event, a new query result or
                // onDestroy can dismiss it.
                mDialogCancel = new DialogUtil(new DialogClickListener() {
                    @Override
                    public void onConfirmClicked(int type) {
                        // Each "-" becomes ",,", two dial-string pause characters, so the digits
                        // after a dash are sent after a pause.
                        applyCallPhoneForPermission(mCallPhoneBean.getSelf(), qryRealTelData.getTel().replaceAll("-", ",,"));//拨打电话时转换特殊字符
                    }

                    @Override
                    public void onConCancelClicked(int type) {

                    }
                }, "提示", "您确认要拨打隐私号码该电话:\n" + qryRealTelData.getTel(),"取消");
                mDialogCancel.showDialog(mCallPhoneBean.getSelf());
            }
        } else {
            ToastUtil.showToast("数据有误，请重试");
        }
    }

    @Override
    public void dismissDialogCancel (){
        if(mDialogCancel!=null){
            mDialogCancel.dismissDialog();
        }
    }

    /**
     * 拨打电话
     */
    @Override
    public void applyCallPhoneForPermission(Context self, String mobile) {
        RxPermissionsManager.getInstance()
                .initRxPermissionsRxAppCompatActivity(mContainer, (RxAppCompatActivity) self, callPhonePermissions, "拨打权限使用说明：用于快递员拨打电话联系用户、客服等场景",
                        new OnCommonRxPermissionsCallback() {
                            @Override
                            public void onRxPermissionsAllPass() {
                                CommonUtils.callPhone(self, mobile);
                            }

                            //点击了再次提示，则弹窗
                            @Override
                            public void onNotCheckNoMorePromptError() {
                                showNotCallPhonePermissionDialog(self);
                            }

                            //点击了不再提示，则弹窗
                            @Override
                            public void onCheckNoMorePromptError() {
                                showNotCallPhonePermissionDialog(self);
                            }
                        });
    }

    /**
     * 提示权限被拒绝
     */
    @Override
    public void showNotCallPhonePermissionDialog(Context self) {
        TipSettingDialog.notice((RxAppCompatActivity) self, "请打开拨号权限", "请在手机系统“设置-应用管理-权限”中打开", "去设置", "取消");
    }

    @Override
    public void onGetUserInfoOk() {
        mMainPageFragment.hideRefresh();
        mMainPageFragment.showVerifyAndConfirmDialog();
        jumpToNativeOrWeb();
    }

    @Override
    public void showError(int resultCode, String errorStr) {
        super.showError(resultCode, errorStr);
        mMainPageFragment.hideRefresh();
    }

    protected void checkUserInfo(){
        // Requests user info only when none is cached; it runs before tab clicks, on resume and
        // before a call.
        if(GlobalData.getInstance().getUserInfo() == null){
            mMainPresenter.getUserInfo();
        }
    }

    protected void refreshWelcomeNotice() {
        // The welcome count is fetched only when no cached count exists.
        if (StringUtils.isEmpty(GlobalData.getInstance().getAccountStoreCount())) {
            mMainPresenter.getYesterdayPostExpressCount();
        }
    }

    @Override
    public void onGetUnTakeExpExceptReceiverTimeoutCount(String count) {
        mMainPageFragment.showUnTakeExpExceptReceiverTimeoutCount(count);
    }

    @Override
    public void onGetReceiverTimeoutExpCount(String count) {
        mMainPageFragment.showReceiverTimeoutExpCount(count);
    }

    @Override
    public void onGetPickedSendExpCount(String count) {
        mMainPageFragment.showPickedSendExpCount(count);
    }

    @Override
    public void onUploadDeviceToken(boolean result) {
        // On success nothing further is scheduled; on failure the check runs again after 2
        // minutes.
        if (!result){
            mUploadDeviceTokenHandler.sendEmptyMessageDelayed(UPLOAD_DEVICE_TOKEN_MESSAGE, UPLOAD_DEVICE_TOKEN_RETRY_TIME_SPAN);
        }
    }

    /**
     * Each of the three counts comes back separately in its own on…Count callback and goes to the
     * main page fragment.
     */
    protected void requestExpressStatics(){
        mMainPresenter.getUnTakeExpExceptReceiverTimeoutCount();
        mMainPresenter.getPickedSendExpCount();
        mMainPresenter.getReceiverTimeoutExpCount();
    }

    /**
     * 检查是否需要上传设备device token
     */
    protected void checkUploadDeviceToken(){
        Log.d(getClass().getName(), "deviceToken=>" + GlobalData.getInstance().getUmengDeviceToken() + "#" + GlobalData.getInstance().getGetuiDeviceToken());
        // Both push tokens must be present; while either is empty, the check runs again every 10
        // s.
        if (StringUtils.isEmpty(GlobalData.getInstance().getUmengDeviceToken()) || StringUtils.isEmpty(GlobalData.getInstance().getGetuiDeviceToken())){
            mUploadDeviceTokenHandler.sendEmptyMessageDelayed(UPLOAD_DEVICE_TOKEN_MESSAGE, UPLOAD_DEVICE_TOKEN_TIME_SPAN);
            return;
        }

        String uploadDeviceToken = GlobalData.getInstance().getUploadDeviceToken();
        // Uploads when nothing has been uploaded or the stored uploaded token differs from the
        // Umeng token; the Getui token is not part of this comparison.
        if (StringUtils.isEmpty(uploadDeviceToken) || !uploadDeviceToken.equals(GlobalData.getInstance().getUmengDeviceToken())){
            Log.d(getClass().getName(), "deviceToken=>upload device token");
            mMainPresenter.uploadDeviceToken();
        }else{
            Log.d(getClass().getName(), "deviceToken=>device token has uploaded");
        }
    }

    /**
     * 跳转到原生或H5
     */
    protected void jumpToNativeOrWeb(){
        // Without cached user info the URL is kept for onGetUserInfoOk to handle.
        if(GlobalData.getInstance().getUserInfo() == null){
            return;
        }
        Log.d(getClass().getName(), "jumpToNativeOrWeb=>" + mJumpUrl);
        if (!StringUtils.isEmpty(mJumpUrl)){
            MessageUrlUtils.getInstance(MainActivity.this).handleMessageUrl(mJumpUrl);
            // Cleared after use, so repeated calls from onInitWork and onGetUserInfoOk handle the
            // URL only once.
            mJumpUrl = null;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(getClass().getName(), "MainActivity#onConfigurationChanged");
    }

    @Override
    public void onGetUserAuthority(MenuBean.AuthorityList authorityList) {
        mMainPageFragment.hideRefresh();
        // Runs the force-update check each time authorities arrive, which includes every resume.
        ForceUpdateUtils.forceUpdate(this);
    }

    @Override
    public void showTipText(int resultCode, String resultMessage) {
         // A result code of 0 shows a short toast; any other code opens a notice dialog that the
         // user must dismiss.
         if(resultCode==0){
            ToastUtil.showToast(resultMessage);
        }else{
            //错误信息的弹框提示
             CommonDialog.notice(getSupportFragmentManager(),"温馨提示",resultMessage,"知道了");
        }
    }

    @Override
    public void initializeUmengPush() {
        // The channel comes from the CHANNEL_VALUE manifest meta-data; push is then turned on or
        // off from the stored setting.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", CommonUtils.getAppMetaData(this, "CHANNEL_VALUE"),
                UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        CommonUtils.registerUMPush(getApplication(), this);
        CommonUtils.UMPushOpenORClose(this, GlobalData.getInstance().getPushOpenSate());
    }

    @Override
    public void initializeGTuiPush() {
        //init the sdk first
        PushManager.getInstance().initialize(this);
        //push open or close
        CommonUtils.geTuiPushOpenORClose(this,GlobalData.getInstance().getPushOpenSate());
    }

    @Override
    public void initSobotSDK() {
        // The app key is read from the im_app_key string resource.
        ZCSobotApi.initSobotSDK(getApplicationContext(), getResources().getString(R.string.im_app_key), getPackageName());
    }

}
