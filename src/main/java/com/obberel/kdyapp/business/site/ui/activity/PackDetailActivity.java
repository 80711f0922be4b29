/*
 * Shows one rented cabinet order. onInitWork reads the order id and site texts from the launching
 * intent, fills the site views and asks the presenter for details. The presenter later calls
 * onGetPostmanPackDetail, which fills the remaining views and stores the result. The confirm
 * button forwards the site id, the displayed texts and the order id to RenewCabinetActivity, so it
 * only acts after that callback has stored a detail with a site id.
 */
package com.obberel.kdyapp.business.site.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.site.http.bean.PostmanPackDetailBean;
import com.obberel.kdyapp.business.site.presenter.PackDetailPresenter;
import com.obberel.kdyapp.business.site.presenter.impl.PackDetailPresenterImpl;
import com.obberel.kdyapp.business.site.ui.view.PackDetailView;

import org.apache.commons.lang3.StringUtils;

/**
 * 描述：我的包柜详情
 **/

public class PackDetailActivity extends BackActivity implements PackDetailView {

    @BindView(R.id.text_view_site_name)
    TextView mTextViewSiteName;
    @BindView(R.id.text_view_site_address)
    TextView mTextViewAddress;
    @BindView(R.id.text_view_cabinet_group)
    TextView mTextViewGroup;
    @BindView(R.id.text_view_rent_days)
    TextView mTextViewRentDays;
    @BindView(R.id.text_view_rent_start_datetime)
    TextView mTextViewStartDateTime;
    @BindView(R.id.text_view_rent_end_datetime)
    TextView mTextViewEndDateTime;
    @BindView(R.id.button_confirm)
    Button mButtonConfirm;
    @BindView(R.id.text_view_expired)
    TextView mTextViewExpired;

    /**
     * The presenter is built with this activity as its view, so its result comes back through
     * onGetPostmanPackDetail.
     */
    protected PackDetailPresenter mPackDetailPresenter = new PackDetailPresenterImpl(this);
    /**
     * Stays null until the presenter callback, and onConfirmClick does nothing while it is null.
     */
    protected PostmanPackDetailBean.ResultData mPackDetail = null;
    protected String mDetailAddress = null;
    protected String mTerminalOrderId = null;
    protected String mAddress = null;

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_pack_detail);
    }

    @Override
    protected void onInitWork() {

        Intent intent = getIntent();
        // Without an intent nothing is shown and no detail request is sent.
        if (intent == null) return;

        mTerminalOrderId = intent.getStringExtra("terminalOrderId");
        String siteName = intent.getStringExtra("siteName");
        mDetailAddress = intent.getStringExtra("siteDetailAddress");
        mAddress = intent.getStringExtra("siteAddress");

        if(mTextViewSiteName != null) {
            // The site name and short address are joined with a dash, e.g. "North" and "Gate 3"
            // give "North-Gate 3". This joined text is what onConfirmClick later forwards as
            // siteName.
            mTextViewSiteName.setText(siteName + "-" + mAddress);
        }
        if(mTextViewAddress != null) {
            mTextViewAddress.setText(mDetailAddress);
        }

        mPackDetailPresenter.getPostmanPackDetail(mTerminalOrderId);
    }

    @Override
    public void onGetPostmanPackDetail(PostmanPackDetailBean.ResultData
                                               resultData) {
        mPackDetail = resultData;

        if(mTextViewGroup != null) {
            mTextViewGroup.setText(resultData.getTerminalCode());
        }

        if(mTextViewRentDays != null) {
            mTextViewRentDays.setText(resultData.getPackDays());
        }

        if(mTextViewStartDateTime != null) {
            mTextViewStartDateTime.setText(resultData.getStartTime());
        }

        if(mTextViewEndDateTime != null) {
            mTextViewEndDateTime.setText(resultData.getEndTime());
        }

        // The button is enabled for any renew flag other than the exact string "false". Visibility
        // is set separately below, so a hidden button can still be enabled.
        mButtonConfirm.setEnabled(!resultData.getIsRenew().equals("false"));

        // Status "2" shows only the confirm button, "3" shows only the expired text, and any other
        // value hides both.
        if(resultData.getPostmanPackAppStatus().equals("2")) {
            mButtonConfirm.setVisibility(View.VISIBLE);
            mTextViewExpired.setVisibility(View.GONE);
        } else {
            if(resultData.getPostmanPackAppStatus().equals("3")) {
                mTextViewExpired.setVisibility(View.VISIBLE);
                mButtonConfirm.setVisibility(View.GONE);
            } else {
                mTextViewExpired.setVisibility(View.GONE);
                mButtonConfirm.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.button_confirm)
    public void onConfirmClick() {
        // Ignores clicks that arrive before the detail has loaded, or when the detail carries no
        // site id.
        if(mPackDetail == null || StringUtils.isEmpty(mPackDetail.getSiteId())) {
            return;
        }

        Intent intent = new Intent(this, RenewCabinetActivity.class);
        intent.putExtra("siteId", mPackDetail.getSiteId());
        intent.putExtra("siteName", mTextViewSiteName.getText());
        intent.putExtra("siteDetailAddress", mDetailAddress);
        // This is the displayed end time. RenewCabinetActivity parses it with "yyyy-MM-dd
        // HH:mm:ss" and stops its setup if it is empty.
        intent.putExtra("endTime", mTextViewEndDateTime.getText());
        intent.putExtra("siteGroup", mTextViewGroup.getText().toString());
        // RenewCabinetActivity stops its setup when this order id is empty.
        intent.putExtra("terminalOrderId", mTerminalOrderId);
        startActivity(intent);
    }
}
