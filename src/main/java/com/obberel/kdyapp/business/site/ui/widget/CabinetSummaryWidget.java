/*
 * Renders a nearby cabinet site as a summary card and passes taps on its collect, create-order and
 * apply-rent areas to an OnSiteCabinetClickListener. The constructors inflate the layout and
 * attach the three click handlers once. setNearbySite then stores the entity and fills the card,
 * and the handlers read that stored entity at tap time, so a tap before setNearbySite or with no
 * listener set does nothing. onCollectSuccess switches the stored collect flag between "0" and "2"
 * and updates the icon and label, so the card reflects a collect change without being bound again.
 */
package com.obberel.kdyapp.business.site.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.site.http.entity.NearBySiteEntity;

import org.apache.commons.lang3.StringUtils;

public class CabinetSummaryWidget extends LinearLayout {
    /**
     * Entity shown by the card; null until setNearbySite runs, and onCollectSuccess and getSiteId
     * use it without a null check, so it must be set before either is called.
     */
    private NearBySiteEntity mNearBySiteEntity;
    private OnSiteCabinetClickListener mOnSiteCabinetClick = null;
    private LinearLayout    mLayoutCollect;
    private LinearLayout    mLayoutWantRent;
    private LinearLayout    mLayoutCreateOrder;

    public CabinetSummaryWidget(Context context)
    {
        super(context);
        initView(context);
    }

    public CabinetSummaryWidget(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates the layout into this view, then looks up each tappable area and attaches its
     * handler only when the layout contains that view.
     */
    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_nearby_cabinet_summary, this);

