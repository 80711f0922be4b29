package com.obberel.kdyapp.utility;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.obberel.kdyapp.R;

public class SnackBarUtil {

    /**
     * Package-private, so it is callable only from this package. The snackbar is moved to the top
     * of its parent by replacing its layout params with FrameLayout params that use Gravity.TOP.
     */
    static void showSnakeViewWithMessage(View view, String message, int time) {

        // passing your parent view from the CoordinateLayout
        Snackbar mSnackbar = Snackbar.make(view, message, time);

        View mView = mSnackbar.getView();

        //get width and height of snackbar from its view
        int snackbarHeight = mView.getLayoutParams().height;
        int snackbarWidth = mView.getLayoutParams().width;

        //create framelayout params and pass height and width
        //Adjust height here
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(snackbarWidth, snackbarHeight);
        params.gravity = Gravity.TOP;
        mView.setLayoutParams(params);
        mView.setBackgroundResource(R.drawable.snackbar_background);
        // Padding is in raw pixels, not dp. The 50 px top padding pushes the text below the top
        // edge.
        mView.setPadding(10, 50, 10, 0);

        TextView mainTextView = (TextView) (mView).findViewById(R.id.snackbar_text);
        mainTextView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        mainTextView.setGravity(Gravity.CENTER);
        // The unit is sp, the default for setTextSize. Up to five lines lets long permission hints
        // wrap.
        mainTextView.setTextSize(14);
        mainTextView.setMaxLines(5);
        mainTextView.setTextColor(Color.BLACK);

        //set animation mode of snackbar
        mSnackbar.setAnimationMode(Snackbar.ANIMATION_MODE_FADE);
        mSnackbar.show();
    }
}
