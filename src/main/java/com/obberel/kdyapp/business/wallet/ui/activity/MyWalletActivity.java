/*
 * Runs the wallet screen. Each time the screen resumes it asks the presenter for the account
 * balance. The presenter answers through onGetAccountBalance, which caches the AccountInfo in
 * GlobalData and writes the balance, earnings and coupon amounts into three text views. Three rows
 * open the earnings, coupon and bill screens. The recharge button reads the AccountInfo that this
 * callback cached, so recharge is refused until a balance fetch has filled it.
 */
package com.obberel.kdyapp.business.wallet.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.main.http.entity.AccountInfo;
import com.obberel.kdyapp.business.wallet.presenter.MyWalletPresenter;
import com.obberel.kdyapp.business.wallet.presenter.impl.MyWalletPresenterImpl;
import com.obberel.kdyapp.business.wallet.ui.dialog.RechargeDialog;
import com.obberel.kdyapp.business.wallet.ui.view.MyWalletView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.dialog.CommonDialog;

public class MyWalletActivity extends BackActivity implements MyWalletView
{
    @BindView(R.id.text_view_account_balance) TextView mAccountBalance;
    @BindView(R.id.text_view_account_earnings) TextView mAccountEarnings;
    @BindView(R.id.text_view_account_coupon) TextView mAccountCoupon;

    /**
     * Built when the activity is constructed, with this activity as the view it reports back to
     * through MyWalletView.
     */
    private MyWalletPresenter mMyWalletPresenter = new MyWalletPresenterImpl(this);

    @Override
    protected void initView()
    {
        transparencyBar();
        setContentView(R.layout.activity_my_wallet);
    }

    @OnClick({R.id.layout_my_earning_item, R.id.layout_my_coupon_item, R.id.layout_my_payment_detail_item})
    public void onItemClick(View view)
    {
        Log.d(this.getClass().getName(), "onItemClick=>" + view.getId());
        // Stays null for any id not matched below, so no screen is started.
        Intent intent = null;
        if(R.id.layout_my_earning_item == view.getId())
        { // 我的收益
            intent = new Intent(this, MyEarningsActivity.class);
        }
        else if(R.id.layout_my_coupon_item == view.getId())
        { // 我的优惠券
            intent = new Intent(this, MyCouponActivity.class);
        }
        else if(R.id.layout_my_payment_detail_item == view.getId())
        { // 账单明细
            intent = new Intent(this, MyBillActivity.class);
        }
        if(null != intent)
        {
            startActivity(intent);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Refetching on every resume means the amounts refresh after returning from any screen
        // this activity opens.
        mMyWalletPresenter.getAccountBalance();
    }

    @OnClick(R.id.button_wallet_recharge) public void OnRechargeClick()
    {
        AccountInfo accountInfo = GlobalData.getInstance().getAccountInfo();
        // A null cache, meaning no successful fetch yet, blocks recharge the same way as any state
        // id other than exactly "1".
        if (accountInfo == null || !accountInfo.getAccountStateId().equals("1"))
        {
            CommonDialog.notice(getSupportFragmentManager(), "温馨提示", "当前帐号状态不可充值", "确认");
            return;
        }
        // When the district check returns false, the click ends here and this method shows no
        // dialog.
        if (!checkUserDistrict())
        {
            return;
        }
        RechargeDialog rechargeDialog = new RechargeDialog();
        // The current login name is handed to the dialog together with the fragment manager.
        rechargeDialog.show(getSupportFragmentManager(),
                GlobalData.getInstance().getUserInfo().getLoginName());
    }

    @Override
    public void onGetAccountBalance(AccountInfo accountInfo)
    {
        // A null result leaves both the cached AccountInfo and the shown amounts unchanged.
        if(accountInfo == null) {
            return;
        }
        //账户余额
        GlobalData.getInstance().setAccountInfo(accountInfo);
        // The binding's unbind sets these fields to null, so a balance that arrives late must not
        // touch them.
        if (mAccountBalance != null)
        {
            mAccountBalance.setText("￥" + accountInfo.getAmount());
        }
        //我的收益
        if (mAccountEarnings != null)
        {
            mAccountEarnings.setText("￥" + accountInfo.getUncashAmt());
        }
        //我的优惠券
        if (mAccountCoupon != null)
        {
            mAccountCoupon.setText("￥" + accountInfo.getCouponAmount());
        }

    }
}
