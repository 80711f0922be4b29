/*
 * Activity that closes itself as soon as its initialization work runs.
 */
package com.obberel.kdyapp.business.message.ui.activity;

import com.obberel.kdyapp.base.BaseActivity;

public class BlankActivity extends BaseActivity {
    @Override
    public void onInitWork() {
        finish();
    }
}
