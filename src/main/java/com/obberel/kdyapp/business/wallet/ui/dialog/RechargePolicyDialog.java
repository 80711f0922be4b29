/*
 * Bottom dialog that shows a policy page in a WebView. show(manager, url) stores the URL and then
 * shows the dialog. initDialogView builds the layout, attaches one shared close listener to both
 * close controls, creates the WebView inside the container through CommonUtils, and loads the URL
 * if it is non-empty. onDestroy detaches and destroys that WebView.
 */
package com.obberel.kdyapp.business.wallet.ui.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragmentDialog;
import com.obberel.kdyapp.utility.CommonUtils;

import org.apache.commons.lang3.StringUtils;

public class RechargePolicyDialog extends BaseFragmentDialog {
    /**
     * Stays null if the container is missing or creation returns null, and onDestroy checks for
     * that.
     */
    WebView mWebViewPolicy = null;
    LinearLayout mLayoutWebView;

    /**
     * Read only when initDialogView builds the dialog.
     */
    protected String mPolicyUrl = null;

    /**
     * One listener shared by the close text and the close button.
     */
    protected View.OnClickListener mCloseClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            close();
        }
    };

    @Override
    public Dialog initDialogView() {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_recharge_policy);
        dialog.setCanceledOnTouchOutside(false);

        TextView textView = (TextView) dialog.findViewById(R.id.text_view_close);
        if (null != textView) {
            textView.setOnClickListener(mCloseClicked);
        }
        Button button = (Button) dialog.findViewById(R.id.button_close);
        if (null != button) {
            button.setOnClickListener(mCloseClicked);
        }

        mLayoutWebView = (LinearLayout) dialog.findViewById(R.id.layout_web_view_container);
        if (null != mLayoutWebView) {
            mWebViewPolicy = CommonUtils.createWebView(dialog.getContext(), mLayoutWebView);
            // With a null or empty URL the WebView is still created but loads nothing.
            if (null != mWebViewPolicy && !StringUtils.isEmpty(mPolicyUrl)) {
                mWebViewPolicy.loadUrl(mPolicyUrl);
            }
        }

        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(attributes);

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mWebViewPolicy) {
            // The WebView is taken out of its container before being destroyed.
            mLayoutWebView.removeView(mWebViewPolicy);
            CommonUtils.destroyWebView(mWebViewPolicy);
        }
    }

    @Override
    public void show(FragmentManager manager, String policyUrl) {
        // Must be stored before super.show, since the URL is read while the dialog view is built.
        mPolicyUrl = policyUrl;
        super.show(manager);
    }
}
