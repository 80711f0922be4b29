/*
 * Pages the user's cabinet entries, ten per request, with pull-up load-more; pull-to-refresh is
 * switched off and onRefresh does nothing. Requests go out through
 * OnCabinetItemClickListener.onMoreCabinetClick(page, 10), from onResume when the list is empty
 * and from onLoadMore. The caller answers with showMyCabinetList, which clears on page 1, appends,
 * advances mPageNumber and turns load-more on or off from the reported total row count. Tapping a
 * row that has a terminal order id opens PackDetailActivity with that row's order id, site name
 * and both addresses.
 */
package com.obberel.kdyapp.business.site.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragment;
import com.obberel.kdyapp.business.site.adapter.MyCabinetAdapter;
import com.obberel.kdyapp.business.site.http.entity.PostmanPackSiteEntity;
import com.obberel.kdyapp.business.site.listener.OnCabinetItemClickListener;
import com.obberel.kdyapp.business.site.ui.activity.PackDetailActivity;
import com.obberel.kdyapp.common.listener.OnRecyclerViewClickListener;
import com.obberel.kdyapp.common.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCabinetFragment extends BaseFragment implements OnRefreshLoadMoreListener, OnRecyclerViewClickListener {

    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout mSwipeRefresh;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.RV_my_taken_express)
    RecyclerView mRVMyTakenExpress;

    private MyCabinetAdapter adapter;
    private OnCabinetItemClickListener mOnCabinetItemClick = null;
    private List<PostmanPackSiteEntity> listData = new ArrayList<>();
    /**
     * mPageNumber is the next page to request, starting at 1. mPageTotal is the page count derived
     * from the last reported total.
     */
    private int mPageNumber = 1;
    private int mPageTotal = 1;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_cabinet, container, false);
    }

    @Override
    protected void onInitWork() {

        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setEnableRefresh(false);
        // Load-more stays off until a first page shows that more rows exist.
        mSwipeRefresh.setEnableLoadMore(false);

        mRVMyTakenExpress.setItemAnimator(new DefaultItemAnimator());
        mRVMyTakenExpress.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRVMyTakenExpress.setLayoutManager(layoutManager);
        adapter = new MyCabinetAdapter(getActivity(), listData);
        adapter.setOnClickListener(this);
        mRVMyTakenExpress.setAdapter(adapter);
    }

    /**
     * Only the counters are reset. listData is kept until the next showMyCabinetList call sees
     * page 1 and clears it.
     */
    public void resetCabinetList() {
        mPageNumber = 1;
        mPageTotal = 1;
    }

    public void showMyCabinetList(int rows, List<PostmanPackSiteEntity> list) {

        if (mRVMyTakenExpress == null) {
            return;
        }
        hideRefresh();

        // Page 1 means a fresh load, so the earlier rows are discarded before appending.
        if (mPageNumber == 1) {
            listData.clear();
            adapter.notifyDataSetChanged();
        }

        // 0: success, 1: empty
        int loadStauts = (rows == 0) ? 1 : 0;
        // The status comes from the reported total, not from the list. A total of 0 shows empty
        // even if rows were delivered, and any non-zero total shows success even for an empty
        // list.
        setLoadingLayout(loadStauts, null);

        // A null or empty list leaves the counters and load-more unchanged, so the next load-more
        // asks for the same page again.
        if (list != null && list.size() > 0) {
            mPageNumber++;
            // This is rows divided by 10, rounded up. For example, with rows = 25: 2 + 1 = 3
            // pages. After the first page mPageNumber is 2, 2 > 3 is false, and load-more stays
            // on. After the third page mPageNumber is 4, and load-more turns off.
            mPageTotal = rows / 10 + ((rows % 10 > 0) ? 1 : 0);
            boolean loadMoreable = (mPageNumber > mPageTotal) ? false : true;
            mSwipeRefresh.setEnableLoadMore(loadMoreable);

            listData.addAll(list);
            adapter.notifyDataSetChanged();

            // mPageNumber is 2 only right after the first page is added, so later pages keep the
            // scroll position.
            if (mPageNumber == 2) {
                mRVMyTakenExpress.smoothScrollToPosition(0);
            }
        }

    }

    public void setCabinetItemClickListener(OnCabinetItemClickListener mOnCabinetItemClick) {
        this.mOnCabinetItemClick = mOnCabinetItemClick;
    }

    /**
     * Page counters are reset on resume only while the list is empty. A fetch of page 1 is issued
     * only while the list is empty.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (listData.size() == 0) {
            resetCabinetList();
        }
        if ((mOnCabinetItemClick != null) && (listData.size() == 0)) {
            mOnCabinetItemClick.onMoreCabinetClick(mPageNumber, 10);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        if (mOnCabinetItemClick != null) {
            // mPageNumber was already advanced past the last page shown, so this asks for the
            // following page.
            mOnCabinetItemClick.onMoreCabinetClick(mPageNumber, 10);
        }
    }

    public void setLoadingLayout(int status, String errorMsg) {
        if (mLoadingLayout != null) {
            // 2: error
            if (status == 2 && !TextUtils.isEmpty(errorMsg)) {
                mLoadingLayout.setErrorText(errorMsg);
            } else {
                mLoadingLayout.setStatus(status);
            }
        }
    }

    public void hideRefresh() {
        if (mSwipeRefresh != null) {
            // This ends the load-more indicator. showMyCabinetList calls it first, whether or not
            // rows arrived.
            mSwipeRefresh.finishLoadMore();
        }
    }

    @Override
    public void onItemClick(View view, int position) {

        // Rows without a terminal order id ignore taps.
        if (TextUtils.isEmpty(listData.get(position).getTerminalOrderId())) {
            return;
        }

        // The detail screen gets the order id, site name, detail address and address as string
        // extras under these keys.
        Intent intent = new Intent(getContext(), PackDetailActivity.class);
        intent.putExtra("terminalOrderId", listData.get(position).getTerminalOrderId());
        intent.putExtra("siteName", listData.get(position).getSiteName());
        intent.putExtra("siteDetailAddress", listData.get(position).getDetailAddress());
        intent.putExtra("siteAddress", listData.get(position).getAddress());
        getContext().startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
