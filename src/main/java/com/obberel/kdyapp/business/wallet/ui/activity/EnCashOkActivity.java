/*
 * Success screen shown after a withdrawal; its confirm button leaves by going back and then
 * finishing.
 */
package com.obberel.kdyapp.business.wallet.ui.activity;

import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseActivity;

public class EnCashOkActivity extends BaseActivity {
    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_encash_ok);
    }

    @OnClick(R.id.button_confirm)
    public void onConfirmClick() {
        onBackPressed();
        finish();
    }
}
