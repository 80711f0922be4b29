/*
 * Shows the account's uncashed amount and opens one of four related wallet screens when the user
 * taps an entry. On init the amount is filled from the account info cached in GlobalData. On every
 * resume the wallet presenter is asked to fetch it again, and its answer arrives through
 * onGetAccountBalance, which overwrites the same text.
 */
package com.obberel.kdyapp.business.wallet.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.main.http.entity.AccountInfo;
import com.obberel.kdyapp.business.wallet.presenter.MyWalletPresenter;
import com.obberel.kdyapp.business.wallet.presenter.impl.MyWalletPresenterImpl;
import com.obberel.kdyapp.business.wallet.ui.view.MyWalletView;
import com.obberel.kdyapp.common.data.GlobalData;

/**
 *  我的补贴主页面
 */
public class MyEarningsActivity extends BackActivity implements MyWalletView {

    @BindView(R.id.text_view_account_earnings)
    TextView mAccountEarnings;

    /**
     * The presenter gets this activity as its view, so its results come back through the
     * MyWalletView callbacks below.
     */
    private MyWalletPresenter mMyWalletPresenter = new MyWalletPresenterImpl(this);

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_my_earnings);
    }

    @Override
    protected void onInitWork() {

        try {

            // Shows the cached value at once, prefixed with the yuan sign. If reading the cached
            // account info throws, the exception is caught and the text keeps whatever the layout
            // gave it.
            mAccountEarnings.setText("￥" + GlobalData.getInstance().getAccountInfo().getUncashAmt());

        } catch (Exception e) {
        }
    }

    @OnClick({R.id.layout_encash_item, R.id.layout_to_balance_item, R.id.button_encash_record, R.id.layout_earning_detail_item})
    public void onItemClick(View view) {

        Intent intent = null;

        // Each branch compares the tapped view's id. An id not listed leaves intent null, so
        // nothing is started.
        if (R.id.layout_encash_item == view.getId())
            intent = new Intent(this, EnCashActivity.class);

        else if (R.id.layout_to_balance_item == view.getId())
            intent = new Intent(this, ToBalanceActivity.class);

        else if (R.id.layout_earning_detail_item == view.getId())
            intent = new Intent(this, MyIncomeActivity.class);

        else if (R.id.button_encash_record == view.getId())
            intent = new Intent(this, EnCashRecordActivity.class);

        if (null != intent)
            startActivity(intent);
    }

    @Override
    public void onGetAccountBalance(AccountInfo accountBalance) {

        // The field is null once the binding has been cleared, so a response that arrives after
        // that is ignored.
        if (null == mAccountEarnings)
            return;

        mAccountEarnings.setText("￥" + accountBalance.getUncashAmt());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refetches every time the screen comes back to the front, for example after returning
        // from a screen opened in onItemClick.
        mMyWalletPresenter.getAccountBalance();
    }
}
