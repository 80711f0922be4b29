package com.obberel.kdyapp.business.express.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.express.http.bean.QryExpressMonitorBean;
import com.obberel.kdyapp.business.express.http.entity.CheckCodeLogEntity;
import com.obberel.kdyapp.business.express.http.entity.ExpressEntity;
import com.obberel.kdyapp.business.express.http.entity.ExpressLogEntity;
import com.obberel.kdyapp.business.express.listener.OnExpressItemClickListener;
import com.obberel.kdyapp.business.express.listener.OnRenewItemClickListener;
import com.obberel.kdyapp.business.express.presenter.SearchExpressPresenter;
import com.obberel.kdyapp.business.express.presenter.impl.SearchExpressPresenterImpl;
import com.obberel.kdyapp.business.express.ui.fragment.SearchExpressFragment;
import com.obberel.kdyapp.business.express.ui.view.SearchExpressView;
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
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.network.bean.KeyValueItem;
import com.obberel.kdyapp.utility.CommonUtils;
import com.obberel.kdyapp.utility.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 搜索快件：输入单号或手机号，单号结果和手机号结果各由一个 SearchExpressFragment 显示
 */
public class SearchBlankActivity extends BackActivity implements SearchExpressView {

    // 结果类型，作为 SearchExpressFragment 的 intent_data
    public static final int TYPE_EXPRESS_NUMBER = 0;
    public static final int TYPE_MOBILE = 1;

    @BindView(R.id.edit_text_express_keyword)
    EditText mEditKeyword;

    protected SearchExpressPresenter mSearchExpressPresenter = new SearchExpressPresenterImpl(this);

    protected SearchExpressFragment mExpressNumberFragment = null;
    protected SearchExpressFragment mMobileFragment = null;

    protected String mKeyword = null;
    // -1 表示新的搜索，两个列表都刷新；否则只刷新正在加载更多的列表
    protected int mLoadType = -1;

    protected String mExpressNumber = null;
    protected String mReceiverMobile = null;

    private int mRenewType;
    private int mRenewPosition;

    private DialogUtil mDialogConfirm;
    private RechargeDialog mRechargeDialog;

    protected OnRenewItemClickListener mRenewItemClick = new OnRenewItemClickListener() {
        @Override
        public void onSendRenewClick(int fragType, int position, String serialNo, String siteId, String expressId, String postmanTel) {
            mRenewType = fragType;
            mRenewPosition = position;
            mSearchExpressPresenter.sendStoreExpressRenew(serialNo, siteId, expressId, postmanTel);
        }
    };

    /**
     * 每个结果列表一个监听，加载更多时据此知道是哪个列表
     */
    protected class SearchItemClick implements OnExpressItemClickListener {
        private final int mType;

        SearchItemClick(int type) {
            mType = type;
        }

        @Override
        public void onCallMobileClick(final String mobile, final String expressNumber) {
            if (StringUtils.isEmpty(expressNumber))
                return;

            CommonDialog.confirm(getSupportFragmentManager(), "提醒", "您确认要拨打该电话吗？", "确认", "取消",
                    new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void onConfirm(int dialogResult) {
                            if (1 == dialogResult) {
                                EventBusUtils.post(new EventMessage<CallPhoneBean>(20, new CallPhoneBean(self, expressNumber)));
                            }
                        }
                    });
        }

