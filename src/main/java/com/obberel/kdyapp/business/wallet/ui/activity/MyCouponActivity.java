/*
 * Lists the user's coupons, 10 per page, loaded through MyCouponPresenter with the local user id
 * from GlobalData. It also shows the coupon amount from the cached account info. Pull-to-refresh
 * resets to page 1, and load-more asks for the page that onGetCouponList last advanced to. Results
 * are appended to listData, which the adapter shares. Errors show the error state only when the
 * list is empty.
 */
package com.obberel.kdyapp.business.wallet.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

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
import com.obberel.kdyapp.business.wallet.adapter.MyCouponAdapter;
import com.obberel.kdyapp.business.wallet.http.entity.CouponEntity;
import com.obberel.kdyapp.business.wallet.presenter.MyCouponPresenter;
import com.obberel.kdyapp.business.wallet.presenter.impl.MyCouponPresenterImpl;
import com.obberel.kdyapp.business.wallet.ui.view.MyCouponView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */
public class MyCouponActivity extends BackActivity implements MyCouponView, OnRefreshListener, OnRefreshLoadMoreListener {

    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout mSwipeRefresh;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.RV_my_coupon)
    RecyclerView mRVMyCoupon;
    @BindView(R.id.text_view_account_coupon)
    TextView mAccountCoupon;

    protected MyCouponPresenter mMyCouponPresenter = new MyCouponPresenterImpl(this);
    private MyCouponAdapter adapter;

    private int mPageNumber = 1;//分页第一页
    private int mPageTotal = 1;//总页数

    private List<CouponEntity> listData = new ArrayList<>(); //优惠券列表

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_my_coupon);
    }

    @Override
    protected void onInitWork() {
        // The account info may be absent, in which case the amount text is left as the layout sets
        // it.
        if (GlobalData.getInstance().getAccountInfo() != null) {
            mAccountCoupon.setText(GlobalData.getInstance().getAccountInfo().
                    getCouponAmount());//优惠券金额
        }

        //初始化控件
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setEnableLoadMore(false);//默认下拉刷新模式

        mRVMyCoupon.setItemAnimator(new DefaultItemAnimator());//子项动画
        mRVMyCoupon.setHasFixedSize(true);//确定Item高度，可优化滑动效率

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRVMyCoupon.setLayoutManager(manager);

        adapter = new MyCouponAdapter(this, listData);
        mRVMyCoupon.setAdapter(adapter);

        // The first page is requested once views are bound. Page 1 tells onGetCouponList to clear
        // the list before it fills it.
        mMyCouponPresenter.getCouponList(GlobalData.getInstance().getLocalUserId(), mPageNumber, 10); //默认查第一页
    }

    @Override
    public void onGetCouponList(int totalCount, List<CouponEntity> couponList) {
        // A response after unbind finds the views null and is dropped.
        if (mRVMyCoupon == null)
            return;

        hideRefresh();

        if (1 == mPageNumber) {
            listData.clear();
            adapter.notifyDataSetChanged();
        }

        // 1: 空数据, 0: 正常
        setLoadingLayout(totalCount == 0 ? 1 : 0, null);

        if (couponList != null && couponList.size() > 0) {
            mPageNumber++;
            // Ceiling of totalCount over 10. With 25 coupons this gives 2 + 1 = 3 pages. After
            // page 3, mPageNumber is 4 and load-more turns off.
            mPageTotal = totalCount / 10 + (totalCount % 10 > 0 ? 1 : 0);

            if (mPageNumber > mPageTotal) {
                mSwipeRefresh.setEnableLoadMore(false);
            } else {
                mSwipeRefresh.setEnableLoadMore(true);
            }

            // The adapter shares listData, so appending here and notifying is enough to show the
            // new page.
            listData.addAll(couponList);
            adapter.notifyDataSetChanged();
        }
    }

    //刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to page 1 makes the response replace the list instead of appending to it.
        mPageNumber = 1;
        mPageTotal = 1;
        mMyCouponPresenter.getCouponList(GlobalData.getInstance().getLocalUserId(), mPageNumber, 10); //默认查第一页
    }

    //加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // mPageNumber already points past the last page loaded.
        mMyCouponPresenter.getCouponList(GlobalData.getInstance().getLocalUserId(), mPageNumber, 10);
    }

    @Override
    public void setLoadingLayout(int status, String errorStr) {
        if (mLoadingLayout != null) {
            // 2: 错误状态
            if (status == 2 && !TextUtils.isEmpty(errorStr)) {
                mLoadingLayout.setErrorText(errorStr);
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

    public void showError(int errorCode, String message) {
        super.showError(errorCode, message);

        hideRefresh();
        // Loaded coupons stay visible after a failed load-more, and the error state appears only
        // on an empty list.
        if (listData.size() == 0) {
            setLoadingLayout(2, message);
        }
    }
}
