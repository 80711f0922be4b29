package com.obberel.kdyapp.business.main.ui.activity;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.utility.CommonUtils;

/**
 * 协议、H5 页面：标题取 extra "title"，网址取 extra "url"
 */
public class CommonAgreementActivity extends BackActivity {

    @BindView(R.id.text_view_title)
    TextView mTextViewTitle;
    @BindView(R.id.layout_web_view_container)
    LinearLayout mLayoutWebView;

    WebView mWebView = null;

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_common_agreement);
    }

    @Override
    protected void onInitWork() {
        mTextViewTitle.setText(getIntent().getStringExtra("title"));

        mWebView = CommonUtils.createWebView(getApplicationContext(), mLayoutWebView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        if (null != mWebView) {
            mLayoutWebView.removeView(mWebView);
            CommonUtils.destroyWebView(mWebView);
        }
        super.onDestroy();
    }
}
