/*
 * Checks a set of runtime permissions for an activity or a fragment and reports the outcome
 * through one OnCommonRxPermissionsCallback. If every permission is already granted, the pass
 * callback fires at once. Otherwise a top snackbar shows the hint text, and RxPermissions requests
 * the whole array in one go, with the subscription tied to the host's DESTROY event. The two entry
 * methods mirror each other and differ only in host type, lifecycle event and the field they fill.
 * One lazily created shared instance serves all callers.
 */
package com.obberel.kdyapp.utility;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.obberel.kdyapp.common.listener.OnCommonRxPermissionsCallback;

public class RxPermissionsManager {

    /**
     * Shared instance, created by the first getInstance call.
     */
    private static RxPermissionsManager rxPermissionsManager = null;

    /**
     * Each of these two fields is overwritten on every call of its init method, so it only holds
     * the RxPermissions of the most recent host.
     */
    private RxPermissions rxActivityPermissions;
    private RxPermissions rxFragmentPermissions;

    /**
     * Tests for null outside the class lock and again inside it, so only one of several concurrent
     * first callers creates the instance.
     */
    public static RxPermissionsManager getInstance() {
        if (rxPermissionsManager == null) {
            synchronized (RxPermissionsManager.class) {
                if (rxPermissionsManager == null) {
                    rxPermissionsManager = new RxPermissionsManager();
                }
            }
        }
        return rxPermissionsManager;
    }

    public void initRxPermissionsRxAppCompatActivity(View view, RxAppCompatActivity rxAppCompatActivity, final String[] permissions, String permissionsHintStr, final OnCommonRxPermissionsCallback onCommonRxPermissionsCallback) {
        rxActivityPermissions = new RxPermissions(rxAppCompatActivity);

        // Starts true only for a non-empty array, so an empty list never counts as granted and
        // goes to the request branch. Each permission then ANDs in its grant state, e.g. [CAMERA
        // granted, STORAGE not granted] ends false.
        boolean isAlreadyGranted = permissions.length > 0;
        for (String permission : permissions) {
            isAlreadyGranted = isAlreadyGranted && rxActivityPermissions.isGranted(permission);
        }

        if (isAlreadyGranted) {
            onCommonRxPermissionsCallback.onRxPermissionsAllPass();
        } else {
            // The hint is shown before the system dialog so the user sees why the permissions are
            // asked.
            SnackBarUtil.showSnakeViewWithMessage(view, permissionsHintStr, Snackbar.LENGTH_LONG);
            // requestEachCombined emits one combined result for the whole array, so the subscriber
            // decides once per request. bindUntilEvent ends the stream at DESTROY so no callback
            // reaches a destroyed activity.
            rxActivityPermissions
                    .requestEachCombined(permissions)
                    .compose(rxAppCompatActivity.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(permission -> {
                        // granted is true only if every requested permission was granted.
                        // Otherwise a true rationale flag means at least one denied permission may
                        // still be asked again; false means the user chose not to be asked again.
                        if (permission.granted) {
                            onCommonRxPermissionsCallback.onRxPermissionsAllPass();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 第一次选择 拒绝了 权限获取
                            onCommonRxPermissionsCallback.onNotCheckNoMorePromptError();
                        } else {
                            // 勾选了不再提醒选项
                            onCommonRxPermissionsCallback.onCheckNoMorePromptError();
                        }
                    });

        }
    }

    public void initRxPermissionsRxFragment(View view, RxFragment rxFragment, final String[] permissions, String permissionsHintStr, final OnCommonRxPermissionsCallback onCommonRxPermissionsCallback) {
        rxFragmentPermissions = new RxPermissions(rxFragment);

        boolean isAlreadyGranted = permissions.length > 0;
        for (String permission : permissions) {
            isAlreadyGranted = isAlreadyGranted && rxFragmentPermissions.isGranted(permission);
        }

        if (isAlreadyGranted) {
            onCommonRxPermissionsCallback.onRxPermissionsAllPass();
        } else {
            // The snackbar is only shown while the fragment has a context; the request itself is
            // still made either way.
            if (rxFragment.getContext() != null) {
                SnackBarUtil.showSnakeViewWithMessage(view, permissionsHintStr, Snackbar.LENGTH_LONG);
            }
            // Same flow as the activity version, but the stream ends at the fragment's DESTROY
            // event.
            rxFragmentPermissions
                    .requestEachCombined(permissions)
                    .compose(rxFragment.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(permission -> {
                        if (permission.granted) {
                            onCommonRxPermissionsCallback.onRxPermissionsAllPass();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 第一次选择 拒绝了 权限获取
                            onCommonRxPermissionsCallback.onNotCheckNoMorePromptError();
                        } else {
                            // 勾选了不再提醒选项
                            onCommonRxPermissionsCallback.onCheckNoMorePromptError();
                        }
                    });

        }

    }


}
