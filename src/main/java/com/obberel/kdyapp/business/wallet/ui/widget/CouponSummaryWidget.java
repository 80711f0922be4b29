/*
 * Row view for one coupon: both constructors inflate widget_coupon_item with this layout as
 * parent, so the inflated views become its children.
 */
package com.obberel.kdyapp.business.wallet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.wallet.http.entity.CouponEntity;

public class CouponSummaryWidget extends LinearLayout {

    public CouponSummaryWidget(Context context) {
        super(context);
        initView(context);
    }

    public CouponSummaryWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Protected so that a subclass can inflate a different layout; it runs from each constructor,
     * before any subclass fields are initialised.
     */
    protected void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.widget_coupon_item, this);
    }

    public void showCouponItem(CouponEntity coupon){

    }

}
