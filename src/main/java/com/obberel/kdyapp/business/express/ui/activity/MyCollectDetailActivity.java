/*
 * Shows the detail of one collected express order. onInitWork reads an "orderId" extra and asks
 * MyCollectDetailPresenter to load it. The presenter answers through onGetCollectExpressDetail,
 * which copies the entity's fields into the text views. With no intent or an empty id nothing is
 * requested, and the views keep their layout text.
 */
package com.obberel.kdyapp.business.express.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.express.http.entity.CollectExpressEntity;
import com.obberel.kdyapp.business.express.presenter.MyCollectDetailPresenter;
import com.obberel.kdyapp.business.express.presenter.impl.MyCollectDetailPresenterImpl;
import com.obberel.kdyapp.business.express.ui.view.MyCollectDetailView;

import org.apache.commons.lang3.StringUtils;

/**
 * 我的揽件详情
 */

public class MyCollectDetailActivity extends BackActivity implements MyCollectDetailView {

    @BindView(R.id.text_view_express_number)
    TextView mExpressNumber;
    @BindView(R.id.text_view_sender_name)
    TextView mSenderName;
    @BindView(R.id.text_view_sender_mobile)
    TextView mSenderMobile;
    @BindView(R.id.text_view_sender_address)
    TextView mSenderAddress;
    @BindView(R.id.text_view_receiver_name)
    TextView mReceiverName;
    @BindView(R.id.text_view_receiver_mobile)
    TextView mReceiverMobile;
    @BindView(R.id.text_view_receiver_address)
    TextView mReceiverAddress;
    @BindView(R.id.text_view_type)
    TextView mType;
    @BindView(R.id.text_view_count)
    TextView mCount;
    @BindView(R.id.text_view_collect_time)
    TextView mCollectTime;
    @BindView(R.id.text_view_payment)
    TextView mPayment;
    @BindView(R.id.text_view_service_payment)
    TextView mServicePayment;
    @BindView(R.id.text_view_amount)
    TextView mAmount;
    /**
     * Created with this activity as the view that receives onGetCollectExpressDetail.
     */
    private MyCollectDetailPresenter mMyCollectDetailPresenter = new MyCollectDetailPresenterImpl(this);

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_my_collect_detail);

    }

    @Override
    protected void onInitWork() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String orderId = intent.getStringExtra("orderId");

        // StringUtils.isEmpty is true for both null and "", so either leaves the screen unloaded;
        // MyCollectExpressActivity skips such rows before opening this screen.
        if (StringUtils.isEmpty(orderId)) {
            return;
        }

        mMyCollectDetailPresenter.getCollectExpressDetail(orderId);
    }

    /**
     * Runs when the presenter delivers the order; a null entity changes nothing.
     */
    @Override
    public void onGetCollectExpressDetail(CollectExpressEntity entity) {
        if (entity == null) {
            return;
        }

        // Each view is null-checked because unbind sets the bound fields to null, and the answer
        // may arrive after that.
        if (mExpressNumber != null) {
            mExpressNumber.setText(entity.getExpCode());
        }

        if (mSenderName != null) {
            mSenderName.setText(entity.getSendUserName());
        }

        if (mSenderMobile != null) {
            mSenderMobile.setText(entity.getSendTel());
        }

        if (mSenderAddress != null) {
            mSenderAddress.setText(entity.getSenderAddress());
        }

        if (mReceiverName != null) {
            mReceiverName.setText(entity.getReceiverName());
        }

        if (mReceiverMobile != null) {
            mReceiverMobile.setText(entity.getReceiverTel());
        }

        if (mReceiverAddress != null) {
            mReceiverAddress.setText(entity.getReceiverAddress());
        }

        if (mType != null) {
            mType.setText(entity.getGoodsType());
        }

        if (mCount != null) {
            mCount.setText(entity.getGoodsNum());
        }

        if (mCollectTime != null) {
            mCollectTime.setText(entity.getCollectTime());
        }

        if (mPayment != null) {
            // Each of the three money fields shows "￥" followed by the entity value, so an amount
            // of 12.5 shows as "￥12.5".
            mPayment.setText("￥" + entity.getTxnAmount());
        }

        if (mServicePayment != null) {
            mServicePayment.setText("￥" + entity.getServiceAmount());
        }

        if (mAmount != null) {
            mAmount.setText("￥" + entity.getSettleAmount());
        }
    }

}
