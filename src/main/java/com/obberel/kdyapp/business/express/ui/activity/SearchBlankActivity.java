/*
 * Runs a keyword search for expresses and shows the results in two lists, one for matches by
 * express number and one for matches by phone. A search click checks the keyword, replaces both
 * list fragments and asks the presenter for page 1. The presenter answers through onSearchExpress
 * and onSearchMobileExpress, and mLoadType decides which list takes each answer. A renew request
 * stores its list type and row before the call, and the success and rollback handlers use that
 * stored pair.
 */
package com.obberel.kdyapp.business.express.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.express.http.bean.QryExpressMonitorBean;
import com.obberel.kdyapp.business.express.http.entity.ExpressEntity;
import com.obberel.kdyapp.business.express.listener.OnRenewItemClickListener;
import com.obberel.kdyapp.business.express.presenter.SearchExpressPresenter;
import com.obberel.kdyapp.business.express.presenter.impl.SearchExpressPresenterImpl;
import com.obberel.kdyapp.business.express.ui.fragment.SearchExpressFragment;
import com.obberel.kdyapp.business.express.ui.view.SearchExpressView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.utility.CommonUtils;
import com.obberel.kdyapp.utility.ResponseDefine;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 搜索快件：输入单号或手机号，单号结果和手机号结果各由一个 SearchExpressFragment 显示。
 * 行内操作（拨号、取件码、物流、监控）和弹框沿用 MyExpressActivity，这里只换掉结果的加载和显示。
 */
public class SearchBlankActivity extends MyExpressActivity implements SearchExpressView {

    // 结果类型，作为 SearchExpressFragment 的 intent_data
    public static final int TYPE_EXPRESS_NUMBER = 0;
    /**
     * getFragment maps this value to the phone list and any other value to the express-number
     * list.
     */
    public static final int TYPE_MOBILE = 1;

    @BindView(R.id.edit_text_express_keyword)
    EditText mEditKeyword;

    protected SearchExpressPresenter mSearchExpressPresenter = new SearchExpressPresenterImpl(this);

    protected SearchExpressFragment mExpressNumberFragment = null;
    protected SearchExpressFragment mMobileFragment = null;

    /**
     * Only a new search sets this, so load-more pages query the keyword of the last search even if
     * the text box has changed since.
     */
    protected String mKeyword = null;
    // -1 表示新的搜索，两个列表都刷新；否则只刷新正在加载更多的列表
    protected int mLoadType = -1;

    /**
     * Only one pending renew is remembered: a second click before the first answer overwrites both
     * values, and the answer handlers use the latest pair.
     */
    private int mRenewType;
    private int mRenewPosition;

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
    protected class SearchItemClick extends ExpressItemClick {
        private final int mType;

        SearchItemClick(int type) {
            mType = type;
        }

        @Override
        public void onMoreExpressClick(int pageNo, int pageSize) {
            // Example: a load-more on the phone list sets this to 1, so the express-number answer
            // to the same request is dropped and only the phone list gets the new page. The value
            // stays 1 until the next new search.
            mLoadType = mType;
            mSearchExpressPresenter.searchExpress(mKeyword, GlobalData.getInstance().getUserInfo().getTel(), pageNo, pageSize);
        }

        @Override
        public void onRenewClick(int type, int position) {
            // Routes by the type the callback passes, not by this listener's own type.
            getFragment(type).onRenew(type, position);
        }
    }

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_search_blank);
        setBaseResponse(mSearchExpressPresenter);
    }

    @Override
    protected void onInitWork() {
        // 结果列表在每次搜索时创建，没有标签页要加载
    }

    @OnClick(R.id.button_search)
    public void onSearchClick() {
        // Trimming makes a keyword of only spaces count as empty, so it shows the error and sends
        // nothing.
        String keyword = mEditKeyword.getText().toString().trim();
        if (StringUtils.isEmpty(keyword)) {
            showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "请输入快递单号或手机号");
            return;
        }
        CommonUtils.hideInput(this, mEditKeyword);

        // 每次搜索都换新的列表，页码从1开始
        mKeyword = keyword;
        // The filter resets first so that both lists accept the first-page answers.
        mLoadType = -1;
        // commitNow attaches each fragment synchronously, so both lists exist before the request
        // below can answer.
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
        // replace drops whatever list the container held, so the results of an earlier search go
        // with it.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitNow();
        return fragment;
    }

    /**
     * Returns null for a list not yet created, that is, before the first search.
     */
    protected SearchExpressFragment getFragment(int type) {
        return type == TYPE_MOBILE ? mMobileFragment : mExpressNumberFragment;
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
    public boolean isMonitorStatusAlike(String expressId, int monitorStatus) {
        // Both lists are read without null checks, so this relies on a search having run.
        return mExpressNumberFragment.isMonitorStatusAlike(expressId, monitorStatus)
                || mMobileFragment.isMonitorStatusAlike(expressId, monitorStatus);
    }

    @Override
    public void onReceiveEvent(EventMessage event) {
        // 22: 监控状态有变化，更新列表
        if (event.getCode() == EventCode.REQUEST_EXPRESS_MONITOR_SUCCESS) {
            QryExpressMonitorBean.Details details = (QryExpressMonitorBean.Details) event.getData();
            // The event can arrive before any search, so each list is checked for null.
            if (mExpressNumberFragment != null)
                mExpressNumberFragment.applyMonitorSuccess(details);
            if (mMobileFragment != null)
                mMobileFragment.applyMonitorSuccess(details);
        }
    }

    // ******************** 续费重存 ********************

    @Override
    public void renewRestoreSucceed() {
        getFragment(mRenewType).renewRestoreSucceed(mRenewPosition);
    }

    @Override
    protected void rollBackRenew() {
        getFragment(mRenewType).renewRestoreFail(mRenewPosition);
    }

    @Override
    public void showDialogConfirm(String title, String content, String btnText) {
        // Passes this activity as the context to the inherited overload.
        showDialogConfirm(this, title, content, btnText);
    }

    @Override
    protected void hideRefresh() {
        if (mExpressNumberFragment != null)
            mExpressNumberFragment.hideRefresh();
        if (mMobileFragment != null)
            mMobileFragment.hideRefresh();
    }
}
