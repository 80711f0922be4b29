/*
 * Dialog that collects a free-text refund reason for one order. refund builds it, sets the
 * listener and order id, and shows it. Confirm trims the text, shows a toast and stays open when
 * the text is empty, and otherwise reports the order id with the reason and closes. An input
 * filter on the text box rejects typed or pasted input that has no character from its allowed set.
 */
package com.obberel.kdyapp.common.dialog;

import android.app.Dialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragmentDialog;
import com.obberel.kdyapp.utility.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 退款理由弹框
 */
public class RefundReasonDialog extends BaseFragmentDialog {

    protected OnRefundReasonListener mOnRefundReasonListener = null;
    /**
     * Passed back unchanged in onConfirm. It is never checked, so it may be null if setOrderId was
     * not called.
     */
    protected String mOrderId = null;

    @Override
    public Dialog initDialogView() {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_refund_reason);
        dialog.setCanceledOnTouchOutside(false);

        TextView textViewConfirm = dialog.findViewById(R.id.text_view_confirm);
        if (textViewConfirm != null) {
            textViewConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looked up again through getDialog() on each tap, so the current text is read
                    // at confirm time.
                    EditText editText = getDialog().findViewById(R.id.edit_text_refund_reason);
                    if (editText != null) {
                        String refundReason = editText.getText().toString().trim();
                        // Whitespace-only input counts as empty after trim. For example, "   "
                        // gives "", so the toast appears and the dialog stays open.
                        if (StringUtils.isEmpty(refundReason)) {
                            ToastUtil.showToast("请输入退款理由");
                            return;
                        }

                        // With no listener set, a valid reason still closes the dialog; the reason
                        // is simply dropped.
                        if (mOnRefundReasonListener != null) {
                            mOnRefundReasonListener.onConfirm(mOrderId, refundReason);
                        }
                        try {
                            dismissAllowingStateLoss();
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        TextView textViewCancel = dialog.findViewById(R.id.text_view_cancel);
        if (textViewCancel != null) {
            textViewCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dismissAllowingStateLoss();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        EditText editTextRefundReason = dialog.findViewById(R.id.edit_text_refund_reason);
        if (editTextRefundReason != null) {
            editTextRefundReason.setFilters(new InputFilter[] {new InputFilter() {
                // One character class: letters, digits, the listed ASCII and full-width
                // punctuation, whitespace, backslash, and the given Unicode range. The pattern is
                // compiled once per filter instance.
                Pattern pattern = Pattern.compile("[\u4e00-\u9fa5A-Za-z0-9_^%&,，;；=?？!！$\\s\\\\]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned destination, int destinationStart, int destinationEnd) {
                    Log.d(getClass().getName(), "=>" + source.toString());
                    Matcher matcher = pattern.matcher(source);
                    // find() needs only one allowed character anywhere in the inserted chunk.
                    // Pasting "a#" is kept whole, because "a" matches. Typing "#" alone is
                    // dropped, because "" replaces it. A deletion passes an empty source, and
                    // returning "" keeps it a deletion.
                    if (!matcher.find()){
                        return "";
                    }
                    // Null tells the text box to accept the source exactly as given.
                    return null;
                }
            }});
        }
        return dialog;
    }

    /**
     * 设置退款理由监听
     * @param listener
     */
    public void setOnRefundReasonListener(OnRefundReasonListener listener) {
        mOnRefundReasonListener = listener;
    }

    /**
     * 设置退款订单编号
     * @param orderId
     */
    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    /**************************************************** 接口定义 ********************************************************/

    /**
     * 退款理由弹框
     * @param manager
     * @param orderId
     * @param listener
     */
    public static void refund(FragmentManager manager, String orderId, OnRefundReasonListener listener){
        RefundReasonDialog dialog = new RefundReasonDialog();
        dialog.setOnRefundReasonListener(listener);
        dialog.setOrderId(orderId);
        dialog.show(manager, RefundReasonDialog.class.getName());
    }

    /**
     * 退款理由确定事件
     */
    public interface OnRefundReasonListener {
        /**
         * 确定事件
         * @param orderId
         * @param refundReason
         */
        void onConfirm(String orderId, String refundReason);
    }
}
