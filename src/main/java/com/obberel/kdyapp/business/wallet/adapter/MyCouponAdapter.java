/*
 * Renders CouponEntity rows from widget_coupon_item as coupon cards. The card's background and an
 * overlay stamp are chosen from the coupon's use state, and then the amount, validity range and
 * available balance are filled in. The holder caches five views, and onBindViewHolder reads the
 * entity at the position from the base class's list.
 */
package com.obberel.kdyapp.business.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.wallet.http.entity.CouponEntity;
import com.obberel.kdyapp.common.baseAdapter.BaseRecyclerAdapter;

import java.util.List;

public class MyCouponAdapter extends BaseRecyclerAdapter<CouponEntity, RecyclerView.ViewHolder> {

    public MyCouponAdapter(Context context, List<CouponEntity> list) {
        super(context, list);
    }

    @Override
    public ViewInventoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.widget_coupon_item, parent, false);
        return new ViewInventoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewInventoryHolder realHolder = (ViewInventoryHolder) holder;
        CouponEntity entity = list.get(position);
        // State 2 gets the unavailable background with the used stamp, and state 3 gets the same
        // background with the expired stamp. Any other value counts as available and hides the
        // stamp.
        if (entity.getUseStateValue() == 2) {
            realHolder.mRelativeLayout.setBackgroundResource(R.mipmap.icon_coupon_not_available);
            realHolder.mImageViewState.setVisibility(View.VISIBLE);
            realHolder.mImageViewState.setImageResource(R.mipmap.icon_have_been_used);
        } else if (entity.getUseStateValue() == 3) {
            realHolder.mRelativeLayout.setBackgroundResource(R.mipmap.icon_coupon_not_available);
            realHolder.mImageViewState.setVisibility(View.VISIBLE);
            realHolder.mImageViewState.setImageResource(R.mipmap.icon_have_expired);
        } else {
            // Every branch sets both the background and the stamp's visibility, so a recycled card
            // never keeps the look of the coupon it showed before.
            realHolder.mImageViewState.setVisibility(View.GONE);
            realHolder.mRelativeLayout.setBackgroundResource(R.mipmap.icon_coupon_available);
        }
        realHolder.mTextViewSum.setText(entity.getAmount());
        // The validity text is the label 有效期 (validity period) followed by the create time and
        // expire time joined by a dash. For example, create time X and expire time Y give 有效期：X—Y.
        realHolder.mTextViewLimited.setText("有效期："+entity.getCreateTime()+"—"+entity.getExpireTime());
        // Amount and balance are shown exactly as the strings received, with no formatting.
        realHolder.mTextViewCreditAvailable.setText(entity.getAvailableBalance());
    }

    protected class ViewInventoryHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mRelativeLayout;
        private TextView mTextViewSum;
        private TextView mTextViewLimited;
        private TextView mTextViewCreditAvailable;
        private ImageView mImageViewState;

        public ViewInventoryHolder(View itemView) {
            super(itemView);
            mRelativeLayout = itemView.findViewById(R.id.relative_layout);
            mTextViewSum = itemView.findViewById(R.id.text_view_sum);
            mTextViewLimited = itemView.findViewById(R.id.text_view_limited);
            mTextViewCreditAvailable = itemView.findViewById(R.id.text_view_credit_available);
            mImageViewState = itemView.findViewById(R.id.image_view_state);
        }
    }
}
