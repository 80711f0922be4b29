/*
 * Shows the account's bill list for one month and one order type, pulled page by page from
 * MyBillPresenter and shown through MyBillAdapter. Each filter change, pull-to-refresh or first
 * load resets paging to page 1 and asks for 20 rows. The presenter answers through the MyBillView
 * callbacks. onShowBillItem flattens the date groups into the shared listData and turns load-more
 * on or off from the server total. Tapping a row, or starting the screen with a "billId" extra,
 * requests that bill's detail. onShowBillDetail then opens DetailActivity with it.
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
import com.obberel.kdyapp.business.wallet.adapter.MyBillAdapter;
import com.obberel.kdyapp.business.wallet.http.bean.BillDetailBean;
import com.obberel.kdyapp.business.wallet.http.bean.BillListBean;
import com.obberel.kdyapp.business.wallet.http.entity.BillEntity;
import com.obberel.kdyapp.business.wallet.http.entity.OrderTypeEntity;
import com.obberel.kdyapp.business.wallet.http.entity.RequestDateEntity;
import com.obberel.kdyapp.business.wallet.presenter.MyBillPresenter;
import com.obberel.kdyapp.business.wallet.presenter.impl.MyBillPresenterImpl;
import com.obberel.kdyapp.business.wallet.ui.view.MyBillView;
import com.obberel.kdyapp.common.data.BundleDetail;
import com.obberel.kdyapp.common.dialog.SpinnerPopWindow;
import com.obberel.kdyapp.common.listener.OnRecyclerViewClickListener;
import com.obberel.kdyapp.common.widget.LoadingLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 我的账单
 */
