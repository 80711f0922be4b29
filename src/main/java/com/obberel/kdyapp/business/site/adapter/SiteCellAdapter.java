/*
 * Binds site rows, each showing the site name, a distance label, the address and the number of
 * remaining cells for four size codes. onBindViewHolder first sets every size counter to "0" with
 * disabled styling, then lets each entry of the site's cell list overwrite the counter for its
 * size code, so a recycled holder never keeps another site's counts. Rent and reserve buttons
 * forward the row position to the CellSummaryButtonClickListener from setButtonClickedListener. A
 * tap on the row body goes to the base adapter's mOnClickListener only while the button bar is
 * hidden. setDistance turns a distance string in metres into the text of the distance label.
 */
package com.obberel.kdyapp.business.site.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.site.http.entity.SiteCellEntity;
import com.obberel.kdyapp.business.site.listener.CellSummaryButtonClickListener;
import com.obberel.kdyapp.common.baseAdapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 门店列表的适配器
 */
public class SiteCellAdapter extends BaseRecyclerAdapter <SiteCellEntity , RecyclerView.ViewHolder >{

    /**
     * Read at tap time, so it must be set before a rent or reserve button is pressed.
     */
    private CellSummaryButtonClickListener mButtonClickedListener;

    public SiteCellAdapter(Context context, List<SiteCellEntity> list) {
        super(context, list);
    }

    public void setButtonClickedListener(CellSummaryButtonClickListener listener) {
        this.mButtonClickedListener = listener;
    }

