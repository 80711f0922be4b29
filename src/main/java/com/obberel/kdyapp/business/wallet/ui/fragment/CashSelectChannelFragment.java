/*
 * Supplies the fragment_cash_select_chanel layout as this fragment's view and adds no behaviour of
 * its own.
 */
package com.obberel.kdyapp.business.wallet.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragment;

/**
 * 选择提现渠道。
 */

public class CashSelectChannelFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot stays false since the fragment framework attaches the returned view to the
        // container; passing true would add it twice.
        View view = inflater.inflate(R.layout.fragment_cash_select_chanel, container, false);
        return view;
    }
}
