/*
 * The host context is cast to Activity in onAttach, so this fragment may only be added to an
 * activity. That cached host is what the progress, error and district calls use, and when it is
 * not a BaseView those calls do nothing. Views are bound in onCreateView and unbound in
 * onDestroyView, so a fragment whose view is recreated gets a fresh binding each time.
 */
package com.obberel.kdyapp.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.obberel.kdyapp.common.dialog.TipSettingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：onCreateView 返回 initView() 的布局并绑定控件，随后调用 onInitWork()；
 * BaseView 的方法交给所在的界面处理。
 */
public class BaseFragment extends RxFragment implements BaseView {

    protected Activity mSelf;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A context that is not an Activity throws ClassCastException here.
        mSelf = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The default initView returns null, which leaves the fragment with no view. Subclasses
        // that show anything must override it.
        View view = initView(inflater, container);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitWork();
    }

    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected void onInitWork() {
    }

    protected boolean checkUserDistrict() {
        // Returns true when the host is not a BaseActivity, so the district prompt only appears
        // inside BaseActivity hosts.
        return !(mSelf instanceof BaseActivity) || ((BaseActivity) mSelf).checkUserDistrict();
    }

    /**
     * 提示去系统设置中打开定位权限
     */
    protected void showPermissionSettDialog() {
        // The host is cast to RxAppCompatActivity, so a host of any other type throws here.
        TipSettingDialog.notice((RxAppCompatActivity) mSelf, "请打开定位权限", "请在手机系统“设置-应用管理-权限”中打开", "去设置", "取消");
    }

    @Override
    public void showProgress() {
        if (mSelf instanceof BaseView) {
            ((BaseView) mSelf).showProgress();
        }
    }

    @Override
    public void dismissProgress() {
        if (mSelf instanceof BaseView) {
            ((BaseView) mSelf).dismissProgress();
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        if (mSelf instanceof BaseView) {
            ((BaseView) mSelf).showError(errorCode, msg);
        }
    }

    @Override
    public void showError(int requestTag, int errorCode, String msg) {
        showError(errorCode, msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Nulling the binder makes a second onDestroyView skip unbind, which would otherwise
            // throw on an already cleared binding.
            mUnbinder = null;
        }
    }
}
