/*
 * Runs the home dashboard: it binds its views, sends tile and counter taps to other screens after
 * a per-tile permission check, and shows ads. The host pushes data in through the public show
 * methods. It receives requests through the listener given to setOnMainPageItemClickListener.
 * showUserAdScene either fills the operator carousel, pop-up and launch-screen cache, or loads
 * third-party native and banner ads. A once-per-day pop-up rule is shared through the pop-ad date
 * held in GlobalData. Push arrivals refresh the new-message dot through a delayed handler message.
 */
package com.obberel.kdyapp.business.main.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.beizi.fusion.BannerAd;
import com.beizi.fusion.BannerAdListener;
import com.beizi.fusion.InterstitialAd;
import com.beizi.fusion.InterstitialAdListener;
import com.beizi.fusion.NativeAd;
import com.beizi.fusion.NativeAdListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragment;
import com.obberel.kdyapp.business.account.http.bean.MenuBean;
import com.obberel.kdyapp.business.account.http.entity.UserInfo;
import com.obberel.kdyapp.business.express.ui.activity.MyCollectExpressActivity;
import com.obberel.kdyapp.business.express.ui.activity.MyExpressActivity;
import com.obberel.kdyapp.business.express.ui.activity.SearchBlankActivity;
import com.obberel.kdyapp.business.main.http.bean.AdListBean;
import com.obberel.kdyapp.business.main.http.entity.AccountInfo;
import com.obberel.kdyapp.business.main.http.entity.AdEntity;
import com.obberel.kdyapp.business.main.scanqrcode.ZxingCaptureActivity;
import com.obberel.kdyapp.business.main.ui.activity.MainActivity;
import com.obberel.kdyapp.business.message.service.UmengMessageNotification;
import com.obberel.kdyapp.business.message.ui.activity.MessageCenterActivity;
import com.obberel.kdyapp.business.site.ui.activity.ReserveCellActivity;
import com.obberel.kdyapp.business.site.ui.activity.SiteCabinetActivity;
import com.obberel.kdyapp.business.site.ui.activity.SiteCellActivity;
import com.obberel.kdyapp.business.wallet.ui.dialog.RechargeDialog;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.dialog.CommonDialog;
import com.obberel.kdyapp.common.dialog.TipSettingDialog;
import com.obberel.kdyapp.common.listener.OnCommonRxPermissionsCallback;
import com.obberel.kdyapp.utility.AntiShake;
import com.obberel.kdyapp.utility.CommonDefine;
import com.obberel.kdyapp.utility.CommonUtils;
import com.obberel.kdyapp.utility.DateUtil;
import com.obberel.kdyapp.utility.MessageUrlUtils;
import com.obberel.kdyapp.utility.RxPermissionsManager;
import com.obberel.kdyapp.utility.ShortcutBadger;
import com.obberel.kdyapp.utility.ShowPopUpWindow;
import com.obberel.kdyapp.utility.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements View.OnClickListener for taps on the pop-up ad image and its close buttons.
 * Implements OnRefreshListener so a pull-to-refresh re-requests user info, the ad scene and the
 * welcome notice.
 */
