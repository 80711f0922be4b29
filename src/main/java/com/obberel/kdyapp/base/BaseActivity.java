/*
 * Base screen that runs a fixed setup order in onCreate. initView must set the content view before
 * ButterKnife binds the fields, EventBus registration happens only when isRegisteredEventBus
 * returns true, and onInitWork runs last with the views ready. A static list records every created
 * screen so finishAllActivity can close them all together. onDestroy undoes each setup step and
 * cancels the request holder passed to setBaseResponse. The BaseView methods show a shared loading
 * dialog and turn errors into toasts.
 */
package com.obberel.kdyapp.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.obberel.kdyapp.business.account.ui.activity.UserDetailActivity;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.dialog.CommonDialog;
import com.obberel.kdyapp.common.dialog.LoadingDialog;
import com.obberel.kdyapp.common.events.EventBusUtils;
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.network.http.BaseResponse;
import com.obberel.kdyapp.utility.ToastUtil;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.LinkedList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有界面的基类：onCreate 依次调用 initView()（设置布局）、绑定控件、onInitWork()（加载数据）；
 * 记录打开的界面，按需注册 EventBus，并实现 BaseView 的等待框和错误提示。
 */
public abstract class BaseActivity extends RxAppCompatActivity implements BaseView {

    /**
     * Shared by all screens: a screen is added in onCreate and removed in onDestroy. The list is
     * not synchronized, so touch it only from lifecycle code on the main thread.
     */
    private static final List<Activity> mActivities = new LinkedList<>();

    protected Activity self;
    private Unbinder mUnbinder;
    private BaseResponse mBaseResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        mActivities.add(this);
        // This must come before bind, because binding looks up views in the layout this sets, and
        // a missing required view throws.
        initView();
        mUnbinder = ButterKnife.bind(this);
        // isRegisteredEventBus is read again in onDestroy, so it must return the same value for
        // the whole life of the screen, or register and unregister will not pair up.
        if (isRegisteredEventBus()) {
            EventBusUtils.register(this);
        }
        onInitWork();
    }

    protected void initView() {
    }

    protected void onInitWork() {
    }

    protected boolean isRegisteredEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventMessage message) {
        onReceiveEvent(message);
    }

    /**
     * Sticky subscription: when the screen registers, the last posted sticky EventMessage is
     * delivered at once, even if it was posted before this screen existed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusMessage(EventMessage message) {
        onReceiveStickyEvent(message);
    }

    public void onReceiveEvent(EventMessage message) {
    }

    public void onReceiveStickyEvent(EventMessage message) {
    }

    /**
     * 界面销毁时取消该请求对象未完成的请求
     */
    protected void setBaseResponse(BaseResponse baseResponse) {
        // Only one holder is kept, so setting a new one replaces the old, and the replaced one is
        // no longer reached in onDestroy.
        mBaseResponse = baseResponse;
    }

    /**
     * 透明状态栏
     */
    protected void transparencyBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * 状态栏深色文字
     */
    protected void statusBarLightMode() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 用户未设置所在区域时提示去设置，返回 false
     */
    public boolean checkUserDistrict() {
        // The check only stops a user whose info is present and whose districtId is null or empty.
        // With no user info at all, it falls through and returns true.
        if (GlobalData.getInstance().getUserInfo() != null
                && StringUtils.isEmpty(GlobalData.getInstance().getUserInfo().getDistrictId())) {
            CommonDialog.confirm(getSupportFragmentManager(), "温馨提示", "请先设置您的所在区域", "去设置", "取消",
                    new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void onConfirm(int code) {
                            // Code 1 is taken as the confirm button; any other code does nothing
                            // here.
                            if (1 == code) {
                                startActivity(new Intent(self, UserDetailActivity.class));
                            }
                        }
                    });
            return false;
        }
        return true;
    }

    @Override
    public void showProgress() {
        LoadingDialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void dismissProgress() {
        LoadingDialog.closeDialog();
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showError(int requestTag, int errorCode, String msg) {
        // The request tag is dropped, so every request shows the same toast. Override this
        // overload to tell requests apart.
        showError(errorCode, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBaseResponse != null) {
            mBaseResponse.unDisposable();
        }
        if (isRegisteredEventBus()) {
            EventBusUtils.unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mActivities.remove(this);
    }

    public static void finishAllActivity() {
        // The loop runs over a copy, so changes to the shared list while finishing cannot break
        // the iteration.
        for (Activity activity : new LinkedList<>(mActivities)) {
            activity.finish();
        }
        // The list is cleared at once. When these screens later reach onDestroy, their remove
        // calls find nothing and change nothing.
        mActivities.clear();
    }
}
