package com.obberel.kdyapp.common.listener;

/**
 * 权限申请结果回调
 */
public interface OnCommonRxPermissionsCallback {

    // 权限全部通过
    void onRxPermissionsAllPass();

    // 被拒绝, 未勾选不再提示
    void onNotCheckNoMorePromptError();

    // 被拒绝, 已勾选不再提示
    void onCheckNoMorePromptError();
}