public class MainPageFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {
    @BindView(R.id.text_view_notice)
    TextView mTextWelcome;
    @BindView(R.id.layout_welcome_notice)
    LinearLayout mLayoutWelcomeNotice;
    @BindView(R.id.layout_welcome_refresh)
    LinearLayout mLayoutWelcomeRefresh;
    @BindView(R.id.edit_text_express_keyword)
    EditText mExpressKeyword;
    @BindView(R.id.text_view_not_taken_express)
    TextView mNotTakenExpressCount;
    @BindView(R.id.text_view_timeout_express)
    TextView mTimeoutExpressCount;
    @BindView(R.id.linear_layout_store_express)
    LinearLayout mLinearLayoutStoreExpress;
    @BindView(R.id.linear_layout_search_express)
    LinearLayout mLinearLayoutSearchExpress;
    @BindView(R.id.liner_layout)
    LinearLayout mLinerLayout;
    @BindView(R.id.text_view_collect_express)
    TextView mCollectExpressCount;
    @BindView(R.id.linear_layout_rent_cabinet)
    LinearLayout mLinearLayoutRentCabinet;
    @BindView(R.id.linear_layout_recharge)
    LinearLayout mLinearLayoutRecharge;
    @BindView(R.id.linear_layout_reserve_cell)
    LinearLayout mLinearLayoutReserveCell;
    @BindView(R.id.view_new_message_mark)
    View mNewMessageMark;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.banner_ad_view)
    Banner mAdBanner;//广告栏
    @BindView(R.id.fragment_ad_container)
    FrameLayout mFragmentADContainer;//广告条容器

    @BindView(R.id.text_delivery_statistics_updateTime)
    TextView mTextDeliveryStatisticsUpdateTime;//超时件更新时间赋值容器



    private BannerAd mBannerAd;//主页横条广告
    private NativeAd mNativeAd;//弹窗原生广告实例
    private InterstitialAd mInterstitialAd;//插屏广告

    /**
     * Message code sent when a push arrives; mMainHandler's callback does not read it and
     * re-checks the dot for any message.
     */
    private final static int UPDATE_MESSAGE_MARK_ID = 4001;
    /**
     * Starts true so showVerifyAndConfirmDialog checks all tile aliases once. checkUserPermissions
     * clears it the first time any checked alias is gated, so the automatic prompt is not
     * repeated.
     */
    private boolean mAutoShowVerifyDialog = true;
    /**
     * Entries behind the carousel, kept index-aligned with the image URLs passed to mAdBanner, so
     * a click position maps straight to its AdEntity.
     */
    private List<AdEntity> mBannerList = new ArrayList<>();
    /**
     * Close-button ids for the operator pop-up layout, passed with this fragment as listener so
     * their clicks reach onClick.
     */
    private int[] mResIds = {R.id.image_view_cancel};
    /**
     * Close-button ids for the third-party pop-up layout, handled in onClick like mResIds.
     */
    private int[] mBeiziADresIds = {R.id.image_view_beizi_ad_cancel};
    /**
     * Entry with id 2 from the last ad scene; its first item is cached in GlobalData as
     * launch-screen content.
     */
    private AdListBean.ResultDataList mCoopenContent;
    /**
     * Entry with id 3; its first item is shown as the daily pop-up, and its URL is opened when
     * image_view_pop is tapped.
     */
    private AdListBean.ResultDataList mPopAdvContent;
    /**
     * Host callbacks; every use is null-checked, so with no listener the user-info, ad-scene and
     * welcome-refresh requests are simply dropped.
     */
    protected MainActivity.OnMainPageItemClickListener mMainPageItemClick = null;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    protected void onInitWork() {
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mAdBanner.setBannerStyle(1);//有轮播图标
        mAdBanner.setOnBannerListener(mBannerClick);
        // Each carousel image is loaded by Glide with 20 px rounded corners, showing the default
        // ad image while loading and on error.
        mAdBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                RequestOptions mRequestOptions = RequestOptions
                        .bitmapTransform(new RoundedCorners(20))
                        .placeholder(R.mipmap.image_ad_default)
                        .error(R.mipmap.image_ad_default);
                Glide.with((Context) mSelf).load(path).apply(mRequestOptions).into(imageView);
            }
        });
        mAdBanner.isAutoPlay(true);
        mAdBanner.setDelayTime(CommonDefine.BANNER_AD_SWITCH_TIME_SPAN);
        // The carousel starts with no images; they arrive later through update in showUserAdScene.
        mAdBanner.start();

        // Each tile stores its permission alias as its content description, and onViewClicked
        // reads it back for the check. The alias indices used here (0, 1, 5, 3, 7) and elsewhere
        // (2, 6) must match the pages lists checked in checkUserPermissions.
        mLinearLayoutStoreExpress.setContentDescription(CommonDefine.BANNER_BUTTONS_ALIAS[0]);
        mLinearLayoutSearchExpress.setContentDescription(CommonDefine.BANNER_BUTTONS_ALIAS[1]);
        mLinearLayoutRecharge.setContentDescription(CommonDefine.BANNER_BUTTONS_ALIAS[5]);
        mLinearLayoutRentCabinet.setContentDescription(CommonDefine.BANNER_BUTTONS_ALIAS[3]);
        mLinearLayoutReserveCell.setContentDescription(CommonDefine.BANNER_BUTTONS_ALIAS[7]);
        // A null store count shows the refresh row instead of the notice.
        showWelcomeNotice(GlobalData.getInstance().getAccountStoreCount());
        // Asks the host for the ad scene; the result comes back through showUserAdScene.
        if (mMainPageItemClick != null) {
            mMainPageItemClick.onGetAdScene();
        }
        showVerifyAndConfirmDialog();

        checkHaveNewMessage();
        // 设置推送的消息处理器
        UmengMessageNotification messageHandler = (UmengMessageNotification) PushAgent.getInstance(mSelf).getMessageHandler();
        messageHandler.setNewMessageListener(mNewMessageHandler);
    }

    /**
     * Posts the dot check through mMainHandler 500 ms later instead of touching views inside the
     * push callback.
     */
    protected UmengMessageNotification.OnNewMessageListener mNewMessageHandler = new UmengMessageNotification.OnNewMessageListener() {
        @Override
        public void onNewMessage() {
            mMainHandler.sendEmptyMessageDelayed(UPDATE_MESSAGE_MARK_ID, 500);
        }
    };

    /**
     * Every message, whatever its code, re-runs checkHaveNewMessage. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    protected Handler mMainHandler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            checkHaveNewMessage();
            return false;
        }
    }).get());

    /**
     * Shows the red dot while GlobalData holds the unread flag; onMessageCenterClick clears that
     * flag.
     */
    protected void checkHaveNewMessage() {
        mNewMessageMark.setVisibility(GlobalData.getInstance().hasNewMessage() ? View.VISIBLE : View.GONE);
    }

    /**
     * 小喇叭通知
     *
     * @param count
     */
    public void showWelcomeNotice(String count) {
        // Returns quietly when the host calls before the views are bound.
        if (mLayoutWelcomeNotice == null) {
            return;
        }
        // Example: count "12" puts 12 into the notice text, shows the notice and hides the refresh
        // row. Null hides the notice and shows the refresh row, whose tap goes to
        // onWelcomeClickRefresh.
        if (count != null) {
            mTextWelcome.setText("您昨天派件" + count + "单，今天继续加油哦！");
        }
        mLayoutWelcomeNotice.setVisibility(count == null ? View.GONE : View.VISIBLE);
        mLayoutWelcomeRefresh.setVisibility(count == null ? View.VISIBLE : View.GONE);
    }

    /**
     * 主页运营广告数据处理
     *
     * @param data
     */
    public void showUserAdScene(AdListBean.ResultData data) {
        // The fetch mode is stored whatever its value, before any of the checks below.
        GlobalData.getInstance().setAdFetch(data.getAdFetch());
        // Mode "1" shows operator content from data.getList(), and mode "2" loads third-party ads
        // through initAd. Any other value, or a null mSelf, removes the cached launch-screen
        // content.
        if (mSelf != null && !TextUtils.isEmpty(data.getAdFetch()) && data.getAdFetch().equals("1")) {
            // An empty list clears only the launch-screen cache and returns. The carousel list and
            // pop-up entry from an earlier call stay as they were.
            if (data.getList() == null || data.getList().size() == 0) {
                GlobalData.getInstance().removeCoopenContent();
                return;
            }
            // Resets the three slots so entries missing from this response are not carried over
            // from the previous one.
            mBannerList.clear();
            mCoopenContent = null;
            mPopAdvContent = null;
            // Entries are sorted by id: 1 appends to the carousel list, 2 becomes the
            // launch-screen content and 3 the pop-up. Other ids are ignored, and a later entry
            // with id 2 or 3 replaces an earlier one.
            for (AdListBean.ResultDataList item : data.getList()) {
                if (item.getId() == 1) {
                    showADContainerOrBanner(true);
                    mBannerList.addAll(item.getList());
                } else if (item.getId() == 2) {
                    mCoopenContent = item;
                } else if (item.getId() == 3) {
                    mPopAdvContent = item;
                }
            }

            // A null mPopAdvContent dismisses any open pop-up, and a null mCoopenContent removes
            // the cached launch-screen content.
            showPopAdvertising(mPopAdvContent);
            preLoadCoopenList(mCoopenContent);

            if (mBannerList != null) {
                // URLs are collected in list order so carousel position i matches mBannerList
                // index i in mBannerClick. The show event is logged on every update, including an
                // empty one.
                List<String> listUrl = new ArrayList<>();
                for (AdEntity item : mBannerList) {
                    listUrl.add(item.getImageUrl());
                }
                mAdBanner.update(listUrl);
                showADContainerOrBanner(true);
                umengClickAgent("yg_show_banner_advertising");
            }
        } else if (mSelf != null && !TextUtils.isEmpty(data.getAdFetch()) && data.getAdFetch().equals("2")) {
            initAd();
        } else {
            GlobalData.getInstance().removeCoopenContent();
        }
    }

    @OnClick({R.id.linear_layout_store_express, R.id.linear_layout_rent_cabinet,
            R.id.linear_layout_reserve_cell, R.id.linear_layout_recharge,
            R.id.linear_layout_search_express, R.id.linear_layout_mobile_delivery})
    public void onViewClicked(View view) {
        // The mobile-delivery tile has no alias and skips the permission check. Every other tile
        // passes its content-description alias to checkUserPermissions first.
        if (view.getId() != R.id.linear_layout_mobile_delivery) {
            if (!checkUserPermissions(new String[]{view.getContentDescription().toString()})) {
                return;
            }
        }
        // A true result from AntiShake.check for this view id drops the tap.
        if (AntiShake.check(view.getId())) {
            return;
        }
        Intent intent = null;
        switch (view.getId()) {
            case R.id.linear_layout_store_express:
                intent = new Intent(mSelf, MyExpressActivity.class);
                break;
            case R.id.linear_layout_search_express:
                intent = new Intent(mSelf, SiteCellActivity.class);
                break;
            case R.id.linear_layout_rent_cabinet:
                intent = new Intent(mSelf, SiteCabinetActivity.class);
                break;
            // Starts the camera-permission flow rather than building an intent, so intent stays
            // null here.
            case R.id.linear_layout_mobile_delivery:
                scanCodeLogin();
                break;
            case R.id.linear_layout_recharge:
                // Recharge needs account state "1"; missing account info or any other state shows
                // a notice and returns. A false result from checkUserDistrict also stops it.
                AccountInfo info = GlobalData.getInstance().getAccountInfo();
                if (info == null || !info.getAccountStateId().equals("1")) {
                    CommonDialog.notice(((FragmentActivity) mSelf).getSupportFragmentManager(), "温馨提示", "当前帐号状态不可充值", "确认");
                    return;
                }
                if (!checkUserDistrict()) return;
                // The dialog is tagged with the login name. User info is present here because
                // checkUserPermissions, which ran above for this tile, returns false without it.
                new RechargeDialog().show(getFragmentManager(), GlobalData.getInstance().getUserInfo().getLoginName());
                break;
            case R.id.linear_layout_reserve_cell:
                intent = new Intent(mSelf, ReserveCellActivity.class);
                break;
        }
        if (intent != null) {
            mSelf.startActivity(intent);
        }
    }

    /**
     * 判断用户是否有权限操作该按键 并更新用户权限状态
     *
     * @param aliasArray 按键权限
     * @return true, 有权限操作;  false, 无权限操作
     */
    protected boolean checkUserPermissions(String[] aliasArray) {
        // Without user info it asks the host to reload and denies, so a tap made before the reload
        // finishes does nothing.
        if (GlobalData.getInstance().getUserInfo() == null) {
            if (mMainPageItemClick != null) {
                mMainPageItemClick.onUserInfoRefresh();
            }
            return false;
        }

        // A missing authority list also denies, but requests no reload.
        if (GlobalData.getInstance().getUserAuthorityList() == null) return false;

        //实名认证
        MenuBean.Authority authority = GlobalData.getInstance().getUserAuthorityList().getCertVerify();
        boolean havePage = false;
        // The real-name authority gates the call only when it is enabled (1) and its pages contain
        // at least one of the requested aliases.
        if (authority != null && authority.getEnable() == 1) {
            for (String alias : aliasArray) {
                if (authority.getPages().contains(alias)) {
                    havePage = true;
                    break;
                }
            }
        }

        //安全锁
        MenuBean.Authority postmanAudit = GlobalData.getInstance().getUserAuthorityList().getPostmanAudit();
        boolean havePostmanAuditPage = false;
        // The same rule applies to the safety-lock authority.
        if (postmanAudit != null && postmanAudit.getEnable() == 1) {
            for (String alias : aliasArray) {
                if (postmanAudit.getPages().contains(alias)) {
                    havePostmanAuditPage = true;
                    break;
                }
            }
        }

        // Example: for aliases {A}, if the verify pages contain A and the audit pages do not,
        // havePage is true and CommonUtils decides with flags (true, false). If neither enabled
        // authority lists any alias, access is granted with no dialog.
        if (havePostmanAuditPage || havePage) {
            // Any gated check turns off the automatic prompt in showVerifyAndConfirmDialog.
            mAutoShowVerifyDialog = false;

            return CommonUtils.checkUserPermission(((FragmentActivity) mSelf).getSupportFragmentManager(), havePage, havePostmanAuditPage, mSelf, mMainPageItemClick);
        } else {
            return true;
        }
    }

    /**
     * 如果主页的权限按键存在弹框，且第一次打开，则需要调用该方法
     */
    public void showVerifyAndConfirmDialog() {
        // Checks all tile aliases together so a gated account is prompted when the page opens, not
        // on its first tap; the returned result is not used.
        if (mAutoShowVerifyDialog) {
            checkUserPermissions(CommonDefine.BANNER_BUTTONS_ALIAS);
        }
    }

    @OnClick(R.id.layout_welcome_refresh)
    public void onWelcomeClick() {
        onWelcomeClickRefresh();
    }

    /**
     * 获取小喇叭数据，否则刷新数据
     */
    public void onWelcomeClickRefresh() {
        // Uses the cached store count when there is one; otherwise the refresh is passed to the
        // host, if a listener is set.
        if (GlobalData.getInstance().getAccountStoreCount() != null) {
            showWelcomeNotice(GlobalData.getInstance().getAccountStoreCount());
        } else {
            if (mMainPageItemClick != null) {
                mMainPageItemClick.onWelcomeNoticeRefresh();
            }
        }
    }

    @OnClick(R.id.linear_layout_message)
    public void onMessageCenterClick() {
        // Uses alias index 6; a denied check leaves the unread flag and the badge untouched.
        if (!checkUserPermissions(new String[]{CommonDefine.BANNER_BUTTONS_ALIAS[6]})) return;

        // 当点击消息中心，重置消息小红点
        GlobalData.getInstance().markHasNewMessage(false);
        // Clears the launcher icon badge along with the in-app dot.
        ShortcutBadger.getInstance(mSelf).showShortcutBadger(0);
        startActivity(new Intent(mSelf, MessageCenterActivity.class));
    }

    /**
     * 设置主页菜单按钮点击监听
     *
     * @param onItemClick
     */
    public void setOnMainPageItemClickListener(MainActivity.OnMainPageItemClickListener onItemClick) {
        // Must be set before onInitWork runs, since that method requests the ad scene only when a
        // listener is present.
        mMainPageItemClick = onItemClick;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the native ad, re-checks verification status, clears the search box and restarts
        // the carousel autoplay that onStop stopped. It also re-syncs the dot with GlobalData.
        nativeAdResume();
        queryUserInfo();
        mExpressKeyword.setText("");
        mAdBanner.startAutoPlay();
        checkHaveNewMessage();
    }

    @OnClick({R.id.linear_layout_view_timeout_express, R.id.linear_layout_view_post_man_un_Take_express,
            R.id.edit_text_express_keyword, R.id.layout_my_collect_express})
    public void onItemClick(View view) {
        // Here the anti-shake check runs before the permission check, the reverse of the order in
        // onViewClicked.
        if (AntiShake.check(view.getId())) return;

        Intent intent = null;
        // The timeout counter opens the express list with intent_data 0 and the not-taken counter
        // with 1; both check alias index 0.
        if (R.id.linear_layout_view_timeout_express == view.getId()) {
            if (!checkUserPermissions(new String[]{CommonDefine.BANNER_BUTTONS_ALIAS[0]})) {
                return;
            }
            intent = new Intent(mSelf, MyExpressActivity.class);
            intent.putExtra("intent_data", 0);
        }

        // This if/else chain is separate from the check above, so for the timeout id none of its
        // branches match and the intent built above is kept.
        if (R.id.linear_layout_view_post_man_un_Take_express == view.getId()) {
            if (!checkUserPermissions(new String[]{CommonDefine.BANNER_BUTTONS_ALIAS[0]})) {
                return;
            }
            intent = new Intent(mSelf, MyExpressActivity.class);
            intent.putExtra("intent_data", 1);
        } else if (R.id.layout_my_collect_express == view.getId()) {//我的快递界面
            if (!checkUserPermissions(new String[]{CommonDefine.BANNER_BUTTONS_ALIAS[2]})) {
                return;
            }
            intent = new Intent(mSelf, MyCollectExpressActivity.class);
        } else if (R.id.edit_text_express_keyword == view.getId()) {
            // The search box checks every tile alias, so it is gated whenever any alias appears in
            // an enabled authority.
            if (!checkUserPermissions(CommonDefine.BANNER_BUTTONS_ALIAS)) {
                return;
            }
            intent = new Intent(mSelf, SearchBlankActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing SearchBlankActivity in the task by
            // finishing the activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


    /**
     * banner条点击，根据类型进行相应的操作
     */
    protected OnBannerListener mBannerClick = new OnBannerListener() {

        @Override
        public void OnBannerClick(int position) {
            if (mBannerList == null) return;

            // Out-of-range positions return before the anti-shake check. Example: with 3 entries,
            // position 3 is ignored and position 2 opens the third entry.
            if (position >= 0 && position < mBannerList.size()) {
                if (AntiShake.check(mAdBanner)) {
                    return;
                }
            } else {
                return;
            }

            AdEntity item = mBannerList.get(position);
            if (item == null) return;
            Log.d(getClass().getName(), String.valueOf(item.getAdUrl()));
            // Entries without an ad URL are logged but send no click event and open nothing.
            if (StringUtils.isEmpty(item.getAdUrl())) return;

            umengClickAgent("yg_click_banner_advertising");

            // MessageUrlUtils decides how the URL is opened.
            MessageUrlUtils.getInstance(mSelf).handleMessageUrl(item.getAdUrl());
        }
    };


    @Override
    public void onStop() {
        super.onStop();
        // Pairs with startAutoPlay in onResume.
        mAdBanner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        // Third-party ads are released before super.onDestroy. Afterwards the pop-up is dismissed,
        // the push listener is unset so the push handler stops calling into this fragment, and
        // pending dot-refresh messages are removed.
        interstitialAdDestroy();
        bannerAdDestroy();
        nativeAdDestroy();
        super.onDestroy();
        ShowPopUpWindow.instance().dismissPopWindow();
        UmengMessageNotification messageHandler = (UmengMessageNotification) PushAgent.getInstance(mSelf).getMessageHandler();
        messageHandler.setNewMessageListener(null);
        mMainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 根据需求重新获取UserInfo
     */
    protected void queryUserInfo() {
        // Asks the host to refresh when user info is missing, when the verify status is not "2",
        // or, once it is "2", when the confirm status is not "2". With both at "2" nothing is
        // requested. It runs on every resume and on every refresh.
        UserInfo userInfo = GlobalData.getInstance().getUserInfo();
        if (userInfo == null) {
            if (mMainPageItemClick != null) {
                mMainPageItemClick.onUserInfoRefresh();
            }
            return;
        }

        if (!userInfo.getVerifyStatus().equals("2")) {
            if (mMainPageItemClick != null) {
                mMainPageItemClick.onUserInfoRefresh();
            }
        } else if (!userInfo.getConfirmStatus().equals("2")) {
            if (mMainPageItemClick != null) {
                mMainPageItemClick.onUserInfoRefresh();
            }
        }
    }

    /**
     * 显示除超时外的未取件数据
     *
     * @param count
     */
    public void showUnTakeExpExceptReceiverTimeoutCount(String count) {
        // Null-checked because the host may push counts while the views are unbound.
        if (mNotTakenExpressCount != null) {
            mNotTakenExpressCount.setText(count);
        }
    }

    /**
     * 显示超时未取件数据
     *
     * @param count
     */
    public void showReceiverTimeoutExpCount(String count) {

        // Each timeout count update also stamps the current DateUtil date string as the update
        // time.
        if (mTextDeliveryStatisticsUpdateTime!=null){
            mTextDeliveryStatisticsUpdateTime.setText("更新至 " + DateUtil.getStringDate());
        }

        if (mTimeoutExpressCount != null) {
            mTimeoutExpressCount.setText(count);
        }
    }

    /**
     * 显示已揽件数据
     *
     * @param count
     */
    public void showPickedSendExpCount(String count) {
        if (mCollectExpressCount != null) {
            // The count is shown after the collected-parcels label.
            mCollectExpressCount.setText("已揽件:" + count);
        }
    }

    /**
     * 显示获取的弹窗广告，否则关闭弹窗
     *
     * @param listData
     */
    private void showPopAdvertising(AdListBean.ResultDataList listData) {
        //判断今天是否弹过广告，没有就弹出广告，否则关闭弹窗
        if (mSelf != null && listData != null && listData.getDailyOpenType() == 1 && listData.getList().size() > 0
                && !TextUtils.isEmpty(listData.getList().get(0).getImageUrl())
                && (TextUtils.isEmpty(GlobalData.getInstance().getPopAdvTime())
                || !GlobalData.getInstance().getPopAdvTime().equals(DateUtil.getStringDate()))) {
            // Opens the centred operator pop-up over mLinerLayout, with this fragment handling the
            // close ids and the image tap. The tap opens the URL of the first mPopAdvContent item
            // in onClick.
            ImageView mImageView = ShowPopUpWindow.instance().showPopupWindowGravityCenter(mSelf, true, R.layout.pop_up_ad, mLinerLayout, mResIds, this).findViewById(R.id.image_view_pop);
            mImageView.setOnClickListener(this);
            RequestOptions mRequestOptions = RequestOptions
                    .bitmapTransform(new RoundedCorners(10));
            Glide.with(mSelf).load(listData.getList().get(0).getImageUrl()).apply(mRequestOptions).into(mImageView);
            // Storing today's date blocks further pop-ups today, including the third-party ones in
            // showPopNativeAd and showInterstitialAd, which check the same value.
            GlobalData.getInstance().setPopAdvTime(DateUtil.getStringDate());
            umengClickAgent("yg_show_main_pop_advertising");
        } else {
            // If any condition fails, a pop-up that is already open is closed.
            ShowPopUpWindow.instance().dismissPopWindow();
        }
    }

    /**
     * 显示弹窗广告的逻辑
     */
    private void showPopNativeAd() {
        if (mSelf == null) return;

        //判断当前今天是否弹过广告
        if (!TextUtils.isEmpty(GlobalData.getInstance().getPopAdvTime()) &&
                GlobalData.getInstance().getPopAdvTime().equals(DateUtil.getStringDate())) return;

        // The previous native ad is destroyed before a new one is created.
        nativeAdDestroy();
        mNativeAd = new NativeAd(mSelf, "NATIVE_AD_SPACE_ID", new NativeAdListener() {
            @Override
            public void onAdLoaded(View view) {
                if (mSelf != null) {
                    // Today's date is stored only once the ad has loaded, so a load that never
                    // completes leaves today's pop-up slot open.
                    GlobalData.getInstance().setPopAdvTime(DateUtil.getStringDate());
                    FrameLayout mContainer = ShowPopUpWindow.instance().showPopupWindowGravityCenter(mSelf, true, R.layout.pop_up_beizi_ad, mLinerLayout, mBeiziADresIds, MainPageFragment.this).findViewById(R.id.frame_layout_container);
                    // The ad view replaces any child left in the container by an earlier load.
                    if (mContainer.getChildCount() > 0) {
                        mContainer.removeAllViews();
                    }
                    mContainer.addView(view);
                }
            }

            @Override
            public void onAdShown() {
                umengClickAgent("biz_show_main_pop_advertising");
            }

            @Override
            public void onAdClosed() {
                ShowPopUpWindow.instance().dismissPopWindow();
            }

            @Override
            public void onAdClosed(View e) {
                ShowPopUpWindow.instance().dismissPopWindow();
            }

            @Override
            public void onAdClick() {
                umengClickAgent("biz_click_main_pop_advertising");
                //打开下载广告时触发，应用广告相关权限
                applyAdForPermission();
            }

            @Override
            public void onAdFailed(int s) {

            }
        }, 5000, 1);
        mNativeAd.loadAd(320, 400);
    }

    private void nativeAdResume() {
        if (mNativeAd != null) {
            mNativeAd.resume();
        }
    }

    private void nativeAdDestroy() {
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
    }

    /**
     * Clearing the field makes the null check in onAdLoaded skip showing after a destroy.
     */
    private void interstitialAdDestroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
    }

    /**
     * 显示插屏广告的逻辑
     */
    public void showInterstitialAd() {
        if (mSelf == null) return;

        //判断当前今天是否弹过广告
        if (!TextUtils.isEmpty(GlobalData.getInstance().getPopAdvTime()) &&
                GlobalData.getInstance().getPopAdvTime().equals(DateUtil.getStringDate())) return;
        // Unlike the native pop-up, today's date is stored before loading, so the day's slot is
        // used up even if the ad never loads.
        GlobalData.getInstance().setPopAdvTime(DateUtil.getStringDate());
        interstitialAdDestroy();
        mInterstitialAd = new InterstitialAd(mSelf, "INTERSTITIAL_AD_SPACE_ID", new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the ad only while the fragment has an activity and the current ad reports
                // that it has loaded.
                if (getActivity() != null && mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.showAd(getActivity());
                }
            }

            @Override
            public void onAdFailed(int i) {

            }

            @Override
            public void onAdShown() {
                umengClickAgent("biz_show_main_pop_advertising");
            }

            @Override
            public void onAdClick() {
                umengClickAgent("biz_click_main_pop_advertising");
            }

            @Override
            public void onAdClosed() {

            }
        }, 5000, 0);
        mInterstitialAd.setAdVersion(1);
        mInterstitialAd.loadAd();
    }

    /**
     * 预先加载开屏启动页列表
     *
     * @param listData
     */
    public void preLoadCoopenList(AdListBean.ResultDataList listData) {
        // The first launch-screen item takes the list's daily flag, its image is preloaded into
        // Glide's cache, and the item is stored in GlobalData as JSON. Otherwise the cached
        // content is removed.
        if (listData != null && listData.getList().size() > 0 && !TextUtils.isEmpty(listData.getList().get(0).getImageUrl())) {
            listData.getList().get(0).setDailyOpenType(listData.getDailyOpenType());
            Glide.with(mSelf).load(listData.getList().get(0).getImageUrl()).apply(new RequestOptions()).preload();
            GlobalData.getInstance().setCoopenContent(CommonUtils.toJson(listData.getList().get(0)));
        } else {
            GlobalData.getInstance().removeCoopenContent();
        }
    }

    @Override
    public void onClick(View view) {
        // Receives taps from the pop-up layouts; dashboard views use the ButterKnife handlers
        // instead.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.image_view_pop:  //弹窗广告跳转
                // A tap on the image opens the first item's URL and logs a click only when that
                // URL is non-empty; the pop-up closes either way.
                if (mPopAdvContent != null && mPopAdvContent.getList().size() > 0 && !TextUtils.isEmpty(mPopAdvContent.getList().get(0).getAdUrl())) {
                    MessageUrlUtils.getInstance(mSelf).handleMessageUrl(mPopAdvContent.getList().get(0).getAdUrl());
                    ShowPopUpWindow.instance().dismissPopWindow();
                    umengClickAgent("yg_click_main_pop_advertising");
                }
                ShowPopUpWindow.instance().dismissPopWindow();
                break;
            case R.id.image_view_cancel:
                ShowPopUpWindow.instance().dismissPopWindow();
                break;
            case R.id.image_view_beizi_ad_cancel:
                ShowPopUpWindow.instance().dismissPopWindow();
                break;
        }
    }

    /**
     * Ends the pull-to-refresh animation; it is null-safe before the views are bound.
     */
    public void hideRefresh() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        queryUserInfo();
        if (mMainPageItemClick != null) {
            mMainPageItemClick.onGetAdScene();
        }
        onWelcomeClickRefresh();
    }

    public void scanCodeLogin() {
        // Requests the camera with an explanation text. Full grant opens the scanner, and both
        // kinds of denial show the settings hint.
        RxPermissionsManager.getInstance().initRxPermissionsRxFragment(mLinerLayout, this,
                zxingCapturePermissions, "相机权限使用说明：用于扫码登录、手机派件OCR面单识别", new OnCommonRxPermissionsCallback() {
            @Override
            public void onRxPermissionsAllPass() {
                Intent intent = new Intent(mSelf, ZxingCaptureActivity.class);
                MainPageFragment.this.startActivity(intent);
            }

            @Override
            public void onCheckNoMorePromptError() {
                showNotZxingCaptureForPermissionDialog();
            }

            @Override
            public void onNotCheckNoMorePromptError() {
                showNotZxingCaptureForPermissionDialog();
            }
        });
    }

    private String[] zxingCapturePermissions = new String[]{Manifest.permission.CAMERA};
    /**
     * Requested after a third-party ad click; the callbacks in applyAdForPermission do nothing
     * with any outcome.
     */
    private String[] mAdPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private void showNotZxingCaptureForPermissionDialog() {
        // The settings dialog needs mSelf as an RxAppCompatActivity; without mSelf, a toast asks
        // the user to restart the app.
        if (mSelf != null) {
            TipSettingDialog.notice((RxAppCompatActivity) mSelf, "未获得授权使用摄像头", "请在手机系统"
                    + "\u201c设置-应用管理-权限\u201d" + "中打开", "去设置", "取消");
        } else {
            ToastUtil.showToast("数据有误，请退出APP重新进入");
        }
    }

    /**
     * 显示轮播图 或者 横幅广告容器
     *
     * @param isShowBanner true 显示轮播图；false 显示横幅广告容器
     */
    private void showADContainerOrBanner(boolean isShowBanner) {
        // true shows the operator carousel and hides the third-party container, and false does the
        // reverse. Nothing changes before mAdBanner is bound.
        if (mAdBanner != null) {
            if (isShowBanner) {
                mAdBanner.setVisibility(View.VISIBLE);
                mFragmentADContainer.setVisibility(View.GONE);
            } else {
                mAdBanner.setVisibility(View.GONE);
                mFragmentADContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bannerAdDestroy() {
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
    }

    private void loadBannerAd() {
        // Any earlier banner ad is destroyed first. The container is shown only after onAdLoaded,
        // and close or failure falls back to the carousel.
        bannerAdDestroy();
        if (mSelf != null) {
            this.mBannerAd = new BannerAd(mSelf, "BANNER_AD_SPACE_ID", new BannerAdListener() {
                @Override
                public void onAdShown() {
                    umengClickAgent("biz_show_banner_advertising");
                }

                @Override
                public void onAdClosed() {
                    if (mFragmentADContainer != null && mFragmentADContainer.getChildCount() > 0) {
                        mFragmentADContainer.removeAllViews();
                    }
                    showADContainerOrBanner(true);
                }

                @Override
                public void onAdFailed(int i) {
                    showADContainerOrBanner(true);
                }

                @Override
                public void onAdLoaded() {
                    showADContainerOrBanner(false);
                }

                @Override
                public void onAdClick() {
                    umengClickAgent("biz_click_banner_advertising");
                    //打开下载广告时触发，应用广告相关权限
                    applyAdForPermission();
                }
            }, 5000);
            // The ad width is the screen width in dp minus 32.
            float widthDp = CommonUtils.getScreenWidthDp(getActivity());
            this.mBannerAd.loadAd(widthDp - 32, 130, mFragmentADContainer);
        } else {
            showADContainerOrBanner(true);
        }
    }


    /**
     * Analytics events are sent only while the fragment is attached to an activity.
     */
    private void umengClickAgent(String umengClickEventID) {
        if (getActivity() != null) {
            MobclickAgent.onEvent(getActivity(), umengClickEventID);
        }
    }

    private void applyAdForPermission() {
        RxPermissionsManager.getInstance().initRxPermissionsRxFragment(mLinerLayout, this,
                mAdPermissions, "文件读写权限使用说明：用于广告缓存、下载广告内容等场景", new OnCommonRxPermissionsCallback() {
            @Override
            public void onRxPermissionsAllPass() {

            }

            @Override
            public void onCheckNoMorePromptError() {

            }

            @Override
            public void onNotCheckNoMorePromptError() {

            }
        });
    }

    /**
     * 初始化广告：弹窗广告和主界面横幅广告
     */
    void initAd() {
        // Used for fetch mode "2": loads the native pop-up, which is subject to the daily rule,
        // and the banner ad.
        showPopNativeAd();
        loadBannerAd();//主界面横幅广告
    }

}
