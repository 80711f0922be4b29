/*
 * Shows one title-less loading dialog as a fragment dialog, tracked in a static field. showDialog
 * closes any earlier instance before adding a new one under the class-name tag, and closeDialog
 * closes and forgets it.
 */
package com.obberel.kdyapp.common.dialog;

import android.app.Dialog;
import android.view.Window;

import androidx.fragment.app.FragmentManager;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragmentDialog;

/**
 * 等待信息提示框
 * 实现方式：基于DialogFragment实现
 *
 */
public class LoadingDialog extends BaseFragmentDialog {

    /**
     * The last instance shown. It is set even if show() throws, because the assignment happens
     * first inside the try.
     */
    private static LoadingDialog instance = null;

    @Override
    public Dialog initDialogView() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static void showDialog(FragmentManager manager) {
        if (instance != null) {
            instance.close();
        }

        try {
            instance = new LoadingDialog();
            instance.show(manager, LoadingDialog.class.getName());
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void closeDialog() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }
}
