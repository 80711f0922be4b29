// Stand-in for the CMB pay SDK's cmbapi.CMBTitleBar (title bar of its H5 pay page).
// Why: the CMB SDK is not served by any registry here; only the members the app calls.
package cmbapi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CMBTitleBar extends LinearLayout {
    private final Button mBack;
    private final TextView mTitle;

    public CMBTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mBack = new Button(context);
        mBack.setText("返回");
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        addView(mBack);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnBackListener(View.OnClickListener listener) {
        mBack.setOnClickListener(listener);
    }
}
