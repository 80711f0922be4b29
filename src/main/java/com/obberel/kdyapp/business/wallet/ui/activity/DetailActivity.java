/*
 * Shows a title line and a list of key/value rows passed in through the launching intent's
 * "detail" extra. onInitWork reads a BundleDetail from the extras, writes its head into the title,
 * and appends one DetailItemWidget per list entry to the row container.
 */
package com.obberel.kdyapp.business.wallet.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.wallet.ui.widget.DetailItemWidget;
import com.obberel.kdyapp.common.data.BundleDetail;
import com.obberel.kdyapp.network.bean.KeyValueItem;

public class DetailActivity extends BackActivity {
    @BindView(R.id.text_view_title) TextView mTextViewTitle;
    @BindView(R.id.layout_key_value_items) LinearLayout mLayoutKeyValueItems;

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_detail);
    }

    @Override
    protected void onInitWork() {
        Bundle bundle = getIntent().getExtras();
        // Missing extras, a missing "detail" entry or a null list each return early, leaving the
        // rest of the screen unfilled.
        if (bundle == null) return;

        BundleDetail bundleDetail = (BundleDetail) bundle.get("detail");
        if (bundleDetail == null) return;

        if (bundleDetail.getHead() != null) {
            // The head's key and value are joined by a tab character in a single line.
            mTextViewTitle.setText(bundleDetail.getHead().getDetailKey() + "\t" + bundleDetail.getHead().getDetailValue());
        }

        if (bundleDetail.getList() == null) return;
        // Rows are added in list order, one widget per item.
        for (KeyValueItem keyValueItem : bundleDetail.getList()) {
            DetailItemWidget itemWidget = new DetailItemWidget(this);
            itemWidget.showItem(keyValueItem.getDetailKey(), keyValueItem.getDetailValue());
            mLayoutKeyValueItems.addView(itemWidget);
        }
    }
}
