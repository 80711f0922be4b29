/*
 * Shows a titled web page using the ReserveServiceTermActivity behavior, changing only the layout,
 * the title text and which address loadPage opens.
 */
package com.obberel.kdyapp.business.main.ui.activity;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.site.ui.activity.ReserveServiceTermActivity;

/**
 * 协议、H5 页面：标题取 extra "title"，网址取 extra "url"
 */
public class CommonAgreementActivity extends ReserveServiceTermActivity {

    @BindView(R.id.text_view_title)
    TextView mTextViewTitle;

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_common_agreement);
    }

    @Override
    protected void onInitWork() {
        // A missing title extra gives null, which the TextView shows as empty.
        mTextViewTitle.setText(getIntent().getStringExtra("title"));
        super.onInitWork();
    }

    @Override
    protected void loadPage(WebView webView) {
        String url = getIntent().getStringExtra("url");
        // A missing url extra skips loading, which leaves the web view empty instead of failing.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
