/*
 * Shows one reservation order. onInitWork keeps the order id from the launching intent, and
 * onResume asks the presenter for that order each time the screen comes forward. The detail
 * arrives through onGetReserveOrderDetail, which fills the bound views, shows or hides the failure
 * and refund block, rebuilds one row per booked cell and keeps the result. onButtonClick reads
 * that kept result to open the cell detail screen, or it opens the explanation page.
 * ReserveOrderDetailActivity_ViewBinding fills and clears the @BindView fields.
 */
package com.obberel.kdyapp.business.site.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.main.ui.activity.CommonAgreementActivity;
import com.obberel.kdyapp.business.site.http.bean.ReserveOrderDetailBean;
import com.obberel.kdyapp.business.site.presenter.ReserveOrderDetailPresenter;
import com.obberel.kdyapp.business.site.presenter.impl.ReserveOrderDetailPresenterImpl;
import com.obberel.kdyapp.business.site.ui.view.ReserveOrderDetailView;
import com.obberel.kdyapp.business.site.ui.widget.ReserveUseDetailItemWidget;
import com.obberel.kdyapp.common.data.ReserveCellBundle;

import org.apache.commons.lang3.StringUtils;

public class ReserveOrderDetailActivity extends BackActivity implements ReserveOrderDetailView {
    @BindView(R.id.text_view_site_name)
    TextView mTextViewSiteName;
    @BindView(R.id.text_view_site_address)
    TextView mTextViewSiteAddress;
    @BindView(R.id.text_view_reserve_time)
    TextView mTextViewReserveTime;
    @BindView(R.id.text_view_valid_date)
    TextView mTextViewValidDate;
    @BindView(R.id.text_view_invalid_date)
    TextView mTextViewInvalidDate;

    @BindView(R.id.text_view_reserve_amount)
    TextView mTextViewReserveAmount;
    @BindView(R.id.text_view_pay_chanel)
    TextView mTextViewPayChannel;
    @BindView(R.id.text_view_pay_amount)
    TextView mTextViewPayAmount;

    @BindView(R.id.text_view_reserve_success_detail)
    TextView mTextViewSuccessDetail;
    @BindView(R.id.text_view_reserve_failed_detail)
    TextView mTextViewFailedDetail;
    @BindView(R.id.text_view_refund_way)
    TextView mTextViewRefundWay;
    @BindView(R.id.text_view_refund_amount)
    TextView mTextViewRefundAmount;
    @BindView(R.id.text_view_refund_status)
    TextView mTextViewRefundStatus;

    @BindView(R.id.layout_reserve_cell_item)
    LinearLayout mLayoutReserveCellItems;
    @BindView(R.id.layout_failed_cells)
    LinearLayout mLayoutFailedCells;

    @BindView(R.id.button_detail)
    Button mButtonDetail;

    @BindView(R.id.text_view_reserve_total)
    TextView mTextViewReserveTotal;

    /**
     * The presenter receives this activity as its view; onGetReserveOrderDetail is the view
     * callback that takes the loaded detail.
     */
    private ReserveOrderDetailPresenter mReserveOrderDetailPresenter = new ReserveOrderDetailPresenterImpl(this);

    /**
     * Holds the last detail received. It stays null until the first response, and the detail
     * button does nothing while it is null.
     */
    private ReserveOrderDetailBean.ResultData mReserveOrderDetailData = null;

    private String mOrderId = null;

    @Override
    protected void initView() {
        transparencyBar();

        setContentView(R.layout.activity_reserve_order_detail);
    }

    @Override
    protected void onInitWork() {
        Intent intent = getIntent();
        // Without an intent, or with an empty "orderId" extra, mOrderId stays null and onResume
        // never sends a request, so the layout keeps its defaults.
        if (intent == null) {
            return;
        }

        String orderId = intent.getStringExtra("orderId");
        if (StringUtils.isEmpty(orderId)) {
            return;
        }

        mOrderId = orderId;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requesting here rather than once at start reloads the order whenever the screen returns,
        // for example after the cell detail screen closes.
        if (!StringUtils.isEmpty(mOrderId)) {
            mReserveOrderDetailPresenter.getReserveOrderDetail(mOrderId);
        }
    }

