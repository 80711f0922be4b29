/*
 * One callback per dialog button, so a single listener can serve several dialogs and tell them
 * apart by type.
 */
package com.obberel.kdyapp.common.listener;

/**
 * 对话框按钮回调, type 为弹框时传入的标记
 */
public interface DialogClickListener {

    void onConfirmClicked(int type);

    void onConCancelClicked(int type);
}
