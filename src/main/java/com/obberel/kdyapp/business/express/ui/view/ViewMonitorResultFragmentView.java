/*
 * Callbacks for a fragment showing a monitor result: permission requests by position, a
 * permission-denied dialog, its Context, and an image-path preview popup.
 */
package com.obberel.kdyapp.business.express.ui.view;

import android.content.Context;

import com.obberel.kdyapp.base.BaseView;

public interface ViewMonitorResultFragmentView extends BaseView {

    /** 通知主包，申请某项权限*/
    void applyForPermission(int position);

    /**展示权限不足的对话框*/
    void showNotPermissionDialog();

    /** 获得当前展示的Fragment所用的Context*/
    Context getSelf();

    void showPreViewPopWindow(String path);

    void dismissPreViewPopWindow();
}