    @Override
    public void onGetReserveOrderDetail(ReserveOrderDetailBean.ResultData resultData) {
        if (resultData == null) {
            return;
        }

        // Kept for onButtonClick, which builds the cell detail bundle from it.
        this.mReserveOrderDetailData = resultData;

        mTextViewReserveTotal.setText(resultData.getOrderDetailStatus());

        mTextViewReserveTime.setText(resultData.getBookOrderTime());
        mTextViewValidDate.setText(resultData.getEffectTime());
        mTextViewInvalidDate.setText(resultData.getEndTime());

        mTextViewPayChannel.setText(resultData.getPayType());
        // The same cost string fills both the reserved amount and the paid amount.
        String costTotal = resultData.getCostTotal();
        mTextViewPayAmount.setText(costTotal);
        mTextViewReserveAmount.setText(costTotal);

        mTextViewSuccessDetail.setText(resultData.getSucInfo());

        // A hyphen joins the name and address. The click handler later reads this combined text
        // back as the site name for the next screen.
        String orderInfo = resultData.getSiteName() + "-" + resultData.getAddress();
        mTextViewSiteName.setText(orderInfo);

        mTextViewSiteAddress.setText(resultData.getDetailAddress());

        // 显示失败的详细信息
        if (resultData.getFailDetail() != null) {
            // These four views are set only when fail details exist. Otherwise the whole block is
            // hidden, and the views keep whatever they showed before.
            mTextViewFailedDetail.setText(resultData.getFailDetail().getFailInfo());
            mTextViewRefundWay.setText(resultData.getFailDetail().getRefundWay());
            mTextViewRefundAmount.setText(resultData.getFailDetail().getRefundAmount());
            mTextViewRefundStatus.setText(resultData.getFailDetail().getRefundStatus());
            mLayoutFailedCells.setVisibility(View.VISIBLE);
        } else {
            mLayoutFailedCells.setVisibility(View.GONE);
        }

        // With no booked-cell list the method returns here, so the old cell rows and the detail
        // button's visibility stay as they were.
        if (resultData.getBookCellList() == null) {
            return;
        }

        // Clearing first means a reload from onResume replaces the rows instead of appending a
        // second copy.
        mLayoutReserveCellItems.removeAllViews();

        for (ReserveOrderDetailBean.ReserveCellData reserveCellData : resultData.getBookCellList()) {
            ReserveUseDetailItemWidget reserveUseDetailItemWidget =
                    new ReserveUseDetailItemWidget(this);
            reserveUseDetailItemWidget.showUseDetailItem(reserveCellData);
            mLayoutReserveCellItems.addView(reserveUseDetailItemWidget);
        }

        // The detail button shows only when the success-cell list has at least one entry, because
        // that list is what the detail screen receives.
        if (resultData.getSucCellList() == null || resultData.getSucCellList().size() == 0) {
            mButtonDetail.setVisibility(View.GONE);
        } else {
            mButtonDetail.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({
            R.id.button_detail,
            R.id.text_view_caption
    })
    public void onButtonClick(View view) {
        if (R.id.button_detail == view.getId()) {
            // Nothing is sent before the first detail response has arrived.
            if (mReserveOrderDetailData == null) {
                return;
            }

            Intent intent = new Intent(this, ReserveCellDetailActivity.class);
            final ReserveCellBundle cellBundle = new ReserveCellBundle();
            // Name and address come from the displayed text, so the next screen gets the same
            // "name-address" string shown here.
            cellBundle.setSiteName(mTextViewSiteName.getText().toString());
            cellBundle.setSiteAddress(mTextViewSiteAddress.getText().toString());
            cellBundle.setSucDetail(mReserveOrderDetailData.getSucCellList());
            cellBundle.setOrderDetailStatus(mReserveOrderDetailData.getOrderDetailStatus());

            Bundle bundle = new Bundle();
            // The bundle is passed as a Serializable under "detail", and the receiving screen must
            // read it with the same key.
            bundle.putSerializable("detail", cellBundle);

            intent.putExtras(bundle);
            startActivity(intent);
        } else if (R.id.text_view_caption == view.getId()) {
            // The caption opens the shared web-page screen with a fixed title and page address.
            Intent intent = new Intent(this, CommonAgreementActivity.class);
            intent.putExtra("title", "说明");
            intent.putExtra("url", "https://image.example/statics/app/instruction.html");
            startActivity(intent);
        }
    }
}
