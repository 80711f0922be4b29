/*
 * Shows a courier's parcels on three swipeable tabs: retained (timed out), waiting for pickup and
 * completed. A ViewPager holds one fragment per tab. Tab clicks only move the pager, and the
 * page-change listener then calls selectFragment, which highlights the tab, refreshes the counts
 * and asks the presenter for that tab's data. The presenter answers through the MyExpressView
 * callbacks below, which hand lists to the matching fragment. One ExpressItemClick instance serves
 * all three fragments and stores the express number, mobile and list positions in fields that
 * later callbacks read, so those callbacks rely on the matching click having run first.
 */
package com.obberel.kdyapp.business.express.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.express.http.bean.PostmanExpNumBean;
import com.obberel.kdyapp.business.express.http.bean.QryExpressMonitorBean;
import com.obberel.kdyapp.business.express.http.bean.SiteExpressListBean;
import com.obberel.kdyapp.business.express.http.entity.CheckCodeLogEntity;
import com.obberel.kdyapp.business.express.http.entity.ExpressLogEntity;
import com.obberel.kdyapp.business.express.http.entity.SiteExpressEntity;
import com.obberel.kdyapp.business.express.http.entity.SiteSummaryEntity;
import com.obberel.kdyapp.business.express.listener.OnExpressItemClickListener;
import com.obberel.kdyapp.business.express.listener.OnSiteItemClickListener;
import com.obberel.kdyapp.business.express.presenter.MyExpressPresenter;
import com.obberel.kdyapp.business.express.presenter.impl.MyExpressPresenterImpl;
import com.obberel.kdyapp.business.express.ui.fragment.MyExpressFragment;
import com.obberel.kdyapp.business.express.ui.fragment.MyTakenExpressFragment;
import com.obberel.kdyapp.business.express.ui.view.MyExpressView;
import com.obberel.kdyapp.business.main.http.bean.CallPhoneBean;
import com.obberel.kdyapp.business.main.http.entity.AccountInfo;
import com.obberel.kdyapp.business.mobileDelivery.ilstener.RechargeDialogListener;
import com.obberel.kdyapp.business.wallet.ui.dialog.RechargeDialog;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.dialog.CheckCodeLogDialog;
import com.obberel.kdyapp.common.dialog.CommonDialog;
import com.obberel.kdyapp.common.dialog.DialogUtil;
import com.obberel.kdyapp.common.dialog.ExpressLogDialog;
import com.obberel.kdyapp.common.dialog.SpinnerPopWindow;
import com.obberel.kdyapp.common.dialog.TransSendDialog;
import com.obberel.kdyapp.common.events.EventBusUtils;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.common.listener.DialogClickListener;
import com.obberel.kdyapp.common.manager.FragmentManagerAdapter;
import com.obberel.kdyapp.common.widget.TabControlWidget;
import com.obberel.kdyapp.network.bean.KeyValueItem;
import com.obberel.kdyapp.utility.CommonUtils;
import com.obberel.kdyapp.utility.ResponseDefine;
import com.obberel.kdyapp.utility.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 我的快件
 */
public class MyExpressActivity extends BackActivity implements MyExpressView, DialogClickListener {
    /**
     * Page order is timeout (0), waiting (1), completed (2), fixed by the addFragment calls in
     * onInitWork; onPageSelected and onTabClick both depend on that order.
     */
    @BindView(R.id.fragment_express_list_container)
    ViewPager mViewPager;
    @BindView(R.id.tab_control_normal_express)
    TabControlWidget mTabNormalExpress;
    @BindView(R.id.tab_control_timeout_express)
    TabControlWidget mTabTimeoutExpress;
    @BindView(R.id.tab_control_took_express)
    TabControlWidget mTabTookExpress;
    /**
     * Each show method dismisses and replaces its dialog, so only the latest cancel dialog and the
     * latest confirm dialog are referenced.
     */
    private DialogUtil mDialogCancel;
    private DialogUtil mDialogConfirm;
    /**
     * Catalogue and detail positions of the item being renewed; renewRestoreSucceed and
     * rollBackRenew use them to update that item, and a second renew click before the reply
     * overwrites them.
     */
    private int mRenewCataloguePosition;
    private int mRenewDetailsPosition;

