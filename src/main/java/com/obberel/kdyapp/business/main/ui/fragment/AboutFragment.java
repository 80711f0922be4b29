/*
 * Shows the about screen: a version label built from a fixed version string plus the CHANNEL_VALUE
 * meta-data, and a detail row whose clicks go to a listener supplied by the host. The listener is
 * applied only in onInitWork, so setItemClickListener must be called before that runs.
 */
package com.obberel.kdyapp.business.main.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragment;
import com.obberel.kdyapp.utility.CommonUtils;

public class AboutFragment extends BaseFragment {

    @BindView(R.id.layout_about_detail_item)
    LinearLayout mAboutDetailItem;
    @BindView(R.id.text_view_version)
    TextView mTextVersion;

    protected View.OnClickListener mClickListener;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    protected void onInitWork() {
        // With no listener stored, the row gets none attached.
        if (null != mClickListener) {
            mAboutDetailItem.setOnClickListener(mClickListener);
        }

        mTextVersion.setText("v1.19.0.308 2024-01-26 " + CommonUtils.getAppMetaData(getActivity(), "CHANNEL_VALUE"));
    }

    public void setItemClickListener(View.OnClickListener listener) {

        mClickListener = listener;

    }
}
