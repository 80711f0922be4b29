/*
 * Shows the user's withdrawal records as a pull-to-refresh, load-more list, fetched ten records
 * per page through the presenter. Requests go out from onInitWork, onRefresh and onLoadMore, and
 * results come back through onShowEnCashRecords or showError. mPageNumber holds the next page to
 * request, so refresh resets it to 1 and load-more sends it unchanged. listData is the adapter's
 * backing list: it is changed in place, and the adapter is then told with notifyDataSetChanged.
 */
package com.obberel.kdyapp.business.wallet.ui.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.wallet.adapter.EnCashRecordAdapter;
import com.obberel.kdyapp.business.wallet.http.entity.EnCashRecordEntity;
import com.obberel.kdyapp.business.wallet.presenter.EnCashRecordPresenter;
import com.obberel.kdyapp.business.wallet.presenter.impl.EnCashRecordPresenterImpl;
import com.obberel.kdyapp.business.wallet.ui.view.EnCashRecordView;
import com.obberel.kdyapp.common.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class EnCashRecordActivity extends BackActivity implements EnCashRecordView, OnRefreshListener, OnRefreshLoadMoreListener {

    @BindView(R.id.swipe_refresh) SmartRefreshLayout mSwipeRefresh;
    @BindView(R.id.loading_layout) LoadingLayout mLoadingLayout;
    @BindView(R.id.RV_en_cash_record) RecyclerView mRVEnCashRecord;

    private EnCashRecordPresenter mEnCashRecordPresenter = new EnCashRecordPresenterImpl(this);
    private EnCashRecordAdapter adapter;
    private int mPageNumber = 1; // 页码
    private int mPageTotal = 1; // 总页数

    private List<EnCashRecordEntity> listData = new ArrayList<>();

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_encash_record);
    }

    @Override
    protected void onInitWork() {
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        // Load-more stays off until a first page shows there are more pages.
        mSwipeRefresh.setEnableLoadMore(false);

        mRVEnCashRecord.setItemAnimator(new DefaultItemAnimator());
        mRVEnCashRecord.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRVEnCashRecord.setLayoutManager(manager);
        adapter = new EnCashRecordAdapter(this, listData);
        mRVEnCashRecord.setAdapter(adapter);

        mPageNumber = 1;
        mEnCashRecordPresenter.getAccountEncashList(mPageNumber, 10);
    }

    @Override
    public void onShowEnCashRecords(int total, List<EnCashRecordEntity> listEncashRecord) {
        // A null list view means the bindings are gone, so a late response is dropped.
        if (mRVEnCashRecord == null) return;
        hideRefresh();

        // Page 1 replaces the list, whether it came from start-up or a pull refresh; later pages
        // append to it.
        if (1 == mPageNumber) {
            listData.clear();
            adapter.notifyDataSetChanged();
        }

        // 1: empty, 0: content
        setLoadingLayout(total == 0 ? 1 : 0, null);
        // An empty page leaves the page number and the load-more setting unchanged.
        if(listEncashRecord != null && listEncashRecord.size() > 0){
            mPageNumber++;
            // Pages of 10, as requested. Example: total 45 gives 45/10 = 4 plus 1 for the remainder,
            // so 5 pages. After the first page mPageNumber is 2, and load-more stays on while 2 <= 5.
            mPageTotal = total / 10 + ((total % 10 > 0) ? 1 : 0);
            mSwipeRefresh.setEnableLoadMore(mPageNumber <= mPageTotal);

            listData.addAll(listEncashRecord);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setLoadingLayout(int status, String errorMessage) {
        if (mLoadingLayout != null) {
            // 2: error
            if (status == 2 && !TextUtils.isEmpty(errorMessage)) {
                mLoadingLayout.setErrorText(errorMessage);
            } else {
                mLoadingLayout.setStatus(status);
            }
        }
    }

    @Override
    public void hideRefresh() {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.finishRefresh();
            mSwipeRefresh.finishLoadMore();
        }
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        super.showError(errorCode, errorMsg);
        hideRefresh();
        // The error layout appears only when no rows are shown yet. With rows already listed, only
        // the base error handling and stopping the refresh happen.
        if (listData.size() == 0) {
            setLoadingLayout(2, errorMsg);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets paging so that the response clears the old rows.
        mPageTotal = 1;
        mPageNumber = 1;
        mEnCashRecordPresenter.getAccountEncashList(mPageNumber, 10);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The last successful page already advanced mPageNumber, so this fetches the next one.
        mEnCashRecordPresenter.getAccountEncashList(mPageNumber, 10);
    }
}