public class MyBillActivity extends BackActivity implements MyBillView, OnRefreshListener, OnRefreshLoadMoreListener,
                        OnRecyclerViewClickListener {

    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout mSwipeRefresh;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.RV_my_bill)
    RecyclerView mRVMyBill;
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
    @BindView(R.id.text_view_amount)//账单总金额
    TextView mTextViewAmount;
    protected MyBillPresenter mMyBillPresenter = new MyBillPresenterImpl(this);
    private MyBillAdapter adapter;

    //订单类型，默认全部
    protected List<OrderTypeEntity> mOrderTypeList = new ArrayList<>();

    private int mPageNumber = 1;//分页第一页
    private int mPageTotal = 1;//总页数

    /**
     * Non-null only while the matching popup is open. Each popup's onDismiss sets it back to null,
     * and the click handlers check it so a second tap opens no second popup.
     */
    SpinnerPopWindow<RequestDateEntity> mRequestDatePopMenu = null;
    SpinnerPopWindow<OrderTypeEntity> mOrderTypePopMenu = null;

    /**
     * Current filters, sent with every list request. The date starts blank and is set to the
     * current month in onInitWork. The type starts as the "all" entry with an empty id.
     */
    RequestDateEntity mSelectRequestDate = new RequestDateEntity();
    OrderTypeEntity mSelectOrderType = new OrderTypeEntity();

    /**
     * MyBillAdapter is built on this same list, so it is always changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    private List<BillEntity> listData = new ArrayList<>(); //账单列表
    @Override
    protected void initView() {
        transparencyBar();
        // The layout must hold every view id that MyBillActivity_ViewBinding looks up, because all
        // its lookups are required ones.
        setContentView(R.layout.activity_my_bill);
    }

    @Override
    protected void onInitWork() {
        //初始化控件
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        // Load-more stays off until onShowBillItem sees that more pages remain.
        mSwipeRefresh.setEnableLoadMore(false);//默认下拉刷新模式

        mRVMyBill.setItemAnimator(new DefaultItemAnimator());//子项动画
        mRVMyBill.setHasFixedSize(true);//确定Item高度，可优化滑动效率

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRVMyBill.setLayoutManager(manager);

        // The adapter shares listData, and this activity receives its row clicks through
        // onItemClick.
        adapter = new MyBillAdapter(this, listData);
        adapter.setOnClickListener(this);
        mRVMyBill.setAdapter(adapter);

        //查询日期，默认是本月
        Calendar calendar = Calendar.getInstance();
        // The key in "yyyy-MM" form is what the list request sends. The value is the display text
        // shown in the date popup.
        mSelectRequestDate.setDateKey(new SimpleDateFormat("yyyy-MM").format(calendar.getTime()));
        mSelectRequestDate.setDateValue(new SimpleDateFormat("yyyy年MM月").format(calendar.getTime()));
        String year = Calendar.getInstance().get(Calendar.YEAR)+"年";
        mTextViewRequestYear.setText(year);
        // Calendar.MONTH counts from zero, hence the +1. This text has no leading zero, while text
        // set after a popup choice keeps the two-digit month from the key.
        String month = Calendar.getInstance().get(Calendar.MONTH)+1+"月";
        mTextViewRequestMonth.setText(month);

        //订单类型默认全部
        mSelectOrderType.setOrderTypeId("");
        mSelectOrderType.setOrderTypeName("全部");
        // Until onShowOrderType supplies a server list, this single "all" entry is the whole
        // order-type popup.
        mOrderTypeList.add(mSelectOrderType);

        getAccountBillList();

        Intent intent = getIntent();
        // An optional "billId" extra also fetches that bill's detail, so the screen can open
        // straight into DetailActivity through onShowBillDetail.
        if(intent != null){
            String billId = intent.getStringExtra("billId");
            if(!StringUtils.isEmpty(billId)){
                mMyBillPresenter.getAccountBillDetail(billId);
            }
        }
    }

    @Override
    public void onShowBillAmount(String amount) {
        mTextViewAmount.setText(amount);
    }

    @Override
    public void onShowBillItem(int totalCount, List<BillListBean.ResultBill> resultList) {
        // A late response can arrive after unbind has set the bound views to null. In that case it
        // is dropped.
        if (mRVMyBill == null)
            return;

        hideRefresh();

        // mPageNumber is still 1 only for the first page of a new query. The old rows are
        // therefore cleared here before the new ones are appended.
        if(1 == mPageNumber) {
            listData.clear();
            adapter.notifyDataSetChanged();
        }
        // 1: 空数据, 0: 正常
        setLoadingLayout(totalCount == 0 ? 1 : 0, null);

        if(resultList != null && resultList.size() > 0){
            //对Data数据做合并--根据日期和星期合并
            mPageNumber ++;
            // Ceiling of totalCount over the page size of 20. With 45 rows this gives 2 + 1 = 3
            // pages. After page 1, mPageNumber is 2, so load-more stays on. After page 3 it is 4,
            // which is above 3, so load-more turns off.
            mPageTotal = totalCount/20 + ((totalCount % 20) > 0 ? 1:0);

            if (mPageNumber > mPageTotal) {
                mSwipeRefresh.setEnableLoadMore(false);
            }
            else{
                mSwipeRefresh.setEnableLoadMore(true);
            }

            // The server groups rows by day. Each detail row becomes one BillEntity that carries
            // its group's date and week, so the flat list still knows which day it belongs to.
            for(int i=0; i<resultList.size(); i++){
                for(int j=0; j<resultList.get(i).getDetailList().size(); j++){
                    BillEntity item = new BillEntity(resultList.get(i).getDetailList().get(j).getAccBillId(),
                            resultList.get(i).getDetailList().get(j).getAmount(),
                            resultList.get(i).getDetailList().get(j).getOrderTypeName(),
                            resultList.get(i).getDetailList().get(j).getIsSubaccount(),
                            resultList.get(i).getDetailList().get(j).getSubaccountPhone(),
                            resultList.get(i).getDetailList().get(j).getCreateTime(),resultList.get(i).getDate(),resultList.get(i).getWeek());
                    listData.add(item);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onShowBillDetail(BillDetailBean.ResultData resultData) {
        if(resultData == null){
            return ;
        }
        // The head and list travel to DetailActivity as a Serializable BundleDetail under the key
        // "detail".
        Intent intent = new Intent(this, DetailActivity.class);
        BundleDetail bundleDetail = new BundleDetail();
        bundleDetail.setHead(resultData.getHead());
        bundleDetail.setList(resultData.getList());
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail", bundleDetail);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    //设置订单数据界面设置
    @Override
    public void onShowOrderType(List<OrderTypeEntity> resultList) {
        if(resultList == null){
            return;
        }
        // The server list replaces the local one. The default "all" entry therefore remains only
        // if the response contains it.
        mOrderTypeList = resultList;
    }

    @OnClick(R.id.layout_request_date)
    public void onDateClick() {
        if(mRequestDatePopMenu != null){
            return;
        }

        //查询日期：最近3个月
        List<RequestDateEntity> arrData = new ArrayList<>();
        try {
            Calendar calendar = Calendar.getInstance();
            // Starts two months back and steps forward one month per pass. This yields the two
            // previous months and the current one, oldest first.
            calendar.add(Calendar.MONTH, -2);

            for(int i=0; i<3; i++){
                RequestDateEntity item = new RequestDateEntity();
                item.setDateKey(new SimpleDateFormat("yyyy-MM").format(calendar.getTime()));
                item.setDateValue(new SimpleDateFormat("yyyy年MM月").format(calendar.getTime()));
                arrData.add(item);

                calendar.add(Calendar.MONTH, 1);
            }
        }catch (Exception ex){
            return;
        }

        if(arrData.size() == 0){
            return;
        }

        mRequestDatePopMenu = new SpinnerPopWindow<RequestDateEntity>(this, arrData);
        mRequestDatePopMenu.setItemClickListener(mOnRequestDateItemClick);
        mRequestDatePopMenu.setWidth(mLayoutRequestData.getWidth());
        mRequestDatePopMenu.show(mLayoutRequestData);
    }

    @OnClick(R.id.layout_order_type)
    public void onOrderTypeClick() {
        if(mOrderTypePopMenu != null) {
            return;
        }

        if(mOrderTypeList == null || mOrderTypeList.size() == 0) {
            return;
        }

        // The popup's listener clears mOrderTypePopMenu on dismiss, which allows the next tap to
        // open it again.
        mOrderTypePopMenu = new SpinnerPopWindow<OrderTypeEntity>(this, mOrderTypeList);
        mOrderTypePopMenu.setItemClickListener(mOnOrderTypeItemClick);
        mOrderTypePopMenu.setWidth(mLayoutRequestData.getWidth());
        mOrderTypePopMenu.show(mOrderType);
    }

    //订单分类列表
    protected SpinnerPopWindow.OnItemClickListener<OrderTypeEntity> mOnOrderTypeItemClick =
            new SpinnerPopWindow.OnItemClickListener<OrderTypeEntity>() {

                @Override
                public void onItemClick(OrderTypeEntity item) {
                    // A new type becomes the filter and the list restarts from page 1 under the
                    // current date.
                    mTextViewOrderType.setText(item.getOrderTypeName());
                    mSelectOrderType = item;
                    getAccountBillList();
                }

                @Override
                public void onDismiss() {
                    mOrderTypePopMenu = null;
                }
            };
    //日期条目数据
    protected SpinnerPopWindow.OnItemClickListener<RequestDateEntity> mOnRequestDateItemClick =
            new SpinnerPopWindow.OnItemClickListener<RequestDateEntity>() {

                @Override
                public void onItemClick(RequestDateEntity item) {
                    String dateKey = item.getDateKey();
                    if(StringUtils.isEmpty(dateKey)){
                        return;
                    }
                    // The key has the "yyyy-MM" form, so the split gives the year and the
                    // two-digit month. A key without "-" is ignored.
                    String[] arrData = dateKey.split("-");
                    if(arrData.length < 2)
                        return;

                    mTextViewRequestYear.setText(arrData[0] + "年");
                    mTextViewRequestMonth.setText(arrData[1] + "月");

                    mSelectRequestDate = item;
                    getAccountBillList();
                }

                @Override
                public void onDismiss() {
                    mRequestDatePopMenu = null;
                }
            };

    //获取账单列表
    protected void getAccountBillList() {
        // Paging is reset so that onShowBillItem clears the old rows when this response arrives.
        mPageNumber = 1;
        mPageTotal = 1;
        mMyBillPresenter.getAccountBillList(mPageNumber, 20, mSelectOrderType.getOrderTypeId(), mSelectRequestDate.getDateKey() ); //默认查第一页
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getAccountBillList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // mPageNumber was already advanced by the last successful onShowBillItem, so this asks for
        // the next page with the same filters.
        mMyBillPresenter.getAccountBillList(mPageNumber, 20, mSelectOrderType.getOrderTypeId(), mSelectRequestDate.getDateKey() );
    }

    //跳转账单详情页
    @Override
    public void onItemClick(View view, int position) {
        // A row without a bill id has no detail to fetch, so the tap does nothing.
        if(TextUtils.isEmpty(listData.get(position).getAccBillId())){
            return;
        }
        mMyBillPresenter.getAccountBillDetail(listData.get(position).getAccBillId());
    }
    @Override
    public void onItemLongClick(View view, int position) {

    }
    /**
     * Status 0 is normal, 1 is empty and 2 is error. An error with a message sets that text
     * instead of calling setStatus.
     */
    @Override
    public void setLoadingLayout(int status, String errorStr) {
        if (mLoadingLayout != null) {
            // 2: 错误状态
            if(status == 2 && !TextUtils.isEmpty(errorStr)) {
                mLoadingLayout.setErrorText(errorStr);
            }
            else {
                mLoadingLayout.setStatus(status);
            }
        }
    }

    @Override
    public void hideRefresh() {
        // Both animations are ended, because a response or error cannot tell whether a refresh or
        // a load-more started it.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.finishRefresh();
            mSwipeRefresh.finishLoadMore();
        }
    }

    public void showError(int errorCode, String message){
        super.showError(errorCode, message);

        hideRefresh();
        // The error state is shown only when there is nothing to display. Rows already loaded stay
        // visible after a failed load-more.
        if(listData.size() == 0) {
            setLoadingLayout(2, message);
        }
    }
}
