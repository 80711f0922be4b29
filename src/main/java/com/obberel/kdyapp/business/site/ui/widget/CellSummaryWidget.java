/*
 * Renders a site's cell summary card: name, distance, address, remaining cell counts for each size
 * with enabled or disabled icons, and rent and reserve buttons. initView only inflates the layout.
 * showCellSummary fills the views from a SiteCellEntity, keeps that entity and wires both buttons,
 * whose handlers pass the kept entity to a CellSummaryButtonClickListener at tap time. The
 * listener can be set before or after showCellSummary, but the buttons do nothing until
 * showCellSummary has run once. setFunctionButtonVisible can reveal the button row in the layout.
 */
package com.obberel.kdyapp.business.site.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.site.http.entity.SiteCellEntity;

import org.apache.commons.lang3.StringUtils;

public class CellSummaryWidget extends LinearLayout {
    /**
     * Last entity passed to showCellSummary; it is null before the first call, and
     * getSiteCellEntity then returns null.
     */
    private SiteCellEntity mSiteCellEntity = null;
    private CellSummaryButtonClickListener mButtonClickedListener;

    public CellSummaryWidget(Context context)
    {
        super(context);
        initView(context);
    }

    public CellSummaryWidget(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    protected void initView(Context context) {
        // Makes the card itself clickable, so it takes touch events on its own area.
        setClickable(true);

        LayoutInflater.from(context).inflate(R.layout.widget_cell_summary, this);
    }

    /**
     * Only reveals the function button row; passing false leaves its current visibility unchanged.
     */
    public void setFunctionButtonVisible(boolean btnVisible){
        if (btnVisible) {
            LinearLayout function_btn_dis_lay = findViewById(R.id.function_btn_dis_lay);
            if(function_btn_dis_lay!=null){
                function_btn_dis_lay.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Expects a non-null entity with a non-null cell list, since both are read without checks.
     * Missing views are skipped, except the count and icon views for each size.
     */
    public void showCellSummary(SiteCellEntity entity) {
        mSiteCellEntity = entity;

        TextView siteName = findViewById(R.id.text_view_site_name);
        if (siteName != null) {
            siteName.setText(entity.getSiteName());
        }

        TextView distanceView = findViewById(R.id.text_view_distance);
        if (distanceView != null) {
            // A null distance hides both the location icon and the text; any non-null value, even
            // an empty one, shows them.
            if (entity.getDistance() == null) {
                ImageView locImageView = findViewById(R.id.image_view_distance);
                if (locImageView!=null) {
                    locImageView.setVisibility(GONE);
                }
                distanceView.setVisibility(GONE);
            } else {
                ImageView locImageView = findViewById(R.id.image_view_distance);
                if (locImageView!=null) {
                    locImageView.setVisibility(VISIBLE);
                }
                distanceView.setVisibility(VISIBLE);
            }

            // An empty distance skips this block, so the view keeps whatever text it already had.
            if (!StringUtils.isEmpty(entity.getDistance())) {
                try {
                    // Metres become kilometres: "1500" gives 1.5 and shows "1.50km", "3500" shows
                    // ">3km", and "600" gives 0.6 and shows "600m"; text that cannot be parsed is
                    // shown raw with "m".
                    float distanceValue = Float.valueOf(entity.getDistance()) / 1000;
                    if (distanceValue > 3) {
                        distanceView.setText(">3km");
                    } else if (distanceValue > 1){
                        distanceView.setText(String.format("%.02f", distanceValue) + "km");
                    } else {
                        distanceView.setText(entity.getDistance() + "m");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    distanceView.setText(entity.getDistance() + "m");
                }
            }
        }

        TextView siteAddress = findViewById(R.id.text_view_site_address);
        if (siteAddress != null) {
            siteAddress.setText(entity.getAddress());
        }

        // Each entry fills the views of one size picked by sizeType: "0" mini, "1" small, "2"
        // medium, "3" big. Other types are ignored, and a size with no entry keeps the values from
        // the layout.
        for (SiteCellEntity.CellRemainEntity remainEntity : entity.getCellList()) {
            // A cellNum that fails to parse counts as 0, so that size gets the disabled icon while
            // its raw text is still shown.
            int remainCount = 0;
            try {
                remainCount = Integer.valueOf(remainEntity.getCellNum());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (remainEntity.getSizeType().equals("0")) {
                TextView miniCountView = findViewById(R.id.text_view_mini_count);
                miniCountView.setText(remainEntity.getCellNum());
                ImageView miniCellView = findViewById(R.id.image_view_mini_cell);
                // For example, sizeType "2" with cellNum "4" shows "4" in the remaining color with
                // the normal medium icon; cellNum "0" keeps the current text color and shows the
                // disabled icon.
                if (remainCount > 0) {
                    miniCountView.setTextColor(getResources().getColor(R.color.colorRemainingCabinet, null));
                    miniCellView.setBackground(getResources().getDrawable(R.mipmap.icon_mini_cell, null));
                } else {
                    miniCellView.setBackground(getResources().getDrawable(R.mipmap.icon_mini_cell_disabled, null));
                }
            } else if (remainEntity.getSizeType().equals("1")) {
                TextView smallCountView = findViewById(R.id.text_view_small_count);
                smallCountView.setText(remainEntity.getCellNum());
                ImageView smallCellView = findViewById(R.id.image_view_small_cell);
                if (remainCount > 0) {
                    smallCountView.setTextColor(getResources().getColor(R.color.colorRemainingCabinet, null));
                    smallCellView.setBackground(getResources().getDrawable(R.mipmap.icon_small_cell, null));
                } else {
                    smallCellView.setBackground(getResources().getDrawable(R.mipmap.icon_small_cell_disabled, null));
                }
            } else if (remainEntity.getSizeType().equals("2")) {
                TextView mediumCountView = findViewById(R.id.text_view_medium_count);
                mediumCountView.setText(remainEntity.getCellNum());
                ImageView mediumCellView = findViewById(R.id.image_view_medium_cell);
                if (remainCount > 0) {
                    mediumCountView.setTextColor(getResources().getColor(R.color.colorRemainingCabinet, null));
                    mediumCellView.setBackground(getResources().getDrawable(R.mipmap.icon_medium_cell, null));
                } else {
                    mediumCellView.setBackground(getResources().getDrawable(R.mipmap.icon_medium_cell_disabled, null));
                }
            } else if (remainEntity.getSizeType().equals("3")) {
                TextView bigCountView = findViewById(R.id.text_view_big_count);
                bigCountView.setText(remainEntity.getCellNum());
                ImageView bigCellView = findViewById(R.id.image_view_big_cell);
                if (remainCount > 0) {
                    bigCountView.setTextColor(getResources().getColor(R.color.colorRemainingCabinet, null));
                    bigCellView.setBackground(getResources().getDrawable(R.mipmap.icon_big_cell, null));
                } else {
                    bigCellView.setBackground(getResources().getDrawable(R.mipmap.icon_big_cell_disabled, null));
                }
            }
        }

        // Listeners are attached again on every call. They read mSiteCellEntity when tapped, so
        // each tap passes the entity from the latest call, or does nothing if no listener is set.
        Button rentOrderButton = findViewById(R.id.button_rent_cabinet_order);
        if (rentOrderButton != null) {
            rentOrderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   if (mButtonClickedListener != null) {
                       mButtonClickedListener.onRentClicked(mSiteCellEntity);
                   }
                }
            });
        }
        Button reserveOrderButton = findViewById(R.id.button_reserve_cell);
        if (reserveOrderButton != null) {
            reserveOrderButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mButtonClickedListener != null) {
                        mButtonClickedListener.onReserveClicked(mSiteCellEntity);
                    }
                }
            });
        }
    }

    public SiteCellEntity getSiteCellEntity() {
        return mSiteCellEntity;
    }

    /**
     * Can be called before or after showCellSummary, because the handlers look up the listener at
     * tap time.
     */
    public void setBtnClickListener(CellSummaryButtonClickListener listener){
        mButtonClickedListener=listener;
    }

    public interface CellSummaryButtonClickListener {
        void onRentClicked(SiteCellEntity entity);
        void onReserveClicked(SiteCellEntity entity);
    }
}