    @Override
    public ViewInventoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.widget_cell_summary, parent, false);
        return new ViewInventoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewInventoryHolder holder = (ViewInventoryHolder) viewHolder;
        final SiteCellEntity content = list.get(position);
        // The entity's flag decides per row whether the rent/reserve button bar is shown.
        if (content.isBtnVisible()) {
            holder.mFunctionBtnDisLay.setVisibility(View.VISIBLE);
        } else {
            holder.mFunctionBtnDisLay.setVisibility(View.GONE);
        }
        holder.mButtonRentCabinetOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mButtonClickedListener.onRentClicked(position);
            }
        });
        /*预约*/
        holder.mButtonReserveCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mButtonClickedListener.onReserveClicked(position);
            }
        });
        // While the button bar is visible, tapping the row body does nothing; item clicks are
        // delivered only for rows without buttons.
        holder.mRelativeCellSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!content.isBtnVisible()) {
                    mOnClickListener.onItemClick(view, position);
                }
            }
        });
        holder.mTextViewSiteName.setText(content.getSiteName());
        //设置当距离为空时，不显示距离标
        if (TextUtils.isEmpty(content.getDistance())) {
            holder.mTextViewDistance.setVisibility(View.GONE);
            holder.mImageViewDistance.setVisibility(View.GONE);
        }else {
            holder.mTextViewDistance.setVisibility(View.VISIBLE);
            holder.mImageViewDistance.setVisibility(View.VISIBLE);
            // Only reached with a non-empty distance, so setDistance's empty-string branch is
            // never used from here.
            setDistance(content.getDistance(), holder.mTextViewDistance);
        }
        holder.mTextViewSiteAddress.setText(content.getAddress());
        // This local list hides the adapter's own list field for the rest of the method.
        List<SiteCellEntity.CellRemainEntity> list = content.getCellList();
        // Defaults for all four sizes; a size code missing from the cell list keeps "0" and the
        // disabled icon.
        holder.mTextViewMiniCount.setText("0");
        holder.mTextViewMiniCount.setTextColor(mContext.getResources().getColor(R.color.colorCellText));
        holder.mImageViewMiniCell.setBackgroundResource(R.mipmap.icon_mini_cell_disabled);
        holder.mTextViewSmallCount.setText("0");
        holder.mTextViewSmallCount.setTextColor(mContext.getResources().getColor(R.color.colorCellText));
        holder.mImageViewSmallCell.setBackgroundResource(R.mipmap.icon_small_cell_disabled);
        holder.mTextViewMediumCount.setText("0");
        holder.mTextViewMediumCount.setTextColor(mContext.getResources().getColor(R.color.colorCellText));
        holder.mImageViewMediumCell.setBackgroundResource(R.mipmap.icon_medium_cell_disabled);
        holder.mTextViewBigCount.setText("0");
        holder.mTextViewBigCount.setTextColor(mContext.getResources().getColor(R.color.colorCellText));
        holder.mImageViewBigCell.setBackgroundResource(R.mipmap.icon_medium_cell_disabled);
        // If the same size code appears twice, the later entry's text and styling win.
        for (SiteCellEntity.CellRemainEntity entity : list) {
            // A non-numeric count stays 0, so for example "abc" is shown as "abc" but with the
            // disabled colour and icon.
            int cellCount = 0;
            try {
                cellCount = Integer.valueOf(entity.getCellNum());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Size codes "0" to "3" map to the mini, small, medium and big counters in that order;
            // any other code is ignored.
            if (entity.getSizeType().equals("0")) {
                holder.mTextViewMiniCount.setText(entity.getCellNum());
                // Only a positive count switches to the highlighted colour and the enabled icon;
                // "0" or a negative number keeps the disabled look.
                if (cellCount > 0) {
                    holder.mTextViewMiniCount.setTextColor(mContext.getResources().getColor(R.color.colorRemainingCabinet));
                    holder.mImageViewMiniCell.setBackgroundResource(R.mipmap.icon_mini_cell);
                } else {
                    holder.mTextViewMiniCount.setTextColor(mContext.getResources().getColor(R.color.colorCellText));
                    holder.mImageViewMiniCell.setBackgroundResource(R.mipmap.icon_mini_cell_disabled);
                }
            }else if(entity.getSizeType().equals("1")) {
                holder.mTextViewSmallCount.setText(entity.getCellNum());
                if (cellCount > 0) {
                    holder.mTextViewSmallCount.setTextColor(mContext.getResources().getColor(R.color.colorRemainingCabinet));
                    holder.mImageViewSmallCell.setBackgroundResource(R.mipmap.icon_small_cell);
                } else {
                    holder.mTextViewSmallCount.setTextColor(mContext.getResources().getColor(R.color.colorCellText));
                    holder.mImageViewSmallCell.setBackgroundResource(R.mipmap.icon_small_cell_disabled);
                }

            }else if(entity.getSizeType().equals("2")) {
                holder.mTextViewMediumCount.setText(entity.getCellNum());
                if (cellCount > 0) {
                    holder.mTextViewMediumCount.setTextColor(mContext.getResources().getColor(R.color.colorRemainingCabinet));
                    holder.mImageViewMediumCell.setBackgroundResource(R.mipmap.icon_medium_cell);
                } else {
                    holder.mTextViewMediumCount.setTextColor(mContext.getResources().getColor(R.color.colorCellText));
                    holder.mImageViewMediumCell.setBackgroundResource(R.mipmap.icon_medium_cell_disabled);
                }
            }else if(entity.getSizeType().equals("3")) {
                holder.mTextViewBigCount.setText(entity.getCellNum());
                if (cellCount > 0) {
                    holder.mTextViewBigCount.setTextColor(mContext.getResources().getColor(R.color.colorRemainingCabinet));
                    holder.mImageViewBigCell.setBackgroundResource(R.mipmap.icon_medium_cell);
                } else {
                    holder.mTextViewBigCount.setTextColor(mContext.getResources().getColor(R.color.colorCellText));
                    holder.mImageViewBigCell.setBackgroundResource(R.mipmap.icon_medium_cell_disabled);
                }
            }
        }
    }

    /**
     * Caches the row's views once per holder so binding does no lookups.
     */
    protected class ViewInventoryHolder extends RecyclerView.ViewHolder
    {
        private RelativeLayout mRelativeCellSummary;
        private LinearLayout mFunctionBtnDisLay;
        private Button mButtonRentCabinetOrder;
        private Button mButtonReserveCell;
        private TextView mTextViewSiteName;
        private TextView mTextViewDistance;
        private ImageView mImageViewDistance;
        private TextView mTextViewSiteAddress;
        private TextView mTextViewMiniCount;
        private ImageView mImageViewMiniCell;
        private TextView mTextViewSmallCount;
        private ImageView mImageViewSmallCell;
        private TextView mTextViewMediumCount;
        private ImageView mImageViewMediumCell;
        private TextView mTextViewBigCount;
        private ImageView mImageViewBigCell;
        public ViewInventoryHolder(View itemView) {
            super(itemView);
            mRelativeCellSummary = itemView.findViewById(R.id.relative_cell_summary);
            mFunctionBtnDisLay = itemView.findViewById(R.id.function_btn_dis_lay);
            mButtonRentCabinetOrder = itemView.findViewById(R.id.button_rent_cabinet_order);
            mButtonReserveCell = itemView.findViewById(R.id.button_reserve_cell);
            mTextViewSiteName = itemView.findViewById(R.id.text_view_site_name);
            mTextViewDistance = itemView.findViewById(R.id.text_view_distance);
            mImageViewDistance = itemView.findViewById(R.id.image_view_distance);
            mTextViewSiteAddress = itemView.findViewById(R.id.text_view_site_address);
            mTextViewMiniCount = itemView.findViewById(R.id.text_view_mini_count);
            mImageViewMiniCell = itemView.findViewById(R.id.image_view_mini_cell);
            mTextViewSmallCount = itemView.findViewById(R.id.text_view_small_count);
            mImageViewSmallCell = itemView.findViewById(R.id.image_view_small_cell);
            mTextViewMediumCount = itemView.findViewById(R.id.text_view_medium_count);
            mImageViewMediumCell = itemView.findViewById(R.id.image_view_medium_cell);
            mTextViewBigCount = itemView.findViewById(R.id.text_view_big_count);
            mImageViewBigCell = itemView.findViewById(R.id.image_view_big_cell);
        }
    }

    /**
     * 公里转换
     *
     */
    private void setDistance(String distance, TextView mTextViewDistance){
        // The input is a distance in metres; the branches below choose between a capped label,
        // kilometres with two decimals, and the raw metre value.
        if (!TextUtils.isEmpty(distance)) {
            try {
                Float calculateDist= Float.valueOf(distance);
                // Example: "2500" becomes 2.5, which is above 1 but not above 3, so the label
                // reads "2.50km"; "4000" gives ">3km".
                calculateDist = calculateDist / 1000.0f;
                if (calculateDist > 3) {
                    mTextViewDistance.setText(">3km");
                }else if(calculateDist > 1) {
                    mTextViewDistance.setText(String.format("%.02f",calculateDist) + "km");
                }else {
                    // The original string is reused rather than the parsed float, so "800" shows
                    // as "800m" with no reformatting.
                    mTextViewDistance.setText(distance + "m");
                }
            } catch (Exception e) {
                // A value that Float.valueOf cannot parse is still shown, as the raw text followed
                // by "m".
                e.printStackTrace();
                mTextViewDistance.setText(distance + "m");
            }
        }else {
            // Empty input leaves just the unit "m" in the label.
            mTextViewDistance.setText("m");
        }
    }
}
