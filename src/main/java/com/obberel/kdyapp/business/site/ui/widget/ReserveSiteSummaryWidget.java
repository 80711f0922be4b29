/*
 * Fills a summary panel for a reserved site from a ReserveSiteEntity with its name, address, cell
 * info, detail text and start and end times, and keeps the entity for getReserveSiteEntity.
 */
package com.obberel.kdyapp.business.site.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.site.http.entity.ReserveSiteEntity;

public class ReserveSiteSummaryWidget extends LinearLayout {
    private ReserveSiteEntity mReserveSiteEntity = null;

    public ReserveSiteSummaryWidget(Context context) {
        this(context, null);
    }

    public ReserveSiteSummaryWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_reserve_site_summary, this);
    }

    /**
     * data must be non-null, as there is no early return here, and the entity is stored before any
     * view is filled.
     */
    public void showReserveSiteSummary(ReserveSiteEntity data) {
        mReserveSiteEntity = data;
        // site name
        TextView siteNameTextView = findViewById(R.id.text_view_site_name);
        if(siteNameTextView != null)
            siteNameTextView.setText(data.getSiteName());
        // address
        TextView addressTextView = findViewById(R.id.text_view_site_address);
        if(addressTextView != null) {
            addressTextView.setText(data.getAddress());
        }
        // cell info
        TextView cellInfoTextView = findViewById(R.id.text_view_reserve_cells);
        if(cellInfoTextView != null)
            cellInfoTextView.setText(data.getCellInfo());
        // use detail
        TextView useDetailTextView = findViewById(R.id.text_view_use_detail);
        if(useDetailTextView != null)
            useDetailTextView.setText(data.getDetail());
        // valid date
        try {
            // Status "2" hides both date rows and any other status shows both; a failure here,
            // such as a null status, is only logged, and the date texts below are still set.
            LinearLayout validLayout = findViewById(R.id.layout_valid_date);
            LinearLayout invalidLayout = findViewById(R.id.layout_invalid_date);
            if(validLayout != null)
                validLayout.setVisibility(data.getStatus().equals("2") ? GONE : VISIBLE);
            if(invalidLayout != null)
                invalidLayout.setVisibility(data.getStatus().equals("2") ? GONE : VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The dates are written even when their rows are hidden, so they are already in place if a
        // later call makes the rows visible.
        TextView validDateTextView = findViewById(R.id.text_view_valid_date);
        if(validDateTextView != null)
            validDateTextView.setText(data.getEffectTime());
        TextView invalidDateTextView = findViewById(R.id.text_view_invalid_date);
        if(invalidDateTextView != null)
            invalidDateTextView.setText(data.getEndTime());
    }

    public ReserveSiteEntity getReserveSiteEntity() {
        return mReserveSiteEntity;
    }
}
