/*
 * Inflates the authenticate-notice layout and returns it as this fragment's whole view, with no
 * other setup.
 */
package com.obberel.kdyapp.business.account.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragment;

public class AuthenticateNoticeFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves the view unattached, and the fragment system adds
        // it to container.
        View view = inflater.inflate(R.layout.fragment_authenticate_notice, container, false);
        return view;
    }


}
