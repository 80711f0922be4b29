/*
 * Shows one rental package as a selectable row. initContent turns a PackMonth into a day count, a
 * price and a date span, and stores the price, month string and id. Tapping the row or its
 * checkbox forces the checkbox on and reports those stored values through RentDayWidgetListener,
 * so initContent and setListener must run before a tap carries useful data. Only
 * setChecked(false), called from outside, ever clears the box.
 */
package com.obberel.kdyapp.business.account.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.site.http.bean.PackSiteDetailBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 选择租用天数的控件
 */

public class RentDayNewWidget extends LinearLayout
{
    public interface RentDayWidgetListener
    {
        void sendRentPrice( float price, String packMonth, int id );
    }

    private TextView mRentDayText;
    private TextView mRentPriceText;
    private TextView mRentTimeText;
    private CheckBox mCheckBox;

    /**
     * These stay 0.0 and empty until initContent parses a package, and they are what every tap
     * reports.
     */
    private float mPrice = 0.0f;
    private String mPackMonth = "";

    private RentDayWidgetListener mListener;
    private int mId;

    public RentDayNewWidget( Context context )
    {
        this( context, null );
    }

    public RentDayNewWidget( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        LayoutInflater.from( context ).inflate( R.layout.widget_new_rent_days, this );

        mRentDayText = (TextView) findViewById( R.id.rent_day_text );
        mRentPriceText = (TextView) findViewById( R.id.rent_price_text );
        mRentTimeText = (TextView) findViewById( R.id.rent_time_text );
        mCheckBox = (CheckBox) findViewById( R.id.rent_days_checkbox );

        // A tap anywhere on the row selects this package. The checkbox is forced on rather than
        // toggled, so repeated taps re-send the same values.
        setOnClickListener( new OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                if( mCheckBox != null )
                {
                    mCheckBox.setChecked( true );
                    if( mCheckBox.isChecked() && mListener != null )
                    {
                        mListener.sendRentPrice( mPrice, mPackMonth, mId );
                    }
                }
            }
        } );

        // Returning true consumes every touch, so the checkbox's own toggle never runs. On
        // ACTION_UP the box is forced on and the values are sent, the same as a tap on the row.
        mCheckBox.setOnTouchListener( new OnTouchListener()
        {
            @Override
            public boolean onTouch( View v, MotionEvent event )
            {
                if( event.getAction() == MotionEvent.ACTION_UP )
                {
                    mCheckBox.setChecked( true );
                    if( mListener != null )
                    {
                        mListener.sendRentPrice( mPrice, mPackMonth, mId );
                    }
                }
                return true;
            }
        } );
    }

    /**
     * Months become days at a flat 30 each, so a month string of "3" gives 90 days. A non-numeric
     * month throws before any field changes, and a non-numeric price throws after mId is set. Both
     * are caught and logged, and the text views keep their earlier values.
     */
    public void initContent( PackSiteDetailBean.PackMonth packMonth, int id, Date payMonthStartDate )
    {
        if( packMonth == null )
        {
            return;
        }

        try
        {
            int days = Integer.parseInt( packMonth.getPackMonth() ) * 30;
            mId = id;
            mPrice = Float.valueOf( packMonth.getPackPrice() );
            mPackMonth = packMonth.getPackMonth();
            // This is null when no start date was given, and then the date text is left untouched.
            String[] time = calcRentTime( payMonthStartDate, days );
            setRentDay( days );
            setRentPrice( mPrice );
            setMyId( id );

            if( time != null )
            {
                setRentTime( time[0], time[1] );
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }

    private void setMyId( int id )
    {
        mId = id;
    }

    public int getMyId()
    {
        return mId;
    }

    public float getPrice()
    {
        return mPrice;
    }

    public String getMonthCount()
    {
        return mPackMonth;
    }

    public void setChecked( boolean check )
    {
        if( mCheckBox != null )
        {
            mCheckBox.setChecked( check );
        }
    }

    public void setListener( RentDayWidgetListener listener )
    {
        mListener = listener;
    }

    /**
     * 计算租用时间
     */
    private String[] calcRentTime( Date payMonthStartDate, int days )
    {
        // Returns {start, end} as yyyy.MM.dd strings. Start is the day after payMonthStartDate and
        // end is start plus days, so a 90-day package ends 91 days after payMonthStartDate.
        if( payMonthStartDate == null )
        {
            return null;
        }

        String[] time = new String[2];

        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy.MM.dd" );

        Calendar nowDate = Calendar.getInstance();
        nowDate.setTime( payMonthStartDate );
        // Setting DAY_OF_MONTH past the month's length works because the default Calendar is
        // lenient and rolls over. For example, the 31st of a 31-day month plus one becomes the 1st
        // of the next month.
        nowDate.set( Calendar.DAY_OF_MONTH, nowDate.get( Calendar.DAY_OF_MONTH ) + 1 );

        try
        {
            // Formatting and then parsing drops the time of day. The stored string equals
            // formatting nowDate directly.
            Date date = sdf.parse( sdf.format(nowDate.getTime()) );
            time[0] = sdf.format( date );
        }
        catch( Exception e )
        {
            e.printStackTrace();
            return null;
        }

        // Adds days to the date that was already moved forward, with the same lenient rollover
        // across months and years.
        nowDate.set( Calendar.DAY_OF_MONTH, nowDate.get( Calendar.DAY_OF_MONTH ) + days );

        try
        {
            Date date = sdf.parse( sdf.format(nowDate.getTime()) );
            time[1] = sdf.format( date );
        }
        catch( Exception e )
        {
            e.printStackTrace();
            return null;
        }

        return time;
    }


    private void setRentDay( int days )
    {
        if( mRentDayText != null && days > 0 )
        {
            mRentDayText.setText( "租用" + days + "天" );
        }
    }

    private void setRentPrice( float price )
    {
        if( mRentPriceText != null )
        {
            // Float concatenation keeps the decimal, so a price of 90 shows as 90.0.
            mRentPriceText.setText( price + "元/列" );
        }
    }

    private void setRentTime( String start, String end )
    {
        if( mRentTimeText != null && ((start != null) & (end != null)) )
        {
            mRentTimeText.setText( start + "—" + end );
        }
    }


}
