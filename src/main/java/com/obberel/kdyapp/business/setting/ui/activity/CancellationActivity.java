/*
 * Screen that sets a transparent bar and shows the activity_cancellation layout, with no further
 * logic.
 */
package com.obberel.kdyapp.business.setting.ui.activity;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;

public class CancellationActivity extends BackActivity {

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_cancellation);
    }

}