        @Override
        public void onCheckCodeClick(View view, String expressId, String mobile) {
            mExpressNumber = expressId;
            mReceiverMobile = mobile;

            ArrayList<KeyValueItem> itemSet = new ArrayList<>();
            itemSet.add(keyValue("resend", "重发取件码"));
            itemSet.add(keyValue("transfer", "转发取件码"));
            itemSet.add(keyValue("log", "取件码反馈"));

            SpinnerPopWindow<KeyValueItem> popWindow = new SpinnerPopWindow<>(SearchBlankActivity.this, itemSet);
            popWindow.setWidth(view.getWidth());
            popWindow.setItemClickListener(new SpinnerPopWindow.OnItemClickListener<KeyValueItem>() {
                @Override
                public void onItemClick(KeyValueItem keyValueItem) {
                    if (keyValueItem.getDetailKey().equals("resend")) {
                        CommonDialog.confirm(getSupportFragmentManager(), "重发取件码", "确认重发取件码到" + mReceiverMobile,
                                "确认重发", "取消", new CommonDialog.OnDialogClickListener() {
                                    @Override
                                    public void onConfirm(int dialogResult) {
                                        if (1 == dialogResult && !StringUtils.isEmpty(mExpressNumber) && !StringUtils.isEmpty(mReceiverMobile))
                                            mSearchExpressPresenter.resendTakeCode(mExpressNumber, mReceiverMobile, "1");
                                    }
                                });
                    } else if (keyValueItem.getDetailKey().equals("transfer")) {
                        TransSendDialog.transfer(getSupportFragmentManager(), new TransSendDialog.OnDialogClickListener() {
                            @Override
                            public void onConfirm(int dialogResult, String transferReceiver) {
                                if (1 == dialogResult && !StringUtils.isEmpty(transferReceiver))
                                    mSearchExpressPresenter.resendTakeCode(mExpressNumber, transferReceiver, "2");
                            }
                        });
                    } else if (keyValueItem.getDetailKey().equals("log")) {
                        if (!StringUtils.isEmpty(mExpressNumber))
                            mSearchExpressPresenter.getCheckCodeLogList(mExpressNumber);
                    }
                }

                @Override
                public void onDismiss() {
                }
            });
            popWindow.show(view);
        }

        @Override
        public void onViewLogClick(String expressId, String receiverMobile, String expressNumber) {
            mReceiverMobile = receiverMobile;
            mExpressNumber = expressNumber;
            mSearchExpressPresenter.getExpressLog(expressId);
        }

        @Override
        public void onMoreExpressClick(int pageNo, int pageSize) {
            mLoadType = mType;
            mSearchExpressPresenter.searchExpress(mKeyword, GlobalData.getInstance().getUserInfo().getTel(), pageNo, pageSize);
        }

        @Override
        public void onApplyMonitor(int position, String monitorRequestId, String expressId, String expressNumber,
                                   String siteManagerTel, int monitorStatus, int type) {
            mSearchExpressPresenter.checkApplyMonitor(position, monitorRequestId, expressId, expressNumber, siteManagerTel, monitorStatus);
        }

