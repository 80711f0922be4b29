/*
 * Shows one flat list of express items that is filled a page of 10 at a time. mPageNumber holds
 * the next page to request and mPageTotal holds the page count from the last result. Pull-to-load
 * asks the express listener for mPageNumber, and showExpressList appends the result and advances
 * the counter. resetMyExpressList must run before a new query so that its first page replaces the
 * list instead of being appended to it. Monitor updates find an item by expressId and redraw only
 * that row.
 */
package com.obberel.kdyapp.business.express.ui.fragment;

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
import com.obberel.kdyapp.business.express.adapter.MyTakenExpressAdapter;
import com.obberel.kdyapp.business.express.http.bean.QryExpressMonitorBean;
import com.obberel.kdyapp.business.express.http.entity.SiteExpressEntity;
import com.obberel.kdyapp.business.express.listener.OnExpressItemClickListener;
import com.obberel.kdyapp.common.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class MyTakenExpressFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.RV_my_taken_express)
    RecyclerView mRVMyTakenExpress;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout mSwipeRefresh;

    private MyTakenExpressAdapter adapter;
    private OnExpressItemClickListener mOnExpressItemClick = null;
    private List<SiteExpressEntity> listData = new ArrayList<>();
    /**
     * Page number of the next request, starting at 1; while it is 1, the next result clears the
     * list first.
     */
    private int mPageNumber = 1;
    private int mPageTotal = 1;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_taken_express, container, false);
    }

    @Override
    protected void onInitWork() {
        mSwipeRefresh.setOnLoadMoreListener(this);
        // 取消刷新
        mSwipeRefresh.setEnableRefresh(false);
        mSwipeRefresh.setEnableLoadMore(false);
        mRVMyTakenExpress.setItemAnimator(new DefaultItemAnimator());
        mRVMyTakenExpress.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRVMyTakenExpress.setLayoutManager(manager);
        adapter = new MyTakenExpressAdapter(getActivity(), listData);
        // As in the site list, the listener must be set before onInitWork for the adapter to
        // receive it.
        adapter.setOnExpressItemClick(mOnExpressItemClick);
        mRVMyTakenExpress.setAdapter(adapter);
    }

    /**
     * 重置分页数据
     */
    public void resetMyExpressList() {
        mPageNumber = 1;
        mPageTotal = 1;
    }

    public void showExpressList(int totalCount, List<SiteExpressEntity> list) {
        // A result that arrives before the views are bound is dropped, and the page counters stay
        // unchanged.
        if (mRVMyTakenExpress == null) {
            return;
        }
        hideRefresh();

        if (mPageNumber == 1) {
            listData.clear();
            adapter.notifyDataSetChanged();
        }

        // The loading state follows totalCount, not the size of list.
        setLoadingLayout(totalCount == 0 ? 1 : 0, null);

        if (list != null && list.size() > 0) {
            mPageNumber++;
            // With a totalCount of 23, mPageTotal is 3. After page 1, mPageNumber is 2 and
            // load-more is on, and after page 3 it is 4, which is more than 3, so load-more turns
            // off. An empty page changes neither counter nor load-more.
            mPageTotal = totalCount / 10 + (totalCount % 10 > 0 ? 1 : 0);
            mSwipeRefresh.setEnableLoadMore(mPageNumber <= mPageTotal);
            listData.addAll(list);
            adapter.notifyDataSetChanged();
            // Scrolls to the top only after the first page.
            if (mPageNumber == 2) {
                mRVMyTakenExpress.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * 快件点击事件
     */
    public void setExpressItemClickListener(OnExpressItemClickListener onExpressClick) {
        mOnExpressItemClick = onExpressClick;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    /**
     * 查询更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (mOnExpressItemClick != null) {
            // Asks for the page that showExpressList last moved mPageNumber to, with 10 items per
            // page. Nothing is requested if no listener is set.
            mOnExpressItemClick.onMoreExpressClick(mPageNumber, 10);
        }
    }

    /**
     * 状态变更
     *
     * @param errorReason 错误原因
     */
    public void setLoadingLayout(int state, String errorReason) {
        if (mLoadingLayout != null) {
            if (state == 2 && !TextUtils.isEmpty(errorReason)) {
                mLoadingLayout.setErrorText(errorReason);
            } else {
                mLoadingLayout.setStatus(state);
            }
        }
    }

    /**
     * 隐藏刷新操作
     */
    public void hideRefresh() {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.finishLoadMore();
        }
    }

    /**
     * 申请监控更新
     */
    public void applyMonitorSuccess(QryExpressMonitorBean.Details mOTDetails) {
        // Nothing happens without an expressId or when the list is empty. Otherwise only the first
        // item with that id is updated and redrawn.
        if (mOTDetails == null || TextUtils.isEmpty(mOTDetails.getExpressId()) || listData.size() == 0) {
            return;
        }
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).getExpressId().equals(mOTDetails.getExpressId())) {
                listData.get(i).setMonitorRequestId(mOTDetails.getMonitorRequestId());
                listData.get(i).setMonitorStatus(mOTDetails.getMonitorStatus());
                listData.get(i).setMonitorStatusDesc(mOTDetails.getMonitorStatusDesc());
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * 判断当前件状态是否和修改后的快件状态相等
     */
    public boolean isMonitorStatusAlike(String expressId, int monitorStatus) {
        // Returns true if any item with expressId already has monitorStatus, and false otherwise,
        // including when the list is empty.
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).getExpressId().equals(expressId) && listData.get(i).getMonitorStatus() == monitorStatus) {
                return true;
            }
        }
        return false;
    }
}
