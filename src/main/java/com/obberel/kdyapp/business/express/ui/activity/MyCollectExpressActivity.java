/*
 * Lists collected express summaries from MyCollectExpressPresenter in a RecyclerView and opens
 * MyCollectDetailActivity for a tapped row. Loading runs once in onInitWork and again on each
 * pull-to-refresh. Results replace the list, and errors go through showError. setLoadingLayout
 * sets the LoadingLayout status: 0 when rows exist, 1 when there are none, 2 on error. The adapter
 * is built on listData itself, so every change to that list must be followed by
 * notifyDataSetChanged.
 */
package com.obberel.kdyapp.business.express.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.express.adapter.MyCollectExpressAdapter;
import com.obberel.kdyapp.business.express.http.entity.CollectSummaryEntity;
import com.obberel.kdyapp.business.express.presenter.MyCollectExpressPresenter;
import com.obberel.kdyapp.business.express.presenter.impl.MyCollectExpressPresenterImpl;
import com.obberel.kdyapp.business.express.ui.view.MyCollectExpressView;
import com.obberel.kdyapp.common.listener.OnRecyclerViewClickListener;
import com.obberel.kdyapp.common.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的揽件
 */
public class MyCollectExpressActivity extends BackActivity implements MyCollectExpressView, OnRefreshListener,
        OnRecyclerViewClickListener {


    @BindView(R.id.RV_collect_express)
    RecyclerView mRVCollectExpress;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout mSwipeRefresh;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    protected MyCollectExpressPresenter mMyCollectExpressPresenter = new MyCollectExpressPresenterImpl(this);
    private MyCollectExpressAdapter adapter;
    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<CollectSummaryEntity> listData = new ArrayList<>();

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_my_collect_express);
    }
    @Override
    protected void onInitWork() {
        mSwipeRefresh.setOnRefreshListener(this);
        // Load-more is off, so there is no paging; each refresh reloads the whole list.
        mSwipeRefresh.setEnableLoadMore(false);
        mRVCollectExpress.setItemAnimator(new DefaultItemAnimator());
        mRVCollectExpress.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRVCollectExpress.setLayoutManager(manager);
        adapter = new MyCollectExpressAdapter(this, listData);
        adapter.setOnClickListener(this);
        mRVCollectExpress.setAdapter(adapter);

        mMyCollectExpressPresenter.getSendExpPickedList();
    }

    @Override
    public void onGetSendExpPickedList(List<CollectSummaryEntity> list) {
        // Ends the pull-to-refresh state whether or not the reply has rows.
        hideRefresh();
        // A reply replaces the rows: old rows are cleared first, then status 0 is set for a
        // non-empty list and 1 for a null or empty one.
        listData.clear();
        if (list != null && list.size() != 0) {
            listData.addAll(list);
            setLoadingLayout(0, null);
        } else {
            setLoadingLayout(1, null);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mMyCollectExpressPresenter.getSendExpPickedList();
    }
    @Override
    public void onItemClick(View view, int position) {
        // An empty orderId would make MyCollectDetailActivity return without loading anything, so
        // such rows do not open it.
        if (TextUtils.isEmpty(listData.get(position).getOrderId())) {
            return;
        }

        Intent intent = new Intent(this, MyCollectDetailActivity.class);
        intent.putExtra("orderId", listData.get(position).getOrderId());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
    @Override
    public void setLoadingLayout(int status, String content) {
        if (mLoadingLayout != null) {
            // Status 2 with a non-empty message shows that text through setErrorText instead of
            // setStatus; status 2 with an empty message falls through to setStatus(2).
            if (status == 2 && !TextUtils.isEmpty(content)) {
                mLoadingLayout.setErrorText(content);
            } else {
                mLoadingLayout.setStatus(status);
            }
        }
    }

    @Override
    public void hideRefresh() {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.finishRefresh();
        }
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        super.showError(errorCode, errorMsg);
        hideRefresh();
        // The error status appears only when no rows are loaded, so a failed refresh keeps the
        // previous list visible.
        if (listData.size() == 0) {
            setLoadingLayout(2, errorMsg);
        }
    }

}
