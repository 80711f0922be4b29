/*
 * Shows reservation records page by page using a cursor. Refresh and load-more requests go to an
 * OnReserveCellListener, and the owner returns each page with the next cursor through
 * showReserveCellList. mCursorId decides whether an arriving page replaces the list or is appended
 * to it: a null, empty or "0" cursor means replace. refreshListData and resetReserveCellList clear
 * the cursor so that the next page starts over. Tapping a row that has an order id opens the order
 * detail screen.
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragment;
import com.obberel.kdyapp.business.site.adapter.ReserveCellAdapter;
import com.obberel.kdyapp.business.site.http.entity.ReserveSiteEntity;
import com.obberel.kdyapp.business.site.ui.activity.ReserveOrderDetailActivity;
import com.obberel.kdyapp.common.listener.OnRecyclerViewClickListener;
import com.obberel.kdyapp.common.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class ReserveCellFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, OnRecyclerViewClickListener {
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout mSwipeRefresh;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.RV_reserve_cell)
    RecyclerView mRVReserveCell;

    private ReserveCellAdapter adapter;
    /*cursorId 代表上一页的游标,第一页查询传null*/
    private String mCursorId = null;
    /**
     * The adapter is built with this reference, so the list is only cleared and added to, never
     * reassigned.
     */
    private List<ReserveSiteEntity> listData = new ArrayList<>();
    private OnReserveCellListener mOnRefreshReserveCell = null;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_reserve_cell, container, false);
    }

    @Override
    protected void onInitWork() {
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        // Load-more stays off until a non-empty page arrives.
        mSwipeRefresh.setEnableLoadMore(false);
        mRVReserveCell.setItemAnimator(new DefaultItemAnimator());
        mRVReserveCell.setHasFixedSize(true);
        // 使用LinearLayoutManager
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRVReserveCell.setLayoutManager(manager);

        adapter = new ReserveCellAdapter(getActivity(), listData);
        adapter.setOnClickListener(this);
        mRVReserveCell.setAdapter(adapter);
    }

    /**
     * Clears only the cursor. The items stay on screen until the next page replaces them.
     */
    public void resetReserveCellList() {
        mCursorId = null;
    }

    public void showReserveCellList(List<ReserveSiteEntity> list, String cursorId) {
        if (mRVReserveCell == null) {
            return;
        }
        hideRefresh();

        // Trace of a refresh: the cursor is set to null, a page arrives with cursor "abc", and the
        // list is cleared and then filled. A load-more then requests "abc", and the next page is
        // appended.
        boolean isInit = false;
        if (TextUtils.isEmpty(mCursorId) || mCursorId.equals("0")) {
            isInit = true;
        }
        if (isInit) {
            listData.clear();
            adapter.notifyDataSetChanged();
        }

        boolean isEmpty = true;
        if (list == null || list.size() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        // The new cursor is stored even for an empty page. Load-more is switched off at that
        // point, which ends paging.
        mCursorId = cursorId;
        mSwipeRefresh.setEnableLoadMore(!isEmpty);
        if (!isEmpty) {
            listData.addAll(list);
            adapter.notifyDataSetChanged();
        }
        // Status is based on everything collected so far, so an empty later page still shows the
        // earlier items.
        setLoadingLayout(listData.size() > 0 ? 0 : 1, null);

        // Scrolls to the top only when the list was replaced.
        if (isInit && listData.size() > 0) {
            mRVReserveCell.smoothScrollToPosition(0);
        }
    }

    public void setOnRefreshReserveCellListener(OnReserveCellListener listener) {
        mOnRefreshReserveCell = listener;
    }

    public void refreshListData() {
        // Clearing the cursor here makes the answering page replace the list.
        mCursorId = null;
        if (mOnRefreshReserveCell != null) {
            mOnRefreshReserveCell.onRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (mOnRefreshReserveCell != null) {
            // An empty cursor is sent as "0". showReserveCellList treats "0" as a replace, so a
            // load-more before any page has arrived also replaces the list.
            if (TextUtils.isEmpty(mCursorId)) {
                mCursorId = "0";
            }
            mOnRefreshReserveCell.onMoreReserveCells(mCursorId);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshListData();
    }

    public void hideRefresh() {
        // Stops both animations, because either kind of request may be the one that just finished.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.finishRefresh();
            mSwipeRefresh.finishLoadMore();
        }
    }

    public void setLoadingLayout(int loadingLayoutType, String errorStr) {
        if (mLoadingLayout != null) {
            if (loadingLayoutType == 2 && !TextUtils.isEmpty(errorStr)) {
                mLoadingLayout.setErrorText(errorStr);
            } else {
                mLoadingLayout.setStatus(loadingLayoutType);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        //订单编号为null不处理
        if (TextUtils.isEmpty(listData.get(position).getOrderId())) {
            return;
        }
        Intent intent = new Intent(getContext(), ReserveOrderDetailActivity.class);
        intent.putExtra("orderId", listData.get(position).getOrderId());
        intent.putExtra("siteName", listData.get(position).getSiteName());
        intent.putExtra("siteAddress", listData.get(position).getDetailAddress());
        getContext().startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * onRefresh asks for the first page, and onMoreReserveCells asks for the page after the given
     * cursor.
     */
    public interface OnReserveCellListener {
        void onRefresh();

        void onMoreReserveCells(String cursorId);
    }
}
