/*
 * Renews a cabinet order. onInitWork takes the end time, order id, site texts and site id from the
 * intent and asks the presenter for the site detail; onGetPackSiteDetail then builds the rent-day
 * options from it. Picking an option reports a price and month through mRentDayWidgetListener, and
 * onConfirmClick needs both before it sends the renew order. The presenter then calls
 * onRenewKdyPackOrder, which opens the cashier with the chosen amount and the returned trade
 * number.
 */
package com.obberel.kdyapp.business.site.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.account.ui.widget.RentDayNewGroupWidget;
import com.obberel.kdyapp.business.account.ui.widget.RentDaysWidget;
import com.obberel.kdyapp.business.main.ui.activity.CommonAgreementActivity;
import com.obberel.kdyapp.business.site.http.bean.PackOrderBean;
import com.obberel.kdyapp.business.site.http.bean.PackSiteDetailBean;
import com.obberel.kdyapp.business.site.presenter.RenewCabinetPresenter;
import com.obberel.kdyapp.business.site.presenter.impl.RenewCabinetPresenterImpl;
import com.obberel.kdyapp.business.site.ui.view.RenewCabinetView;
import com.obberel.kdyapp.business.wallet.ui.activity.CashierActivity;
import com.obberel.kdyapp.utility.ResponseDefine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 描述：包柜续费
 **/

public class RenewCabinetActivity extends BackActivity implements RenewCabinetView {

    @BindView(R.id.text_view_site_name)
    TextView mTextSiteName;
    @BindView(R.id.text_view_site_address)
    TextView mTextSiteAddress;
    @BindView(R.id.text_view_cabinet_group)
    TextView mTextCabinetGroup;
    @BindView(R.id.text_view_amount)
    TextView mTextAmount;
    @BindView(R.id.layout_rent_days_items)
    LinearLayout mLayoutRentDayItems;

    private String mSiteId;
    private String mEndTime;
    private String mTerminalOrderId;
    /**
     * These two fields are set only by the rent-day listener. They stay empty until an option is
     * picked, and confirm refuses to proceed while they are empty.
     */
    private String mPackMonth;
    private String mPackAmount;

    private RentDayNewGroupWidget mRentDayWidget;
    private RenewCabinetPresenter mRenewCabinetPresenter = new RenewCabinetPresenterImpl(this);
    List<RentDaysWidget> mRentDaysList = new ArrayList<>();

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_renew_cabinet);
    }

    @Override
    protected void onInitWork() {
        Intent intent = getIntent();
        if (intent == null) return;

        mEndTime = intent.getStringExtra("endTime");
        // Each early return stops setup before the site detail request, so no rent-day options
        // appear. The site texts are set only once the end time and order id are present.
        if (StringUtils.isEmpty(mEndTime)) return;

        mTerminalOrderId = intent.getStringExtra("terminalOrderId");
        if (StringUtils.isEmpty(mTerminalOrderId)) return;

        String siteName = intent.getStringExtra("siteName");
        String siteAddress = intent.getStringExtra("siteDetailAddress");
        String cabinetGroup = intent.getStringExtra("siteGroup");

        mTextSiteName.setText(siteName);
        mTextSiteAddress.setText(siteAddress);
        mTextCabinetGroup.setText(cabinetGroup);

        mSiteId = intent.getStringExtra("siteId");
        if (StringUtils.isEmpty(mSiteId)) return;

        // The response arrives in onGetPackSiteDetail.
        mRenewCabinetPresenter.getPackSiteDetail(mSiteId);
    }

    @Override
    public void onGetPackSiteDetail(PackSiteDetailBean.ResultData
                                            packSiteDetail) {

        // Old options are removed first, so a repeated callback replaces the list instead of
        // appending to it.
        mLayoutRentDayItems.removeAllViews();
        mRentDaysList.clear();

        // With no day list the layout stays empty and no widget is created. mPackMonth then stays
        // unset, and confirm shows the select-days error.
        if (packSiteDetail.getPackDayList() != null) {
            mRentDayWidget = new RentDayNewGroupWidget(this);
            mRentDayWidget.setRentDayNewGroupWidgetListener(mRentDayWidgetListener);
            // The current end date, which may be null, is passed along with the day list and the
            // container the widget fills.
            mRentDayWidget.updateData(packSiteDetail.getPackDayList(), mLayoutRentDayItems, getCurrentEndDate());
            mRentDayWidget.defaultSelected();
        }
    }

    /**
     * Returns null when the end time is empty or does not match yyyy-MM-dd HH:mm:ss; a parse error
     * is printed and swallowed.
     */
    public Date getCurrentEndDate() {
        if (StringUtils.isEmpty(mEndTime)) {
            return null;
        }
        // A new formatter is made on each call and uses the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            return sdf.parse(mEndTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onRenewKdyPackOrder(PackOrderBean.ResultData resultData) {
        Intent intent = new Intent(this, CashierActivity.class);
        // The amount is the string built by the listener, e.g. "30.0", not a value returned by the
        // presenter.
        intent.putExtra("Amount", mPackAmount);
        intent.putExtra("PayTradeNo", resultData.getOuttradeNo());
        intent.putExtra("BizType", "2");
        startActivity(intent);
    }

    @OnClick(R.id.button_confirm)
    public void onConfirmClick() {

        // The day choice is checked before the other fields, so the user sees the selection
        // message first.
        if (StringUtils.isEmpty(mPackMonth)) {
            showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "请选择包柜天数");
            return;
        }

        // Setup can stop early, which leaves the site id or order id empty even though onInitWork
        // checks them.
        if (StringUtils.isEmpty(mSiteId) || StringUtils.isEmpty(mTerminalOrderId) || StringUtils.isEmpty(mPackAmount)) {
            showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "数据异常，请返回重新选择");
            return;
        }

        mRenewCabinetPresenter.renewKdyPackOrder(mSiteId, mTerminalOrderId, mPackMonth, mPackAmount);
    }


    @OnClick(R.id.text_view_caption)
    public void onButtonClick(View v) {

        Intent intent = null;
        // Only the caption id is bound to this method, so the switch has a single case.
        switch (v.getId()) {

            case R.id.text_view_caption:
                intent = new Intent(this, CommonAgreementActivity.class);
                intent.putExtra("title", "说明");
                intent.putExtra("url", "https://assets.example/statics/cabinet.html");
                startActivity(intent);
                break;
        }
    }


    private RentDayNewGroupWidget.RentDayNewGroupWidgetListener mRentDayWidgetListener = new RentDayNewGroupWidget.RentDayNewGroupWidgetListener() {
        @Override
        public void sendRentDayInfo(float price, String month) {
            // Concatenating a float keeps its decimal, e.g. price 30f gives "30.0" and the label
            // "￥30.0".
            mPackAmount = "" + price;
            mPackMonth = month;
            mTextAmount.setText("￥" + mPackAmount);
        }
    };

    @Override
    public void onDestroy() {
        // The widget exists only after a site detail with a day list has arrived.
        if (mRentDayWidget != null) {
            mRentDayWidget.destroy();
        }
        super.onDestroy();
    }
}
