/*
 * Supplies the fragment_cash_input layout as this fragment's view and defines no other behaviour.
 */
package com.obberel.kdyapp.business.wallet.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragment;

/**
 * 输入提现金额。
 */

public class CashInputFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; attaching here would add it twice.
        View view = inflater.inflate(R.layout.fragment_cash_input, container, false);
        return view;
    }

}
