/*
 * Shows one rental package as a checkable tile with its day count, total price and average price
 * per day, and switches text colours and background when checked. setRentDayInfo looks up the text
 * views and fills them. setChecked restyles those same views, so setRentDayInfo has to run first.
 * A tap only ever checks the tile and then forwards the click to the listener from
 * setOnItemClickListener; clearing it takes setChecked(false) or toggle.
 */
package com.obberel.kdyapp.business.account.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.site.http.bean.PackSiteDetailBean;

/**
 * 租用天数控件
 */
public class RentDaysWidget extends LinearLayout implements Checkable {

    /**
     * This is merged into the drawable state while the tile is checked, so state-list drawables
     * can react to it.
     */
    protected static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };
    protected boolean mChecked = false;
    protected OnClickListener mItemClick = null;
    protected LinearLayout mLayoutParent = null;
    protected TextView mTextRentDays = null;
    protected TextView mTextPriceDays = null;
    protected TextView mTextAvgDays = null;
    protected int mRentDays = 0;
    /**
     * Kept so that getRentMonth and getRentPrice can return the raw strings. Both return an empty
     * string until a package is set.
     */
    protected PackSiteDetailBean.PackMonth mPackMonth = null;

    public RentDaysWidget(Context context)
    {
        super(context);
        initView(context);
    }

    public RentDaysWidget(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public void setRentDayInfo(PackSiteDetailBean.PackMonth packMonth)
    {
        if (packMonth == null)
        {
            return;
        }
        mPackMonth = packMonth;

        mTextRentDays = (TextView) findViewById(R.id.text_view_rent_days);
        mTextPriceDays = (TextView) findViewById(R.id.text_view_price);
        mTextAvgDays = (TextView) findViewById(R.id.text_view_avg_price);

        try
        {
            // Each month counts as 30 days. A price of 90 for month "3" gives 90 days and an
            // average of 90/90, shown as 1.0 per day through %.01f. A non-numeric month or price
            // is caught silently; mPackMonth is already stored, but the text views are left unset.
            mRentDays = Integer.valueOf(packMonth.getPackMonth()) * 30;
            float prcie = Float.valueOf(packMonth.getPackPrice());

            if (mTextPriceDays != null)
            {
                mTextPriceDays.setText("￥" + packMonth.getPackPrice());
            }
            if (mTextRentDays != null)
            {
                mTextRentDays.setText(mRentDays + "天");
            }
            if (mTextAvgDays != null)
            {
                mTextAvgDays.setText("折合¥" + String.format("%.01f", prcie/mRentDays) + "每天");
            }
        } catch (Exception e)
        {
        }
    }

    public void setOnItemClickListener(OnClickListener listener)
    {
        mItemClick = listener;
    }


    protected void initView(Context context)
    {
        // Inflates into this view itself, so layout_parent and the text views are children found
        // through this view's findViewById.
        LayoutInflater.from(context).inflate(R.layout.widget_rent_days, this);

        setClickable(true);
        mLayoutParent = (LinearLayout) findViewById(R.id.layout_parent);
        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Log.d(this.getClass().getName(), "widget clicked");
                // An already checked tile ignores taps and does not notify the listener, so the
                // listener only hears selections that change state.
                if (mChecked)
                {
                    return;
                }
                setChecked(!mChecked);
                if (mItemClick != null)
                {
                    mItemClick.onClick(v);
                }
            }
        });
    }


    public int getRentDays()
    {
        return mRentDays;
    }

    public String getRentMonth()
    {
        if (mPackMonth == null)
        {
            return "";
        }
        return mPackMonth.getPackMonth();
    }

    public String getRentPrice()
    {
        if (mPackMonth == null)
        {
            return "";
        }
        return mPackMonth.getPackPrice();
    }

    @Override
    public void setChecked(boolean checked)
    {
        // Restyling runs only on an actual change, so repeated calls with the same value do
        // nothing.
        if (checked != mChecked)
        {
            mChecked = checked;
            refreshDrawableState();

            if (!mChecked)
            {
                mTextRentDays.setTextColor(getResources().getColor(R.color.colorTitle));
                mTextPriceDays.setTextColor(getResources().getColor(R.color.colorRentCabinet));
                mTextAvgDays.setTextColor(getResources().getColor(R.color.colorSummary));
                mLayoutParent.setBackground(getResources().getDrawable(R.drawable.drawable_rent_days_widget));
            } else
            {
                mTextRentDays.setTextColor(getResources().getColor(R.color.colorWhite));
                mTextPriceDays.setTextColor(getResources().getColor(R.color.colorWhite));
                mTextAvgDays.setTextColor(getResources().getColor(R.color.colorWhite));
                mLayoutParent.setBackground(getResources().getDrawable(R.drawable.drawable_rent_days_checked_widget));
            }
        }
    }

    @Override
    public boolean isChecked()
    {
        return mChecked;
    }

    @Override
    public void toggle()
    {
        setChecked(!mChecked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace)
    {
        // Asks for one extra slot so that mergeDrawableStates has room for state_checked.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked())
        {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