        @Override
        public void onRenewClick(int type, int position) {
            getFragment(type).onRenew(type, position);
        }
    }

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_search_blank);
        setBaseResponse(mSearchExpressPresenter);
    }

    @OnClick(R.id.button_search)
    public void onSearchClick() {
        String keyword = mEditKeyword.getText().toString().trim();
        if (StringUtils.isEmpty(keyword)) {
            showError(9966, "请输入快递单号或手机号");
            return;
        }
        CommonUtils.hideInput(this, mEditKeyword);

        // 每次搜索都换新的列表，页码从1开始
        mKeyword = keyword;
        mLoadType = -1;
        mExpressNumberFragment = createFragment(TYPE_EXPRESS_NUMBER, R.id.layout_express_number_container);
        mMobileFragment = createFragment(TYPE_MOBILE, R.id.layout_mobile_container);

        mSearchExpressPresenter.searchExpress(mKeyword, GlobalData.getInstance().getUserInfo().getTel(), 1, 10);
    }

    protected SearchExpressFragment createFragment(int type, int containerId) {
        SearchExpressFragment fragment = new SearchExpressFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_data", type);
        fragment.setArguments(bundle);
        fragment.setExpressItemClick(new SearchItemClick(type));
        fragment.setRenewItemClickListener(mRenewItemClick);
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitNow();
        return fragment;
    }

    protected SearchExpressFragment getFragment(int type) {
        return type == TYPE_MOBILE ? mMobileFragment : mExpressNumberFragment;
    }

    private static KeyValueItem keyValue(String key, String value) {
        KeyValueItem item = new KeyValueItem();
        item.setDetailKey(key);
        item.setDetailValue(value);
        return item;
    }

    @Override
    public void onSearchExpress(int total, List<ExpressEntity> list) {
        showSearchResult(TYPE_EXPRESS_NUMBER, total, list);
    }

    @Override
    public void onSearchMobileExpress(int total, List<ExpressEntity> list) {
        showSearchResult(TYPE_MOBILE, total, list);
    }

    // 结果列表在发出搜索前已创建
    private void showSearchResult(int type, int total, List<ExpressEntity> list) {
        if (mLoadType == -1 || mLoadType == type) {
            getFragment(type).showExpressList(total, list);
        }
    }

    @Override
    public void onGetExpressLogList(List<ExpressLogEntity> list) {
        if (list == null)
            return;
        ExpressLogDialog.show(getSupportFragmentManager(), mReceiverMobile, mExpressNumber, list);
    }

    @Override
    public void onGetCheckCodeLogList(List<CheckCodeLogEntity> list) {
        if (list == null)
            return;
        CheckCodeLogDialog.show(getSupportFragmentManager(), mReceiverMobile, list);
    }

    @Override
    public void onResendTakeCodeOk() {
        showError(9966, "取件码发送成功");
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
        return mExpressNumberFragment.isMonitorStatusAlike(expressId, monitorStatus)
                || mMobileFragment.isMonitorStatusAlike(expressId, monitorStatus);
    }

    @Override
    public void onReceiveEvent(EventMessage event) {
        // 22: 监控状态有变化，更新列表
        if (event.getCode() == 22) {
            QryExpressMonitorBean.Details details = (QryExpressMonitorBean.Details) event.getData();
            if (mExpressNumberFragment != null)
                mExpressNumberFragment.applyMonitorSuccess(details);
            if (mMobileFragment != null)
                mMobileFragment.applyMonitorSuccess(details);
        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    // ******************** 续费重存 ********************

    @Override
    public void renewRestoreSucceed() {
        getFragment(mRenewType).renewRestoreSucceed(mRenewPosition);
    }

    @Override
    public void renewRestoreFail(String msg) {
        ToastUtil.showToast("快件重投入柜失败，请重试。\n原因：" + msg + "。");
        getFragment(mRenewType).renewRestoreFail(mRenewPosition);
    }

    @Override
    public void showMultipleRenewalsAreNotAllowedDialog() {
        showDialogConfirm("提示", "仅可续费重存一次，不可再次续费重存，请在快递柜上取出快件", "知道了");
    }

    @Override
    public void showRechargeDialog() {
        AccountInfo accountInfo = GlobalData.getInstance().getAccountInfo();
        if (accountInfo != null && "1".equals(accountInfo.getAccountStateId())) {
            dismissRechargeDialog();
            if (!checkUserDistrict()) {
                return;
            }
            mRechargeDialog = new RechargeDialog("余额不足，请选择充值金额", false, new RechargeDialogListener() {
                @Override
                public void onConfirm() {
                }
            });
            mRechargeDialog.show(getSupportFragmentManager(), GlobalData.getInstance().getUserInfo().getLoginName());
        } else {
            CommonDialog.notice(getSupportFragmentManager(), "温馨提示", "当前帐号状态不可充值", "确认");
        }
    }

    @Override
    public void dismissRechargeDialog() {
        if (mRechargeDialog != null) {
            mRechargeDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showDialogConfirm(String title, String content, String btnText) {
        dismissDialogConfirm();
        mDialogConfirm = new DialogUtil(null, title, content, btnText);
        mDialogConfirm.showDialogConfirm(self);
    }

    @Override
    public void dismissDialogConfirm() {
        if (mDialogConfirm != null) {
            mDialogConfirm.dismissDialog();
        }
    }

    @Override
    public void showError(int code, String message) {
        super.showError(code, message);
        if (mExpressNumberFragment != null)
            mExpressNumberFragment.hideRefresh();
        if (mMobileFragment != null)
            mMobileFragment.hideRefresh();
    }

    @Override
    public void showError(int type, int code, String message) {
        super.showError(type, code, message);
        // 2: 续费重存失败
        if (2 == type) {
            renewRestoreFail(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialogConfirm();
        dismissRechargeDialog();
    }
}