        mLayoutCollect = findViewById(R.id.layout_site_collect);
        if (mLayoutCollect != null) {
            mLayoutCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((mOnSiteCabinetClick != null) && (mNearBySiteEntity != null)) {
                        // Passes "0" when the stored flag is "0" and "1" for any other flag, so a
                        // flag of "2" sends "1".
                        mOnSiteCabinetClick.onCollectClick(mNearBySiteEntity.getSiteId(), !mNearBySiteEntity.getIsCollect().equals("0") ? "1" : "0");
                    }
                }
            });
        }

        mLayoutCreateOrder = findViewById(R.id.layout_create_order);
        if (mLayoutCreateOrder != null) {
            mLayoutCreateOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((mOnSiteCabinetClick != null) && (mNearBySiteEntity != null)) {
                        mOnSiteCabinetClick.onRentCabinetClick(mNearBySiteEntity.getSiteId(),
                                mNearBySiteEntity.getSiteName(),
                                mNearBySiteEntity.getAddress(),
                                mNearBySiteEntity.getDetailAddress());
                    }
                }
            });
        }

        mLayoutWantRent = findViewById(R.id.layout_apply_rent);
        if (mLayoutWantRent != null) {
            mLayoutWantRent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((mOnSiteCabinetClick != null) && (mNearBySiteEntity != null)) {
                        mOnSiteCabinetClick.onApplyRentClick(mNearBySiteEntity.getSiteId(), mNearBySiteEntity.getManagerTel());
                    }
                }
            });
        }
    }

    /**
     * Stores the entity and fills each view it finds. The entity must be non-null, and its collect
     * flag and canPackCell must be set, because both are read without checks.
     */
    public void setNearbySite(NearBySiteEntity entity)
    {
        mNearBySiteEntity = entity;

        TextView siteName = findViewById(R.id.text_view_site_name);
        if (siteName != null) {
            siteName.setText(entity.getSiteName());
        }

        TextView distance = findViewById(R.id.text_view_distance);
        if (distance != null) {
            try {
                // The distance text is treated as metres and divided by 1000: "4200" gives 4.2 and
                // shows ">3km", "2500" gives 2.5 and shows "2.50km", and "800" gives 0.8 and falls
                // through to "800m".
                float distanceValue = Float.valueOf(entity.getDistance()) / 1000;
                if (distanceValue > 3) {
                    distance.setText(">3km");
                } else if (distanceValue > 1){
                    distance.setText(String.format("%.02f", distanceValue) + "km");
                } else {
                    distance.setText(entity.getDistance() + "m");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                distance.setText(entity.getDistance() + "m");
            }
        }

        TextView siteAddress = findViewById(R.id.text_view_site_address);
        if (siteAddress != null) {
            siteAddress.setText(entity.getAddress());
        }

        TextView priceView = findViewById(R.id.text_view_price);
        if (priceView != null) {
            priceView.setText(entity.getPrice());
        }

        TextView remainView = findViewById(R.id.text_view_cabinet_remain);
        if (remainView != null) {
            remainView.setText("剩余" + entity.getCanPackCell() + "列");
        }

        // Only flag "2" gets the checked icon; "0", "1" and any other value get the normal icon.
        ImageView iconView = findViewById(R.id.image_view_favorite_icon);
        if (iconView != null) {
            if (mNearBySiteEntity.getIsCollect().equals("2")) {
                iconView.setBackground(getResources().getDrawable(R.mipmap.icon_favorite_checked, null));
            } else {
                iconView.setBackground(getResources().getDrawable(R.mipmap.icon_favorite_normal, null));
            }
        }

        TextView labelView = findViewById(R.id.text_view_collect_label);
        if (labelView != null) {
            // Flag "1" only grays the label and keeps its existing text, while "2" and every other
            // value set the label text.
            if (mNearBySiteEntity.getIsCollect().equals("1")) {
                labelView.setTextColor(getResources().getColor(R.color.colorGray));
            } else if (mNearBySiteEntity.getIsCollect().equals("2")) {
                labelView.setText("已收藏");
            } else {
                labelView.setText("收藏");
            }
        }

        // Tapping the collect area is disabled only for flag "1".
        mLayoutCollect.setClickable(!mNearBySiteEntity.getIsCollect().equals("1"));

        // canPackCell decides which action is shown: a count of 3 shows the create-order area and
        // hides apply-rent, while 0 or a negative count does the reverse.
        int cellRemain = Integer.valueOf(entity.getCanPackCell());
        mLayoutWantRent.setVisibility((cellRemain > 0 ? GONE : VISIBLE));
        mLayoutCreateOrder.setVisibility((cellRemain > 0 ? VISIBLE : GONE));
        // With no cells left and no manager phone, the apply-rent area stays visible but stops
        // taking taps, and its text gets a gray background.
        if ((cellRemain <= 0) && (StringUtils.isEmpty(entity.getManagerTel()))) {
            mLayoutWantRent.setClickable(false);
            TextView txtProposeRentCabinet = findViewById(R.id.propose_rent_cabinet_text);
            if (txtProposeRentCabinet != null) {
                txtProposeRentCabinet.setBackground(getResources().getDrawable(R.drawable.drawable_button_gray, null));
            }
        }
    }

    /**
     * Call after a collect request succeeds. Flag "0" becomes "2" and "2" becomes "0", each with a
     * matching icon and label; flag "1", or a layout without the icon view, leaves everything
     * unchanged.
     */
    public void onCollectSuccess() {
        ImageView iconView = findViewById(R.id.image_view_favorite_icon);
        TextView labelView = findViewById(R.id.text_view_collect_label);
        if (iconView != null) {
            if (mNearBySiteEntity.getIsCollect().equals("0")) {
                iconView.setBackground(getResources().getDrawable(R.mipmap.icon_favorite_checked, null));
                if (labelView != null) {
                    labelView.setText("已收藏");
                }
                mNearBySiteEntity.setIsCollect("2");
            } else if (mNearBySiteEntity.getIsCollect().equals("2")) {
                iconView.setBackground(getResources().getDrawable(R.mipmap.icon_favorite_normal, null));
                if (labelView != null) {
                    labelView.setText("收藏");
                }
                mNearBySiteEntity.setIsCollect("0");
            }
        }
    }

    /**
     * setNearbySite must have run first, because the stored entity is read without a null check.
     */
    public String getSiteId()
    {
        return mNearBySiteEntity.getSiteId();
    }

    public void setOnSiteCabinetClickListener(OnSiteCabinetClickListener listener)
    {
        mOnSiteCabinetClick = listener;
    }

    /**
     * onCollectClick, onRentCabinetClick and onApplyRentClick are fired from the three areas wired
     * in initView.
     */
    public interface OnSiteCabinetClickListener{
        void onCollectClick(String siteId, String isCollect);
        void onRentCabinetClick(String siteId, String siteName, String address, String detailAddress);
        void onApplyRentClick(String siteId, String managerTel);
        void onSearchSite(String key);
        void onRefresh();
    }
}
