/*
 * Shows a fixed web page in a WebView that is built at runtime and placed inside a bound
 * container. The view is created in onInitWork, after the container is bound, and in onDestroy it
 * is removed from the container and then destroyed.
 */
package com.obberel.kdyapp.business.site.ui.activity;

import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.utility.CommonUtils;

public class ReserveServiceTermActivity extends BackActivity {

    @BindView(R.id.layout_web_view_container)
    LinearLayout mLayoutWebView;

    WebView mWebViewService = null;

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_reserve_service_terms);
    }

    @Override
    protected void onInitWork() {
        // Passes the application context rather than the activity. mLayoutWebView must already be
        // bound here.
        mWebViewService = CommonUtils.createWebView(getApplicationContext(), mLayoutWebView);
        loadPage(mWebViewService);
    }

    /**
     * Subclasses can override this to load a different address into the same view.
     */
    protected void loadPage(WebView webView) {
        webView.loadUrl("https://static.example/statics/app/agreement.html");
    }

    @Override
    public void onDestroy() {
        // The field stays null if onInitWork never ran; in that case there is nothing to detach.
        if (null != mWebViewService) {
            mLayoutWebView.removeView(mWebViewService);
            CommonUtils.destroyWebView(mWebViewService);
        }
        super.onDestroy();
    }
}
