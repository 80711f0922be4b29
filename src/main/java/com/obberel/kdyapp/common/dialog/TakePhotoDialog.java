/*
 * Builds a photo-source dialog that is pinned to the bottom of the screen and spans its full
 * width, with a camera button and an album button. Either button runs the shared click listener.
 * That listener records result 2, forwards the choice to the listener set by setTakePhotoListener,
 * and then dismisses the dialog. A click while no listener is set only dismisses.
 */
package com.obberel.kdyapp.common.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragmentDialog;

public class TakePhotoDialog extends BaseFragmentDialog {
    protected OnTakePhotoListener mOnTakePhotoListener = null;


    @NonNull
    @Override
    public Dialog initDialogView() {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_take_photo);
        dialog.setCanceledOnTouchOutside(true);

        Button button = dialog.findViewById(R.id.button_goto_camera);
        button.setOnClickListener(mItemClick);

        button = dialog.findViewById(R.id.button_goto_album);
        button.setOnClickListener(mItemClick);

        // The window attributes are changed after setContentView, so the dialog is anchored to the
        // bottom edge and stretched to match its parent's width.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        return dialog;
    }

    protected View.OnClickListener mItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both buttons set the same value 2, so the result alone cannot tell camera from
            // album; only the listener call does.
            result = 2;

            if(R.id.button_goto_camera == v.getId()){
                if(mOnTakePhotoListener != null){
                    mOnTakePhotoListener.onFromCamera();
                }
            }else if(R.id.button_goto_album == v.getId()){
                if(mOnTakePhotoListener != null){
                    mOnTakePhotoListener.onFromAlbum();
                }
            }

            // Dismissing with state loss allowed lets a click that comes after the host has saved
            // its state still close the dialog; any other exception is printed and ignored.
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 设置图片获取方式监听
     * @param listener
     */
    public void setTakePhotoListener(OnTakePhotoListener listener){
        mOnTakePhotoListener = listener;
    }

    /**
     * 图片获取方式
     */
    public interface OnTakePhotoListener {
        void onFromCamera();
        void onFromAlbum();
    }

}
