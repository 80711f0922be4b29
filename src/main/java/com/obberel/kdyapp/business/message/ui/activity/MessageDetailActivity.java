/*
 * Shows the message detail layout after calling transparencyBar, then binds its views with Butter
 * Knife; it adds no behaviour of its own.
 */
package com.obberel.kdyapp.business.message.ui.activity;

import butterknife.ButterKnife;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseActivity;

public class MessageDetailActivity extends BaseActivity {

    @Override
    public void initView() {
        transparencyBar();
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
    }

}
