/*
 * Shows an image check code decoded from Base64, an input field, confirm and cancel buttons, and a
 * tappable image area that asks for a new image. A static instance holds the dialog currently
 * open. showDialog closes any earlier one before creating a replacement, and setImgSrcAndCodeId
 * swaps the image and its id on that instance and clears the input, for example after onRefresh
 * has fetched a new code. Confirm passes the URL-encoded input and the check code id to the
 * listener. Cancel passes result 2 with a null code.
 */
package com.obberel.kdyapp.common.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragmentDialog;
import com.obberel.kdyapp.common.widget.ClearableEditText;

import java.net.URLEncoder;

public class ImageCheckCodeDialog extends BaseFragmentDialog {

    /**
     * Assigned in initDialogView; refreshImg skips while it is null.
     */
    private ImageView mCodeImage = null;
    /**
     * Base64-encoded image data, decoded only in refreshImg.
     */
    private String mImgCode = null;
    private ClearableEditText mCodeEdit = null;
    /**
     * Paired with the current image and handed back in onConfirm.
     */
    private String mCheckCodeId = null;

    /**
     * Holds the last dialog made by showDialog until the next showDialog call replaces it.
     */
    private static ImageCheckCodeDialog instance = null;

    protected OnDialogClickListener mClickListener = null;
    protected View.OnClickListener mButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stays null for cancel, or if encoding throws.
            String imgCode = null;
            if (R.id.img_check_code_dialog_confirm == v.getId()) {
                // Confirm does nothing when no static instance exists.
                if (instance == null) {
                    return;
                }

                if (mCodeEdit != null) {
                    // Empty input returns early, so the dialog stays open and no callback fires.
                    if (mCodeEdit.getText().toString().isEmpty()) {
                        return;
                    }
                    try {
                        // The text is URL-encoded as UTF-8, so a space becomes "+"; for example "a
                        // b" is sent as "a+b".
                        imgCode = URLEncoder.encode(mCodeEdit.getEditableText().toString(), "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                result = 1;
            } else if (R.id.img_check_code_dialog_cancel == v.getId()) {
                result = 2;
            } else if (R.id.img_check_code_dialog_code_lay == v.getId()) {
                if (mClickListener != null) {
                    mClickListener.onRefresh();
                }
                return;
            }

            // The dialog is dismissed before the callback; a dismiss failure is printed and the
            // callback still runs.
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (mClickListener != null) {
                // The id is read from the static instance rather than from this object.
                mClickListener.onConfirm(result, imgCode, instance.getCheckCodeId());
            }
        }
    };

    @Override
    public Dialog initDialogView() {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_image_check_code);

        dialog.setCanceledOnTouchOutside(false);

        LinearLayout layCodeImg = (LinearLayout) dialog.findViewById(R.id.img_check_code_dialog_code_lay);
        layCodeImg.setOnClickListener(mButtonClick);

        mCodeEdit = (ClearableEditText) dialog.findViewById(R.id.img_check_code_dialog_code_edit);

        mCodeImage = (ImageView) dialog.findViewById(R.id.img_check_code_dialog_code_image);
        // Draws the code that was stored before the dialog was built.
        refreshImg(mCodeImage);

        Button buttonConfirm = (Button) dialog.findViewById(R.id.img_check_code_dialog_confirm);
        buttonConfirm.setOnClickListener(mButtonClick);

        Button buttonCancel = (Button) dialog.findViewById(R.id.img_check_code_dialog_cancel);
        buttonCancel.setOnClickListener(mButtonClick);

        return dialog;
    }

    private void setCodeImg(String code) {
        mImgCode = code;
        refreshImg(mCodeImage);
    }

    public void clearCodeEdit() {
        if (null != mCodeEdit) {
            mCodeEdit.setText("");
        }
    }

    public void setCodeImageAndCodeId(String code, String checkCodeId) {
        setCodeImg(code);
        mCheckCodeId = checkCodeId;
    }

    public String getCheckCodeId() {
        return mCheckCodeId;
    }

    /**
     * Decodes the Base64 text to bytes and then to a Bitmap. Bytes that do not form an image give
     * a null bitmap, which leaves the view blank.
     */
    private void refreshImg(ImageView codeImage) {
        if (codeImage != null && mImgCode != null) {
            byte[] decodedString = Base64.decode(mImgCode, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            codeImage.setImageBitmap(decodedByte);
        }
    }

    public void setDialogClickListener(OnDialogClickListener listener) {
        mClickListener = listener;
    }

    /**
     * Does nothing when no dialog has been shown through showDialog.
     */
    public static void setImgSrcAndCodeId(String code, String checkCodeId) {
        if (instance != null) {
            instance.setCodeImageAndCodeId(code, checkCodeId);
            instance.clearCodeEdit();
        }
    }

    public static int showDialog(FragmentManager manager, String code, String checkCodeId, final OnDialogClickListener listener) {
        // Any dialog still held is dismissed and dropped before the new one is created.
        if (instance != null) {
            instance.dismissAllowingStateLoss();
            instance = null;
        }
        try {
            instance = new ImageCheckCodeDialog();
            instance.setCodeImageAndCodeId(code, checkCodeId);
            instance.setDialogClickListener(listener);
            // Show errors are printed, and the new instance stays in the static field.
            instance.show(manager, ImageCheckCodeDialog.class.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reads the inherited result straight after show, before the user can press anything.
        return instance.getDialogResult();
    }

    /**
     * onConfirm receives 1 or 2 with the encoded input and id; onRefresh is called when the image
     * area is tapped.
     */
    public interface OnDialogClickListener {
        void onConfirm(int result, String code, String checkCodeId);
        void onRefresh();
    }
}
