/*
 * Lets the user pick a booking duration and how many cells of each type to reserve at one site,
 * then creates a paid order. onInitWork takes the site id and labels from the intent and asks the
 * presenter for the site's prices and cell types. onGetReserveCellItems turns these into
 * single-choice duration rows and cell-type rows, prices the cells by the first duration and
 * checks it. Both listeners recompute the total through updatePayAmount within the limit
 * mMaxReserveCellCount. createPayOrder gathers the nonzero rows and sends them with the total;
 * onCreatePayOrder opens the cashier.
 */
package com.obberel.kdyapp.business.site.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.main.ui.activity.CommonAgreementActivity;
import com.obberel.kdyapp.business.site.http.bean.ReserveCellItemBean;
import com.obberel.kdyapp.business.site.http.bean.ReserveCreateOrderBean;
import com.obberel.kdyapp.business.site.http.entity.ReserveCellEntity;
import com.obberel.kdyapp.business.site.presenter.ReservePayDetailPresenter;
import com.obberel.kdyapp.business.site.presenter.impl.ReservePayDetailPresenterImpl;
import com.obberel.kdyapp.business.site.ui.view.ReservePayDetailView;
import com.obberel.kdyapp.business.site.ui.widget.ReserveCellItemWidget;
import com.obberel.kdyapp.business.site.ui.widget.ReserveTimeItemWidget;
import com.obberel.kdyapp.business.wallet.ui.activity.CashierActivity;
import com.obberel.kdyapp.utility.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class ReservePayDetailActivity extends BackActivity implements ReservePayDetailView {
    @BindView(R.id.text_view_site_name)
    TextView mTextViewSiteName;
    @BindView(R.id.text_view_site_address)
    TextView mTextViewSiteAddress;
    @BindView(R.id.layout_reserve_cell_item)
    LinearLayout mLayoutReserveCellItems;
    @BindView(R.id.text_view_amount)
    TextView mTextViewAmount;
    @BindView(R.id.button_confirm)
    Button mButtonConfirm;

    /**
     * The presenter receives this activity as its view; results come back through
     * onGetReserveCellItems and onCreatePayOrder.
     */
    private ReservePayDetailPresenter mReservePayDetailPresenter = new ReservePayDetailPresenterImpl(this);

    /**
     * Stays null until onInitWork reads a non-empty "siteId". createPayOrder does nothing while it
     * is null.
     */
    private String mSiteId = null;
    /**
     * The total is formatted by createPayOrder and reused by onCreatePayOrder, so the cashier gets
     * exactly the amount sent with the order.
     */
    private String mPayAmount = null;

    // 单人单网点一天订格口的最大数量
    private int mMaxReserveCellCount = 99;

    @BindView(R.id.layout_reserve_time_item)
    LinearLayout mLayoutReserveTimeItems;

    @Override
    protected void initView() {
        transparencyBar();

        setContentView(R.layout.activity_reserve_pay_detail);
    }

    @Override
    protected void onInitWork() {
        Intent intent = getIntent();
        // Without a site id nothing is requested, and both lists stay empty.
        if (intent == null) {
            return;
        }

        String siteId = intent.getStringExtra("siteId");
        if (StringUtils.isEmpty(siteId)) {
            return;
        }

        this.mSiteId = siteId;

        // The try stops a failure while filling the labels from skipping the request below. A
        // missing name or address extra appears as "null" in the joined text.
        try {
            String siteName = intent.getStringExtra("siteName");
            String siteAddress = intent.getStringExtra("siteAddress");

            String targetInfo = siteName + "-" + siteAddress;

            mTextViewSiteName.setText(targetInfo);

            String detailAddress = intent.getStringExtra("detailAddress");
            mTextViewSiteAddress.setText(detailAddress);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        mReservePayDetailPresenter.getReserveCellItems(siteId);
    }

    protected void createPayOrder() {
        if (mSiteId == null) {
            return;
        }

        // 获取当前选择的时长价格
        ReserveTimeItemWidget reserveTimeItem = null;
        ReserveCellItemBean.SitePriceData sitePriceData = null;
        // Takes the first checked duration row. The item-checked listener unchecks the others
        // whenever one is checked.
        for (int i = 0; i < mLayoutReserveTimeItems.getChildCount(); i++) {
            ReserveTimeItemWidget item = (ReserveTimeItemWidget) mLayoutReserveTimeItems.getChildAt(i);
            if (item == null) {
                continue;
            }

            if (item.isChecked()) {
                reserveTimeItem = item;
                sitePriceData = item.getSiteItemPrice();
                break;
            }
        }

        if (reserveTimeItem == null) {
            ToastUtil.showToast("请选择包柜时长");
            return;
        }

        if (sitePriceData == null) {
            ToastUtil.showToast("无效的价格，请退出当前页面重新下单");
            return;
        }

        // Builds one entity per cell type with a nonzero count, each tied to the chosen duration's
        // price id.
        final List<ReserveCellEntity> cellEntities = new ArrayList<ReserveCellEntity>();

        int totalCellCount = 0;
        float payAmountTotal = 0;
        for (int i = 0; i < mLayoutReserveCellItems.getChildCount(); i++) {
            ReserveCellItemWidget item = (ReserveCellItemWidget) mLayoutReserveCellItems.getChildAt(i);
            // Rows with zero cells are skipped, so they neither add an entity nor count toward the
            // limit.
            if (item.getCellCount() == 0) {
                continue;
            }

            ReserveCellItemBean.CellTypeData cellTypeData = item.getCellType();
            // Rows without cell-type data are also left out of the entities, the count and the
            // total.
            if (cellTypeData != null) {
                ReserveCellEntity reserveCellEntity = new ReserveCellEntity();
                reserveCellEntity.setBookPriceId(sitePriceData.getBookPriceId());
                reserveCellEntity.setCellType(cellTypeData.getCellType());
                reserveCellEntity.setCellNum(String.valueOf(item.getCellCount()));
                reserveCellEntity.setCellOrderAmount(String.valueOf(item.getPayAmount()));

                cellEntities.add(reserveCellEntity);

                totalCellCount += item.getCellCount();
                payAmountTotal += item.getPayAmount();
            }
        }

        // Example: with a limit of 99 and rows of 60 and 50 cells, the total is 110. A toast is
        // shown and no order is sent.
        if (totalCellCount > mMaxReserveCellCount) {
            ToastUtil.showToast("当前预约数量已超出单人单网点每天预约的格口数量");
            return;
        }

        if (cellEntities.size() == 0) {
            ToastUtil.showToast("无效的数据，请退出该页面重试");
            return;
        }

        // Locale.US keeps a dot as the decimal separator whatever the device language. For
        // example, rows paying 10.0 and 5.5 give "15.50".
        this.mPayAmount = String.format(Locale.US, "%.02f", payAmountTotal);

        mReservePayDetailPresenter.createReserveCellOrder(mSiteId, mPayAmount, cellEntities);
    }

    @OnClick({
            R.id.button_confirm,
            R.id.text_view_reserve_agreement,
            R.id.text_view_caption
    })
    public void onButtonClick(View view) {
        if (R.id.button_confirm == view.getId()) {
            // The button is disabled before sending, so repeated taps can't start a second order.
            // onCreatePayOrder turns it back on when the response arrives.
            mButtonConfirm.setEnabled(false);

            createPayOrder();
        } else if (R.id.text_view_reserve_agreement == view.getId()) {
            Intent intent = new Intent(this, CommonAgreementActivity.class);
            intent.putExtra("title", "格口服务协议");
            intent.putExtra("url", "https://image.example/statics/app/agreement.html");

            startActivity(intent);
        } else if (R.id.text_view_caption == view.getId()) {
            Intent intent = new Intent(this, CommonAgreementActivity.class);
            intent.putExtra("title", "说明");
            intent.putExtra("url", "https://image.example/statics/app/instruction.html");
            startActivity(intent);
        }
    }

    @Override
    public void onGetReserveCellItems(ReserveCellItemBean.ResultData resultData) {
        if (resultData == null) {
            return;
        }

        try {
            // Both lists are cleared before rebuilding, so a repeated response replaces the rows
            // instead of appending them.
            mLayoutReserveTimeItems.removeAllViews();
            ReserveTimeItemWidget firstTimeItem = null;

            for (ReserveCellItemBean.SitePriceData sitePriceData : resultData.getBookSitePriceList()) {
                ReserveTimeItemWidget item = new ReserveTimeItemWidget(this);
                // Every duration row shares one listener, which enforces the single choice.
                item.setOnItemCheckedListener(mOnItemCheckedListener);

                item.showReserveTimeItem(sitePriceData);
                // Remembers the first duration so its price can seed the cell rows and it can be
                // checked by default.
                if (firstTimeItem == null) {
                    firstTimeItem = item;
                }

                mLayoutReserveTimeItems.addView(item);
            }

            mLayoutReserveCellItems.removeAllViews();

            for (ReserveCellItemBean.CellTypeData cellTypeData : resultData.getCellTypeList()) {
                ReserveCellItemWidget reserveCellItemWidget =
                        new ReserveCellItemWidget(this);

                reserveCellItemWidget.setCellCountChanged(mOnCellCountChangedListener);
                reserveCellItemWidget.showReserveCellItem(cellTypeData);
                if (firstTimeItem != null) {
                    // Each cell row is priced with the first duration until the user picks
                    // another.
                    reserveCellItemWidget.showCellPrice(firstTimeItem.getSiteItemPrice());
                }

                mLayoutReserveCellItems.addView(reserveCellItemWidget);
            }

            if (firstTimeItem != null) {
                firstTimeItem.setCheck(true);
            }

            // This is read last, so if anything above throws, the limit keeps its earlier value
            // (99 at start). A value that Integer.valueOf cannot parse also lands in the catch.
            mMaxReserveCellCount = Integer.valueOf(resultData.getMaxCellNum());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreatePayOrder(ReserveCreateOrderBean.ResultData resultData) {
        // After the views are unbound the field is null, and the response is dropped.
        if (mButtonConfirm == null) {
            return;
        }

        // The button is re-enabled on any response, even a null one, so the user can try again.
        mButtonConfirm.setEnabled(true);

        if (resultData == null) {
            return;
        }

        Intent intent = new Intent(this, CashierActivity.class);
        // Amount is the string formatted in createPayOrder. PayTradeNo is the number returned for
        // the new order.
        intent.putExtra("Amount", mPayAmount);
        intent.putExtra("PayTradeNo", resultData.getOuttradeNo());
        intent.putExtra("BizType", "3");

        startActivity(intent);
    }

    /**
     * Makes the duration rows single choice and reprices every cell row with the newly chosen
     * duration.
     */
    protected ReserveTimeItemWidget.OnItemCheckedListener mOnItemCheckedListener = new ReserveTimeItemWidget.OnItemCheckedListener() {
        @Override
        public void onItemChecked(View v) {
            if (v == null) {
                return;
            }

            Log.d(getClass().getName(), "=>onItemChecked");

            for (int i = 0; i < mLayoutReserveTimeItems.getChildCount(); i++) {
                ReserveTimeItemWidget reserveTimeItemWidget = (ReserveTimeItemWidget)
                        mLayoutReserveTimeItems.getChildAt(i);

                if (reserveTimeItemWidget == null) {
                    continue;
                }

                // Unchecks every other row and leaves the tapped one as the widget set it.
                if (v != reserveTimeItemWidget) {
                    reserveTimeItemWidget.setCheck(false);
                }
            }

            ReserveTimeItemWidget timeItemWidget = (ReserveTimeItemWidget) v;
            ReserveCellItemBean.SitePriceData sitePriceData = timeItemWidget.getSiteItemPrice();
            if (sitePriceData == null) {
                return;
            }

            // Only the unit price changes here, not the counts, so the total is rebuilt after each
            // row is repriced.
            int totalCellCount = 0;
            for (int i = 0; i < mLayoutReserveCellItems.getChildCount(); i++) {
                ReserveCellItemWidget reserveCellItemWidget =
                        (ReserveCellItemWidget) mLayoutReserveCellItems.getChildAt(i);

                if (reserveCellItemWidget == null) {
                    continue;
                }

                totalCellCount += reserveCellItemWidget.getCellCount();
                reserveCellItemWidget.showCellPrice(sitePriceData);
            }

            updatePayAmount(totalCellCount);
        }
    };

    /**
     * Called by a cell row when its count changes. The boolean from updatePayAmount goes back to
     * the row and is false when the new total breaks the limit.
     */
    protected ReserveCellItemWidget.OnCellCountChangedListener mOnCellCountChangedListener = new ReserveCellItemWidget.OnCellCountChangedListener() {
        @Override
        public boolean onCountChanged(int count) {
            int totalCellCount = 0;
            for (int i = 0; i < mLayoutReserveCellItems.getChildCount(); i++) {
                ReserveCellItemWidget reserveCellItemWidget =
                        (ReserveCellItemWidget) mLayoutReserveCellItems.getChildAt(i);

                int cellCount = reserveCellItemWidget.getCellCount();
                if (cellCount != 0) {
                    totalCellCount += reserveCellItemWidget.getCellCount();
                }
            }

            return updatePayAmount(totalCellCount);
        }
    };

    /**
     * Sums the pay amount of the rows with a nonzero count, taking the cell total from the caller.
     * Over the limit it shows a toast, returns false, and leaves the label and button untouched.
     * Example: rows paying 10.00 and 5.50 show "￥15.50" and enable confirm.
     */
    protected boolean updatePayAmount(int totalCellCount) {
        float payAmount = 0;
        for (int i = 0; i < mLayoutReserveCellItems.getChildCount(); i++) {
            ReserveCellItemWidget item = (ReserveCellItemWidget) mLayoutReserveCellItems.getChildAt(i);
            if (item.getCellCount() == 0) {
                continue;
            }

            payAmount += item.getPayAmount();
        }

        if (totalCellCount > mMaxReserveCellCount) {
            ToastUtil.showToast("当前预约数量已超出单人单网点每天预约的格口数量");
            return false;
        }

        // Formatting follows the device locale, so some languages show "￥15,50". Only the order
        // amount is forced to a dot.
        mTextViewAmount.setText(String.format(Locale.getDefault(), "￥%.02f", payAmount));
        // Confirm is enabled only for a total above zero. When every count is zero the label shows
        // "￥0.00" and the button is disabled.
        mButtonConfirm.setEnabled(payAmount > 0 ? true : false);

        return true;
    }
}
