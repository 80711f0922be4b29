/*
 * The Dialog comes from the subclass's initDialogView each time the fragment builds it. result
 * starts at 0; subclasses set it so callers can read getDialogResult afterwards. show tags the
 * fragment with its class name, while showAllowingStateLoss and close commit in a way that
 * tolerates state already being saved.
 */
package com.obberel.kdyapp.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 弹框基类：子类在 initDialogView() 中创建 Dialog；result 记录用户点了哪个按钮。
 */
public abstract class BaseFragmentDialog extends DialogFragment {

    protected int result = 0;

    public abstract Dialog initDialogView();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return initDialogView();
    }

    public int getDialogResult() {
        return result;
    }

    public void show(FragmentManager manager) {
        super.show(manager, getClass().getName());
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public void close() {
        if (isAdded()) {
            // The isAdded guard makes closing a dialog that was never shown, or was already
            // removed, do nothing.
            dismissAllowingStateLoss();
        }
    }
}
