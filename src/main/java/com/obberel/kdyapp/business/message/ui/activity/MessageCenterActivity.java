/*
 * Shows the user's messages in a pull-to-refresh list that is paged by a cursor. onInitWork wires
 * the refresh layout and adapter, then asks the presenter for the first page of 10. Later pages
 * send the cursor that came back with the previous page. Pages arrive through onShowMessageList,
 * which clears the shared list when the stored cursor is empty, appends the page and updates the
 * loading layout. Tapping an item passes its jump URL, if there is one, to MessageUrlUtils.
 */
package com.obberel.kdyapp.business.message.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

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
import com.obberel.kdyapp.business.message.adapter.MessageCenterAdapter;
import com.obberel.kdyapp.business.message.http.entity.MessageEntity;
import com.obberel.kdyapp.business.message.presenter.MessageCenterPresenter;
import com.obberel.kdyapp.business.message.presenter.impl.MessageCenterPresenterImpl;
import com.obberel.kdyapp.business.message.ui.view.MessageCenterView;
import com.obberel.kdyapp.common.listener.OnRecyclerViewClickListener;
import com.obberel.kdyapp.common.widget.LoadingLayout;
import com.obberel.kdyapp.utility.MessageUrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MessageCenterActivity extends BackActivity implements MessageCenterView,
        OnRefreshListener, OnRefreshLoadMoreListener, OnRecyclerViewClickListener {

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout mSwipeRefresh;

    @BindView(R.id.RV_message_center)
    RecyclerView mRVMessageCenter;

    MessageCenterAdapter adapter;

    protected MessageCenterPresenter mMessageCenterPresenter = new MessageCenterPresenterImpl(this);

    //加载消息列表时，需向服务端发送消息游标
    private String mMessageCursor = null;

    /**
     * The adapter shows this list; it is changed in place and the adapter is notified after each
     * change.
     */
    private List<MessageEntity> listData = new ArrayList<>();

    @Override
    public void initView() {
        transparencyBar();
        setContentView(R.layout.activity_message_list);
    }

    @Override
    public void onInitWork() {
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        // Load-more stays off until a non-empty page arrives, and onShowMessageList switches it
        // for each page.
        mSwipeRefresh.setEnableLoadMore(false);
        //使用默认动画
        mRVMessageCenter.setItemAnimator(new DefaultItemAnimator());
        //设置固定大小
        mRVMessageCenter.setHasFixedSize(true);
        //创建线性布局
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        mRVMessageCenter.setLayoutManager(mLayoutManager);
        //使用自定义的适配器

        adapter = new MessageCenterAdapter(this, listData);
        adapter.setOnClickListener(this);
        mRVMessageCenter.setAdapter(adapter);

        sendRefreshRVData();
    }

    @Override
    public void onShowMessageList(String cursor, List<MessageEntity> list) {
        // The binding sets this field to null on unbind, so a response that arrives late is
        // dropped.
        if (mRVMessageCenter == null)
            return;
        hideRefresh();
        // An empty stored cursor means the response answers a refresh, because sendRefreshRVData
        // nulls the cursor, so old rows are dropped first; a load-more response keeps them.
        if (TextUtils.isEmpty(mMessageCursor)) {
            listData.clear();
            adapter.notifyDataSetChanged();
        }
        mMessageCursor = cursor;
        // A null or empty page marks the end of the list: with no rows the layout shows status 1,
        // otherwise status 0, and load-more is turned off.
        boolean nomore = (list == null || list.size() == 0);
        if (listData.size() == 0 && nomore)
            setLoadingLayout(1, null);
        else
            setLoadingLayout(0, null);
        mSwipeRefresh.setEnableLoadMore(!nomore);
        if (nomore)
            return;

        listData.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置加载状态loadingLayout
     */
    public void setLoadingLayout(int status, String msgStr) {
        if (mLoadingLayout != null) {
            // Status 2 with a non-empty message shows that text through setErrorText; any other
            // status, or status 2 without a message, goes to setStatus.
            if (status == 2 && !TextUtils.isEmpty(msgStr))
                mLoadingLayout.setErrorText(msgStr);
            else
                mLoadingLayout.setStatus(status);
        }
    }

    /**
     * 请求数据
     */
    @Override
    public void sendRefreshRVData() {
        // Clearing the cursor first makes the next onShowMessageList replace the list instead of
        // adding to it.
        mMessageCursor = null;
        mMessageCenterPresenter.getUserMessageList(null, 10);
    }

    @Override
    public void hideRefresh() {
        if (mSwipeRefresh != null) {
            // Both are finished because the same response can end either a pull-to-refresh or a
            // load-more.
            mSwipeRefresh.finishRefresh();
            mSwipeRefresh.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the next 10 after the cursor stored from the last page.
        mMessageCenterPresenter.getUserMessageList(mMessageCursor, 10);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        sendRefreshRVData();
    }

    @Override
    public void onItemClick(View view, final int position) {
        Log.d(this.getClass().getName(), "jump url=>" + listData.get(position).getJumpUrl());
        // Tapping an item without a jump URL does nothing.
        if (StringUtils.isEmpty(listData.get(position).getJumpUrl()))
            return;
        MessageUrlUtils.getInstance(this).handleMessageUrl(listData.get(position).getJumpUrl());
    }

    @Override
    public void showError(int errorNo, String errorMsg) {
        super.showError(errorNo, errorMsg);
        hideRefresh();
        // If rows are already listed, an error keeps them and only stops the indicators; the error
        // layout appears only when the list is empty.
        if (listData.size() == 0)
            setLoadingLayout(2, errorMsg);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