    /**
     * Read from the "intent_data" extra in onInitWork, with 0 by default; only HOME changes the
     * starting tab.
     */
    private int type;
    public static final int HOME = 1;



    protected FragmentManagerAdapter mFragmentManagerAdapter;
    protected MyExpressFragment mMyExpressFragment;// 超时件
    protected MyExpressFragment mMyNormalExpressFragment;// 待取件
    protected MyTakenExpressFragment mMyTakenExpressFragment;// 已完成
    /**
     * Built at field initialisation with this activity as its view, so every presenter reply
     * arrives through the callbacks in this class.
     */
    protected MyExpressPresenter mMyExpressPresenter = new MyExpressPresenterImpl(this);

    /**
     * Shared by the item actions: onViewLogClick and onCheckCodeClick write these, and the log
     * dialogs and the resend flow read them later; onCheckCodeClick stores its expressId argument
     * here.
     */
    protected String mExpressNumber = null;
    protected String mReceiverMobile = null;


    /**
     * Used by the timeout fragment; it forwards the fragment's timeoutType with the page request.
     */
    protected OnSiteItemClickListener mTimeoutItemClick = new OnSiteItemClickListener() {
        @Override
        public void onItemClick(String siteId, String timeoutType, int pageNo, int pageSize) {
            mMyExpressPresenter.getTimeoutExpressList(siteId, timeoutType, pageNo, pageSize);
        }
    };

    /**
     * Used by the waiting fragment; timeoutType is ignored because the waiting-list request takes
     * only site and paging.
     */
    protected OnSiteItemClickListener mUnTakeItemClick = new OnSiteItemClickListener() {
        @Override
        public void onItemClick(String siteId, String timeoutType, int pageNo, int pageSize) {
            mMyExpressPresenter.getUnTakenExpressList(siteId, pageNo, pageSize);
        }
    };


