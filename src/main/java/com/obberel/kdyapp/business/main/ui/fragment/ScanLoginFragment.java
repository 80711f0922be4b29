/*
 * Provides the scan-login screen: a fragment that only inflates its layout, unattached to the
 * container, and adds no state or behavior of its own.
 */
package com.obberel.kdyapp.business.main.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragment;

/**
 * @description 扫码登录界面
 */
public class ScanLoginFragment extends BaseFragment {

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_scan_login, container, false);
        return view;
    }
}
