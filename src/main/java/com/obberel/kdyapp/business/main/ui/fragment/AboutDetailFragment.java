/*
 * Shows an about page loaded from a fixed URL in a WebView built at runtime inside the bound
 * container layout. onInitWork creates the WebView from the application context and starts the
 * load, and onDestroyView removes it from the container and destroys it before the base class
 * tears the view down.
 */
package com.obberel.kdyapp.business.main.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragment;
import com.obberel.kdyapp.utility.CommonUtils;

public class AboutDetailFragment extends BaseFragment {

    @BindView(R.id.layout_web_view_container)
    LinearLayout mLayoutWebView;
    WebView mWebViewAbout = null;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_about_detail, container, false);
    }

    @Override
    protected void onInitWork() {
        mWebViewAbout = CommonUtils.createWebView(getContext().getApplicationContext(), mLayoutWebView);
        mWebViewAbout.loadUrl("https://static.example/statics/app/about.html");
    }

    @Override
    public void onDestroyView() {
        // This is null if onInitWork never ran, and then there is nothing to release.
        if (mWebViewAbout != null) {
            mLayoutWebView.removeView(mWebViewAbout);
            CommonUtils.destroyWebView(mWebViewAbout);
        }
        super.onDestroyView();
    }
}
