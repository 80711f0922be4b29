/*
 * Settings screen whose only action is logout. The button sends the stored long token to the
 * presenter. When the presenter reports success through onLogout, the screen opens login in a
 * cleared task and closes itself.
 */
package com.obberel.kdyapp.business.setting.ui.activity;

import android.content.Intent;

import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.account.ui.activity.LoginActivity;
import com.obberel.kdyapp.business.setting.presenter.SettingPresenter;
import com.obberel.kdyapp.business.setting.presenter.impl.SettingPresenterImpl;
import com.obberel.kdyapp.business.setting.ui.view.SettingView;
import com.obberel.kdyapp.common.data.GlobalData;

/**
 * 设置
 */
public class SettingActivity extends BackActivity implements SettingView {

    protected SettingPresenter mSettingPresenter = new SettingPresenterImpl(this);

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_setting);
        setBaseResponse(mSettingPresenter);
    }

    @OnClick(R.id.button_logout)
    public void onLogoutClick() {
        // Sends the current long token; success comes back through onLogout.
        mSettingPresenter.logout(GlobalData.getInstance().getLongToken().getToken());
    }

    @Override
    public void onLogout() {
        // 清空界面栈后进入登录界面; 登录界面解绑推送并清除登录信息
        Intent intent = new Intent(this, LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, which
        // is why both flags are set.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