    protected ViewPager.OnPageChangeListener mPageChanged = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0)
                selectFragment(R.id.tab_control_timeout_express);
            else if (1 == position) {
                selectFragment(R.id.tab_control_normal_express);
            } else if (2 == position) {
                selectFragment(R.id.tab_control_took_express);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private PostmanExpNumBean.ResultData mPostmanExpNumData;

    protected OnExpressItemClickListener mExpressItemClick = new ExpressItemClick();

    protected class ExpressItemClick implements OnExpressItemClickListener {
        @Override
        public void onCallMobileClick(final String mobile, final String expressNumber) {
            // The call is keyed by the express number, not the mobile, and nothing happens when it
            // is empty. Event CALL_PHONE carries the call request.
            if (TextUtils.isEmpty(expressNumber))
                return;

            // A dialogResult of 1 means the user confirmed; any other value closes the dialog
            // without a call.
            CommonDialog.confirm(getSupportFragmentManager(), "提醒", "您确认要拨打该电话吗？", "确认", "取消",
                    new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void onConfirm(int dialogResult) {
                            if (1 == dialogResult) {
                                CallPhoneBean bean = new CallPhoneBean(self, expressNumber);
                                EventBusUtils.post(new EventMessage<CallPhoneBean>(EventCode.CALL_PHONE, bean));
                            }
                        }
                    });
        }

        @Override
        public void onViewLogClick(final String expressId, final String receiverMobile, final String expressNumber) {
            mReceiverMobile = receiverMobile;
            mExpressNumber = expressNumber;
            mMyExpressPresenter.getExpressLog(expressId);
        }

        @Override
        public void onCheckCodeClick(final View view, final String expressId, final String mobile) {
            // Builds a three-entry menu; the detail keys "resend", "transfer" and "log" are what
            // onItemClick matches, and the values are the labels shown.
            ArrayList<KeyValueItem> itemSet = new ArrayList<>();
            mExpressNumber = expressId;
            mReceiverMobile = mobile;

            KeyValueItem item = new KeyValueItem();
            item.setDetailKey("resend");
            item.setDetailValue("重发取件码");
            itemSet.add(item);

            item = new KeyValueItem();
            item.setDetailKey("transfer");
            item.setDetailValue("转发取件码");
            itemSet.add(item);

            item = new KeyValueItem();
            item.setDetailKey("log");
            item.setDetailValue("取件码反馈");
            itemSet.add(item);

            SpinnerPopWindow<KeyValueItem> popWindow = new SpinnerPopWindow<>(MyExpressActivity.this, itemSet);
            // The popup is sized to the anchor view's width.
            popWindow.setWidth(view.getWidth());
            popWindow.setItemClickListener(new SpinnerPopWindow.OnItemClickListener<KeyValueItem>() {
                @Override
                public void onItemClick(KeyValueItem keyValueItem) {
                    // Resend goes to the stored receiver mobile with mode "1", while transfer goes
                    // to a number typed into TransSendDialog with mode "2".
                    if (keyValueItem.getDetailKey().equals("resend")) {
                        CommonDialog.confirm(getSupportFragmentManager(),
                                "重发取件码", "确认重发取件码到" + mReceiverMobile,
                                "确认重发", "取消",
                                new CommonDialog.OnDialogClickListener() {
                                    @Override
                                    public void onConfirm(int dialogResult) {
                                        if (1 == dialogResult) {
                                            // No request is sent unless both the express number
                                            // and the mobile stored when the menu opened are
                                            // non-empty.
                                            if (!StringUtils.isEmpty(mExpressNumber) && !StringUtils.isEmpty(mReceiverMobile))
                                                mMyExpressPresenter.resendTakeCode(mExpressNumber, mReceiverMobile, "1");
                                        }
                                    }
                                });
                    } else if (keyValueItem.getDetailKey().equals("transfer")) {
                        TransSendDialog.transfer(getSupportFragmentManager(), new TransSendDialog.OnDialogClickListener() {
                            @Override
                            public void onConfirm(int dialogResult, String transferReceiver) {
                                // An empty receiver stops here before the dialog result is
                                // checked, so even a confirm with a blank number sends nothing.
                                if (StringUtils.isEmpty(transferReceiver))
                                    return;
                                if (1 == dialogResult) {
                                    mMyExpressPresenter.resendTakeCode(mExpressNumber, transferReceiver, "2");
                                }
                            }
                        });
                    } else if (keyValueItem.getDetailKey().equals("log")) {
                        if (StringUtils.isEmpty(mExpressNumber))
                            return;
                        mMyExpressPresenter.getCheckCodeLogList(mExpressNumber);
                    }
                }

                @Override
                public void onDismiss() {
                }
            });

            popWindow.show(view);
        }

        @Override
        public void onMoreExpressClick(int pageNo, int pageSize) {
            mMyExpressPresenter.getTakenExpressList(pageNo, pageSize);
        }

        @Override
        public void onRenewClick(final int cataloguePosition, final int detailsPosition) {
            mRenewCataloguePosition = cataloguePosition;
            mRenewDetailsPosition = detailsPosition;

            // The entity is always looked up in the timeout fragment's list, first by catalogue
            // (site) index and then by detail index within it.
            final SiteExpressEntity siteExpressEntity = mMyExpressFragment.getListData().get(cataloguePosition).getList().get(detailsPosition);

            // Re-storing is offered only for status "5" or "6", with the show flag at 1 and not
            // yet renewed (0). Otherwise the checks run in order: site switch "0", status "8",
            // already renewed; if none matches, nothing is shown.
            if (("5".equals(siteExpressEntity.getAppExpStatus()) || "6".equals(siteExpressEntity.getAppExpStatus()))
                    && siteExpressEntity.getIsShowRenewReStore() == 1
                    && siteExpressEntity.getIsRenewExp() == 0) {
                String content = "";
                String chargeType = siteExpressEntity.getChargeType();
                // Charge types "1" and "2" say no fee is taken, type "3" shows the store amount in
                // a red font tag, and any other type leaves the message empty.
                if (chargeType.equals("1")) {
                    content = "选择重投入柜后，包裹在柜时长将重新计时。免费格口重投入柜无需扣除费用。";
                } else if (chargeType.equals("2")) {
                    content = "选择重投入柜后，包裹在柜时长将重新计时。包柜格口重投入柜无需扣除费用。";
                } else if (chargeType.equals("3")) {
                    content = "选择重投入柜后，包裹在柜时长将重新计时。重投成功后将扣除 <font color='#FE0000'>¥"
                            + siteExpressEntity.getStoreAmount() + "</font>费用。";
                }

                showDialogCancel(new DialogClickListener() {
                    @Override
                    public void onConfirmClicked(int type) {
                        // The item is first marked as in progress. The reply then either finishes
                        // it through renewRestoreSucceed or reverts it through renewRestoreFail
                        // and rollBackRenew, both using the positions stored above.
                        mMyExpressFragment.refreshRenewReStoreing(cataloguePosition, detailsPosition);
                        // The request carries a fresh serial, the item's site and express ids and
                        // the logged-in user's phone.
                        mMyExpressPresenter.sendStoreExpressRenew(CommonUtils.makeSerial(),
                                siteExpressEntity.getSiteId(), siteExpressEntity.getExpressId(),
                                GlobalData.getInstance().getUserInfo().getTel());
                    }

                    @Override
                    public void onConCancelClicked(int type) {
                    }
                }, 1, "提示", content, "确认", "暂不处理");
            } else if (siteExpressEntity.getUserTimeoutSwitch().equals("0")) {
                showDialogConfirm(MyExpressActivity.this, "提示", "该网点关闭了用户取件超时的重投入柜功能。", "知道了");
            } else if ("8".equals(siteExpressEntity.getAppExpStatus())) {
                showDialogConfirm(MyExpressActivity.this, "提示", "该快件为异常件，无法续费重存，请在快递柜上取出快件", "知道了");
            } else if (siteExpressEntity.getIsRenewExp() == 1) {
                showDialogConfirm(MyExpressActivity.this, "提示", "仅可重投入柜一次，请在快递柜上取出快件。", "知道了");
            }
        }

        @Override
        public void onApplyMonitor(int position, String monitorRequestId, String expressId, String expressNumber,
                                   String siteManagerTel, int monitorStatus, int type) {
            // Only the express id is kept here; the presenter receives every value except type.
            mCurrentApplyMonitorExpressId = expressId;
            mMyExpressPresenter.checkApplyMonitor(position, monitorRequestId, expressId, expressNumber, siteManagerTel, monitorStatus);
        }
    }

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_my_express);
        // The adapter created here stays empty until onInitWork adds the three fragments.
        mFragmentManagerAdapter = new FragmentManagerAdapter(getSupportFragmentManager());
    }

    @Override
    protected void onInitWork() {
        // A limit of 3 covers all three pages, so no fragment is torn down while swiping and the
        // fragment fields stay backed by live pages.
        mViewPager.setOffscreenPageLimit(3);
        type = getIntent().getIntExtra("intent_data",  0);

        mTabTimeoutExpress.setText("滞留件");
        mTabTimeoutExpress.setSelected(true);
        mTabNormalExpress.setText("待取件");
        mTabTookExpress.setText("已完成");
        mMyExpressFragment = new MyExpressFragment();
        Bundle receiveBundle = new Bundle();
        // The timeout and waiting tabs use the same fragment class, told apart only by this flag:
        // false here, true for the waiting tab.
        receiveBundle.putBoolean("intent_data", false);
        mMyExpressFragment.setArguments(receiveBundle);
        mMyExpressFragment.setSiteItemClickListener(mTimeoutItemClick);
        mMyExpressFragment.setExpressItemClickListener(mExpressItemClick);


        mMyNormalExpressFragment = new MyExpressFragment();
        Bundle receiveBundle1 = new Bundle();
        receiveBundle1.putBoolean("intent_data", true);
        mMyNormalExpressFragment.setArguments(receiveBundle1);
        mMyNormalExpressFragment.setSiteItemClickListener(mUnTakeItemClick);
        mMyNormalExpressFragment.setExpressItemClickListener(mExpressItemClick);

        mMyTakenExpressFragment = new MyTakenExpressFragment();
        mMyTakenExpressFragment.setExpressItemClickListener(mExpressItemClick);


        mFragmentManagerAdapter.addFragment(mMyExpressFragment);
        mFragmentManagerAdapter.addFragment(mMyNormalExpressFragment);
        mFragmentManagerAdapter.addFragment(mMyTakenExpressFragment);
        mViewPager.setAdapter(mFragmentManagerAdapter);
        // Clearing first ensures mPageChanged is the only listener, so one page change triggers
        // one load.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(mPageChanged);

        // For HOME, moving to page 1 fires onPageSelected, which loads the waiting tab. Page 0 is
        // already current, and ViewPager does not fire onPageSelected for the current item, so the
        // timeout tab must be selected directly.
        if (type == HOME)
            //待取件标签入口
            mViewPager.setCurrentItem(1);
        else
            selectFragment(R.id.tab_control_timeout_express);
    }

    @Override
    public void onReceiveEvent(EventMessage event) {
        // A timeout-control event refreshes the counts and reloads the timeout sites; its data,
        // when present, is cast to String and used as the timeout type.
        if (event.getCode() == EventCode.CONTROL_USER_TIMEOUT) {
            mMyExpressPresenter.getPostmanExpNumList();
            String postmanId = null;

            postmanId = GlobalData.getInstance().getUserInfo().getUserId();

            mMyExpressPresenter.getTimeoutExpressSiteList(postmanId, event.getData() != null ? (String) event.getData() : null);
        } else if(event.getCode() == EventCode.REQUEST_EXPRESS_MONITOR_SUCCESS){
            // A successful monitor request passes its details to the completed tab to update the
            // matching item.
            mMyTakenExpressFragment.applyMonitorSuccess((QryExpressMonitorBean.Details)event.getData());
        }
    }


    @OnClick(R.id.ivCheck)
    public void onEditClick(){
        // Opens the search screen; CLEAR_TOP reuses an existing search activity in the task
        // instead of stacking another.
        Intent intent = new Intent(MyExpressActivity.this,SearchBlankActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    @OnClick({R.id.tab_control_timeout_express, R.id.tab_control_took_express, R.id.tab_control_normal_express})
    public void onTabClick(View view) {
        Log.d(getClass().getName(), "onTabClick");
        if (R.id.tab_control_timeout_express == view.getId())
            mViewPager.setCurrentItem(0);
        else if (R.id.tab_control_normal_express == view.getId())
            mViewPager.setCurrentItem(1);
        else if (R.id.tab_control_took_express == view.getId()) {
            mViewPager.setCurrentItem(2);

        }

    }

    /**
     * Exactly one tab ends up highlighted, and the counts are refetched on every selection,
     * including reselecting through a swipe.
     */
    protected void selectFragment(final int tabResourceId) {
        mTabTimeoutExpress.setSelected(R.id.tab_control_timeout_express == tabResourceId);
        mTabTookExpress.setSelected(R.id.tab_control_took_express == tabResourceId);
        mTabNormalExpress.setSelected(R.id.tab_control_normal_express == tabResourceId);

        mMyExpressPresenter.getPostmanExpNumList();

        if (R.id.tab_control_timeout_express == tabResourceId) {
            String postmanId = null;

            postmanId = GlobalData.getInstance().getUserInfo().getUserId();

            mMyExpressPresenter.getTimeoutExpressSiteList(postmanId, mMyExpressFragment.timeoutType);

        } else if (R.id.tab_control_normal_express == tabResourceId) {
            mMyExpressPresenter.getUnTakeExpressSiteList();
        } else if (R.id.tab_control_took_express == tabResourceId) {
            // The completed list is cleared before asking again for page 1 with 10 items, so new
            // results do not append to stale ones.
            mMyTakenExpressFragment.resetMyExpressList();
            mMyExpressPresenter.getTakenExpressList(1,10);
        }
    }

    @Override
    public void onGetPostmanExpNumList(PostmanExpNumBean.ResultData data) {
        mPostmanExpNumData = data;
        // Each label carries its count, so a timeout count of 3 shows as "滞留件(3)".
        mTabTimeoutExpress.setText("滞留件(" + data.getTimeoutNum() + ")");
        mTabNormalExpress.setText("待取件(" + data.getUnTakeNum() + ")");
        mTabTookExpress.setText("已完成(" + data.getTakeNum() + ")");

    }

    @Override
    public void onGetUnTakenExpressList(String siteId, int itemCount, List<SiteExpressEntity> list) {
        mMyNormalExpressFragment.showSiteExpressList(siteId, itemCount, list);
    }

    @Override
    public void onGetTimeoutExpressList(String siteId, int itemCount, List<SiteExpressEntity> list) {
        mMyExpressFragment.showSiteExpressList(siteId, itemCount, list);
    }

    @Override
    public void onGetTakenExpressList(int itemCount, List<SiteExpressEntity> list) {
        mMyTakenExpressFragment.showExpressList(itemCount, list);
    }

    @Override
    public void onGetUnTakeExpressSiteList(List<SiteSummaryEntity> list) {
        mMyNormalExpressFragment.showSiteList(list);
    }

    @Override
    public void onGetTimeoutExpressSiteList(SiteExpressListBean bean) {
        // RESPONSE_SERVICE_ERROR is kept when the code is missing or not numeric, so such replies
        // take the error path. For example, "0" shows the list, while "abc" calls
        // showError(RESPONSE_SERVICE_ERROR, msg).
        int errorCode = ResponseDefine.RESPONSE_SERVICE_ERROR;
        try {
            errorCode = Integer.valueOf(bean.getCode());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ResponseDefine.RESPONSE_OK != errorCode) {
            showError(errorCode, bean.getMsg());
            return;
        }
        mMyExpressFragment.showSiteList(bean.getData().getList());
    }

    @Override
    public void onGetExpressLogList(List<ExpressLogEntity> list) {
        // A null list shows nothing; the dialog uses the mobile and number stored by
        // onViewLogClick.
        if (list == null)
            return;
        ExpressLogDialog.show(getSupportFragmentManager(), mReceiverMobile, mExpressNumber, list);
    }

    @Override
    public void onResendTakeCodeOk() {
        // The success text is routed through showError with code 9966, which also hides the
        // completed tab's refresh indicator.
        showError(9966, "取件码发送成功");
    }

    @Override
    public void onGetCheckCodeLogList(List<CheckCodeLogEntity> list) {
        if (list == null)
            return;
        // Uses the mobile stored by the same onCheckCodeClick that asked for this log.
        CheckCodeLogDialog.show(getSupportFragmentManager(), mReceiverMobile, list);
    }

    /**
     * These empty handlers make the activity a no-op listener, so confirm dialogs that pass this
     * only close when tapped.
     */
    @Override
    public void onConfirmClicked(int type) {

    }

    @Override
    public void onConCancelClicked(int type) {

    }

    @Override
    public void showDialogCancel(DialogClickListener dialogClickListener, int type, String title,
                                 String message, String okBtn, String cancelBtn) {
        // Dismissing first keeps a second call from leaving an older dialog on screen with no
        // reference to it.
        dismissDialogCancel();
        mDialogCancel = new DialogUtil(dialogClickListener, type, title, message, okBtn, cancelBtn);
        mDialogCancel.showDialog(self);
    }

    @Override
    public void dismissDialogCancel() {
        if (mDialogCancel != null) {
            mDialogCancel.dismissDialog();
        }
    }

    @Override
    public void showDialogConfirm(DialogClickListener dialogClickListener, String title, String message, String okBtn) {
        dismissDialogConfirm();
        mDialogConfirm = new DialogUtil(dialogClickListener, title, message, okBtn);
        mDialogConfirm.showDialogConfirm(self);
    }

    @Override
    public void dismissDialogConfirm() {
        if (mDialogConfirm != null) {
            mDialogConfirm.dismissDialog();
        }
    }


    // ******************** 续费重存 实现start ********************
    private String mCurrentApplyMonitorExpressId;

    @Override
    public void showMultipleRenewalsAreNotAllowedDialog() {
        // Passing this as the listener means the button only closes the dialog.
        showDialogConfirm(this, "提示", "仅可续费重存一次，不可再次续费重存，请在快递柜上取出快件", "知道了");
    }

    @Override
    public void renewRestoreSucceed() {
        // After a successful re-store the counts are refetched, since the item may leave the
        // timeout total, and the stored positions mark it done.
        mMyExpressPresenter.getPostmanExpNumList();
        mMyExpressFragment.renewRestoreSucceed(mRenewCataloguePosition, mRenewDetailsPosition);
    }

    @Override
    public void renewRestoreFail(String msg) {
        ToastUtil.showToast("快件重投入柜失败，请重试。\n原因：" + msg + "。");
        rollBackRenew();
    }

    protected void rollBackRenew() {
        mMyExpressFragment.renewRestoreFail(mRenewCataloguePosition, mRenewDetailsPosition);
    }

    @Override
    public void toApplyMonitorAct(String expressId, String expressNumber, String siteManagerTel) {
        Intent intent = new Intent(this, ApplyMonitorActivity.class);
        intent.putExtra("intent_data", expressId);
        intent.putExtra("intent_data1", expressNumber);
        intent.putExtra("intent_data2", siteManagerTel);
        startActivity(intent);
    }

    @Override
    public void toApplyResultAct(QryExpressMonitorBean.ResultData resultData) {
        Intent intent = new Intent(this, ViewMonitorResultActivity.class);
        intent.putExtra("intent_data", resultData.getDetails());
        startActivity(intent);
    }

    @Override
    public boolean isMonitorStatusAlike(String expressId, int monitorStatus) {
        return mMyTakenExpressFragment.isMonitorStatusAlike(expressId, monitorStatus);
    }

    @Override
    public void showError(int code, String message) {
        // Every error also stops the completed tab's pull-to-refresh indicator, so a failed page
        // load does not leave it spinning.
        super.showError(code, message);
        hideRefresh();
    }

    protected void hideRefresh() {
        mMyTakenExpressFragment.hideRefresh();
    }

    @Override
    public void showError(int type, int code, String message) {
        super.showError(type, code, message);
        // An error of type 2 is handled as a failed re-store: a toast is shown and the item's
        // in-progress state is rolled back.
        if (2==type){
            renewRestoreFail(message);
        }
    }

    private RechargeDialog mRechargeDialog;
    @Override
    public void showRechargeDialog() {
        AccountInfo accountInfo = GlobalData.getInstance().getAccountInfo();
        // Recharge is offered only when the account state id is "1"; otherwise a notice says the
        // account cannot be recharged.
        if (accountInfo!=null&&accountInfo.getAccountStateId().equals("1")){
            dismissRechargeDialog();
            // The previous dialog is dismissed before this check, so a failed district check
            // leaves no recharge dialog open.
            if (!checkUserDistrict()) {
                return;
            }
            mRechargeDialog = new RechargeDialog("余额不足，请选择充值金额",false,new RechargeDialogListener() {
                @Override
                public void onConfirm() {

                }
            });
            // The login name is used as the fragment tag when the dialog is shown.
            mRechargeDialog.show(getSupportFragmentManager(), GlobalData.getInstance().getUserInfo().getLoginName());
        }else {
            CommonDialog.notice(getSupportFragmentManager(), "温馨提示", "当前帐号状态不可充值", "确认");
        }
    }

    @Override
    public void dismissRechargeDialog() {
        if (mRechargeDialog !=null){
            // dismissAllowingStateLoss lets this run from onDestroy after the activity state has
            // been saved, which a plain dismiss would reject.
            mRechargeDialog.dismissAllowingStateLoss();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three dialog kinds are closed so none outlives the activity.
        dismissDialogCancel();
        dismissDialogConfirm();
        dismissRechargeDialog();
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Returning true opts this activity into event bus delivery, which onReceiveEvent depends
        // on.
        return true;
    }
}
