/*
 * Lists income entries for one month and one order type, twenty per page, with pull-to-refresh,
 * load-more and a tap-through to a detail screen. The chosen filters live in mSelectRequestDate
 * and mSelectOrderType. Changing either through its pop-up calls getAccountIncomeList, which
 * restarts at page 1. The presenter answers through the MyIncomeView callbacks. onShowIncomeItem
 * flattens day groups into listData and advances mPageNumber. onShowIncomeDetail opens
 * DetailActivity, and showError and setLoadingLayout drive the loading overlay.
 */
package com.obberel.kdyapp.business.wallet.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.wallet.adapter.MyIncomeAdapter;
import com.obberel.kdyapp.business.wallet.http.bean.IncomeDetailBean;
import com.obberel.kdyapp.business.wallet.http.bean.IncomeListBean;
import com.obberel.kdyapp.business.wallet.http.entity.IncomeEntity;
import com.obberel.kdyapp.business.wallet.http.entity.OrderTypeEntity;
import com.obberel.kdyapp.business.wallet.http.entity.RequestDateEntity;
import com.obberel.kdyapp.business.wallet.presenter.MyIncomePresenter;
import com.obberel.kdyapp.business.wallet.presenter.impl.MyIncomePresenterImpl;
import com.obberel.kdyapp.business.wallet.ui.view.MyIncomeView;
import com.obberel.kdyapp.common.data.BundleDetail;
import com.obberel.kdyapp.common.dialog.SpinnerPopWindow;
import com.obberel.kdyapp.common.listener.OnRecyclerViewClickListener;
import com.obberel.kdyapp.common.widget.LoadingLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MyIncomeActivity extends BackActivity
        implements MyIncomeView, OnRefreshListener,OnRefreshLoadMoreListener, OnRecyclerViewClickListener {

    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout mSwipeRefresh;

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.RV_my_income)
    RecyclerView mRVMyIncome;

    @BindView(R.id.layout_request_date)
    LinearLayout mLayoutRequestData;

    @BindView(R.id.layout_order_type)
    LinearLayout mOrderType;

    @BindView(R.id.text_view_request_year)
    TextView mTextViewRequestYear;

    @BindView(R.id.text_view_request_month)
    TextView mTextViewRequestMonth;

    @BindView(R.id.text_view_order_type)
    TextView mTextViewOrderType;

    @BindView(R.id.text_view_amount)
    TextView mTextViewAmount;

    /**
     * The presenter gets this activity as its view, and every query result returns through the
     * callbacks below.
     */
    protected MyIncomePresenter mMyIncomePresenter = new MyIncomePresenterImpl(this);

    /**
     * Starts with only the "全部" entry, which onInitWork adds. onShowOrderType swaps in the list
     * the presenter sends.
     */
    protected List<OrderTypeEntity> mOrderTypeList = new ArrayList<>();

    /**
     * The next page to request, counting from 1. It goes back to 1 on every new query.
     */
    private int mPageNumber = 1;
    /**
     * Page count derived from the server's total in onShowIncomeItem.
     */
    private int mPageTotal = 1;

    /**
     * Non-null while its pop-up is open. The click handlers return early while it is set, and
     * onDismiss nulls it again, so only one copy of each pop-up can be open.
     */
    SpinnerPopWindow<RequestDateEntity> mRequestDatePopMenu = null;
    SpinnerPopWindow<OrderTypeEntity> mOrderTypePopMenu = null;

    /**
     * Defaults are set in onInitWork: the current month, and an empty order type id labelled "全部".
     */
    RequestDateEntity mSelectRequestDate = new RequestDateEntity();
    OrderTypeEntity mSelectOrderType = new OrderTypeEntity();

    private MyIncomeAdapter adapter;
    /**
     * This list is the one handed to the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so the same instance has to stay in use.
     */
    private List<IncomeEntity> listData = new ArrayList<>();

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_my_income);
    }

    @Override
    protected void onInitWork() {
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        // Load-more stays off until a page arrives and onShowIncomeItem finds more pages remain.
        mSwipeRefresh.setEnableLoadMore(false);
        mRVMyIncome.setItemAnimator(new DefaultItemAnimator());
        mRVMyIncome.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRVMyIncome.setLayoutManager(linearLayoutManager);
        adapter = new MyIncomeAdapter(this, listData);
        adapter.setOnClickListener(this);
        mRVMyIncome.setAdapter(adapter);

        Calendar requestDate = Calendar.getInstance();

        // The yyyy-MM key is what the presenter receives as the month filter. The yyyy年MM月 value
        // is the display text for the pop-up.
        mSelectRequestDate.setDateKey(new SimpleDateFormat("yyyy-MM").format(requestDate.getTime()));
        mSelectRequestDate.setDateValue(new SimpleDateFormat("yyyy年MM月").format(requestDate.getTime()));

        mTextViewRequestYear.setText(Calendar.getInstance().get(Calendar.YEAR) + "年");
        // Calendar.MONTH counts from 0, and the int sum runs before the string join. Month index 0
        // gives 1 + "月", which is "1月".
        mTextViewRequestMonth.setText(Calendar.getInstance().get(Calendar.MONTH) + 1 + "月");

        mSelectOrderType.setOrderTypeId("");
        mSelectOrderType.setOrderTypeName("全部");
        // The default entry keeps the order-type pop-up from being empty before the presenter
        // sends a list.
        mOrderTypeList.add(mSelectOrderType);

        // Requests the first page with the default filters.
        getAccountIncomeList();

        Intent intent= getIntent();
        // A non-empty billId extra also opens that bill's detail straight away, through
        // onShowIncomeDetail.
        if (intent!=null){
            String billId = intent.getStringExtra("billId");
            if (!StringUtils.isEmpty(billId)){
                mMyIncomePresenter.getAccountIncomeDetail(billId);
            }
        }
    }

    @Override
    public void onShowIncomeAmount(String amount) {
        mTextViewAmount.setText(amount);
    }

    @Override
    public void onShowIncomeItem(int totalCount, List<IncomeListBean.ResultIncome> list) {

        if (mRVMyIncome == null){
            return;
        }

        // Stops whichever indicator, refresh or load-more, started this request.
        hideRefresh();
        // 第一页时清空旧数据
        if (1 == mPageNumber) {
            // Page 1 means the answer to a new query, so the rows of the previous filters are
            // dropped first.
            listData.clear();
            adapter.notifyDataSetChanged();
        }

        // 修改状态
        setLoadingLayout(0 == totalCount ? 1 : 0, null);

        // A null or empty page leaves the page number, page count and load-more state unchanged.
        if (list != null && list.size() > 0){
            //正常加载
            mPageNumber++;
            //是否加载更多
            mPageTotal = totalCount / 20 + (totalCount % 20 > 0 ? 1 : 0);
            // Ceiling division by the page size 20. A totalCount of 45 gives 2 + 1 = 3 pages.
            // After page 3 arrives mPageNumber is 4, and 4 > 3 turns load-more off.
            mSwipeRefresh.setEnableLoadMore(mPageNumber > mPageTotal ? false : true);

            // Each day group yields one row per detail entry. Every row repeats its group's date
            // and week, so the adapter gets a flat list.
            for (int i=0;i<list.size();i++){
                for (int m = 0;m<list.get(i).getDetailList().size();m++){
                    IncomeEntity entity = new IncomeEntity(list.get(i).getDetailList().get(m).getAccBillId(),
                            list.get(i).getDetailList().get(m).getAmount(),
                            list.get(i).getDetailList().get(m).getOrderTypeName(),
                            list.get(i).getDetailList().get(m).getCreateTime(),
                            list.get(i).getDate(),
                            list.get(i).getWeek());
                    listData.add(entity);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onShowIncomeDetail(IncomeDetailBean.ResultData resultData) {

        // A null result opens nothing.
        if (resultData == null) return;

        Intent intent = new Intent(this, DetailActivity.class);
        BundleDetail bundleDetail = new BundleDetail();
        bundleDetail.setHead(resultData.getHead());
        bundleDetail.setList(resultData.getList());
        Bundle bundle = new Bundle();
        // The head and list are packed into one Serializable BundleDetail under the key "detail".
        bundle.putSerializable("detail",bundleDetail);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onShowOrderType(List<OrderTypeEntity> orderTypeList) {

        if (orderTypeList == null) return;

        // Only the list reference changes here. An order-type pop-up that is already open keeps
        // its old list, and the next one opened uses the new list.
        mOrderTypeList = orderTypeList;
    }

    @OnClick(R.id.layout_request_date)
    public void onDateClick() {
        if (null != mRequestDatePopMenu)
            return;

        List<RequestDateEntity> requestDateList = new ArrayList<>();

        try {

            Calendar calendar = Calendar.getInstance();
            // Starting two months back and adding one month per pass gives the month before last,
            // last month and this month, oldest first. Calendar carries the year across January.
            calendar.add(Calendar.MONTH, -2);

            for (int i = 0; i < 3; i++) {
                RequestDateEntity requestDateEntity = new RequestDateEntity();

                requestDateEntity.setDateKey(new SimpleDateFormat("yyyy-MM").format(calendar.getTime()));
                requestDateEntity.setDateValue(new SimpleDateFormat("yyyy年MM月").format(calendar.getTime()));

                requestDateList.add(requestDateEntity);

                calendar.add(Calendar.MONTH, 1);
            }


        } catch (Exception e) {
            return;
        }

        // The loop always adds three entries, so this returns only if an exception stopped it
        // early.
        if (requestDateList.size() == 0)
            return;

        mRequestDatePopMenu = new SpinnerPopWindow<>(this, requestDateList);
        mRequestDatePopMenu.setItemClickListener(mOnRequestDateItemClick);
        // Width is set before showing, so the drop-down lines up with the date row it hangs from.
        mRequestDatePopMenu.setWidth(mLayoutRequestData.getWidth());
        mRequestDatePopMenu.showAsDropDown(mLayoutRequestData);
    }

    @OnClick(R.id.layout_order_type)
    public void onOrderTypeClick() {
        if (null != mOrderTypePopMenu)
            return;

        if (mOrderTypeList == null || mOrderTypeList.size() == 0)
            return;

        mOrderTypePopMenu = new SpinnerPopWindow<>(this, mOrderTypeList);
        mOrderTypePopMenu.setItemClickListener(mOnOrderTypeItemClick);
        mOrderTypePopMenu.setWidth(mLayoutRequestData.getWidth());
        mOrderTypePopMenu.show(mOrderType);
    }

    protected SpinnerPopWindow.OnItemClickListener<OrderTypeEntity> mOnOrderTypeItemClick = new SpinnerPopWindow.OnItemClickListener<OrderTypeEntity>() {

        @Override
        public void onItemClick(OrderTypeEntity entity) {
            mTextViewOrderType.setText(entity.getOrderTypeName());
            // The new type is stored before the refetch, because getAccountIncomeList reads its
            // id.
            mSelectOrderType = entity;
            getAccountIncomeList();
        }

        @Override
        public void onDismiss() {
            // Clearing the reference lets the next tap open the pop-up again.
            mOrderTypePopMenu = null;
        }

    };

    protected SpinnerPopWindow.OnItemClickListener<RequestDateEntity> mOnRequestDateItemClick = new SpinnerPopWindow.OnItemClickListener<RequestDateEntity>() {

        @Override
        public void onItemClick(RequestDateEntity entity) {

            // The key has to be in yyyy-MM form. Splitting on "-" gives the year in arr[0] and the
            // zero-padded month in arr[1]. An empty or malformed key returns before the labels or
            // the filter change.
            String date = entity.getDateKey();

            if (StringUtils.isEmpty(date))
                return;

            String[] arr = date.split("-");

            if (arr.length < 2)
                return;

            mTextViewRequestYear.setText(arr[0] + "年");
            mTextViewRequestMonth.setText(arr[1] + "月");

            mSelectRequestDate = entity;

            getAccountIncomeList();
        }

        @Override
        public void onDismiss() {
            mRequestDatePopMenu = null;
        }

    };

    protected void getAccountIncomeList() {
        // Resetting to page 1 makes onShowIncomeItem clear the old rows. The page size 20 has to
        // match the 20 used to compute mPageTotal.
        mPageNumber = 1;
        mPageTotal = 1;
        mMyIncomePresenter.getAccountIncomeList(mPageNumber, 20, mSelectOrderType.getOrderTypeId(), mSelectRequestDate.getDateKey());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getAccountIncomeList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // mPageNumber has already moved past the last loaded page, so this asks for the next one
        // with the filters unchanged.
        mMyIncomePresenter.getAccountIncomeList(mPageNumber, 20, mSelectOrderType.getOrderTypeId(), mSelectRequestDate.getDateKey());
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes listData directly. Rows without a bill id have no detail to fetch
        // and are ignored.
        if (TextUtils.isEmpty(listData.get(position).getAccBillId())){
            return;
        }
        mMyIncomePresenter.getAccountIncomeDetail(listData.get(position).getAccBillId());
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void setLoadingLayout(int flag, String msg) {
        if (mLoadingLayout != null) {
            // Status 2 with a non-empty message only sets the error text. Every other case passes
            // the flag to setStatus.
            if (flag == 2 && !TextUtils.isEmpty(msg)) {
                mLoadingLayout.setErrorText(msg);
            } else {
                mLoadingLayout.setStatus(flag);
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
    public void showError(int action, String msg) {
        super.showError(action, msg);

        hideRefresh();
        // The error overlay appears only when no rows are shown. Rows that are already loaded stay
        // visible after a failed refresh or load-more.
        if(listData.size() == 0)
            setLoadingLayout(2, msg);
    }
}
