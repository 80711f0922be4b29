/*
 * Shows parcels grouped by site as an expandable list, where each outer row holds a site header, a
 * nested RecyclerView of that site's parcels, a "more" button and a timeout-count line. The
 * mIsNormal flag is fixed in the constructor and picks both the nested adapter
 * (ExpressInSiteAdapter or ExpressRetentionAdapter) and whether the timeout count is shown. Header
 * clicks go to the inherited mOnClickListener, and "more" clicks go to mSiteItemClickListener with
 * the site id, timeoutType, current page number and a fixed 10. Parcel clicks are handed down to
 * the nested adapter through mOnExpressItemClick.
 */
package com.obberel.kdyapp.business.express.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.express.http.entity.SiteExpressEntity;
import com.obberel.kdyapp.business.express.http.entity.SiteSummaryEntity;
import com.obberel.kdyapp.business.express.listener.OnExpressItemClickListener;
import com.obberel.kdyapp.business.express.listener.OnSiteItemClickListener;
import com.obberel.kdyapp.common.baseAdapter.BaseRecyclerAdapter;

import java.util.List;

public class MyExpressAdapter extends BaseRecyclerAdapter<SiteSummaryEntity, RecyclerView.ViewHolder> {

    /**
     * Handed to a new nested adapter on each bind, so a change through setOnExpressItemClick only
     * reaches rows bound afterwards.
     */
    private OnExpressItemClickListener mOnExpressItemClick;
    /**
     * Read only when a "more" button is clicked, so it can be set after rows are bound as long as
     * that happens before the first tap.
     */
    private OnSiteItemClickListener mSiteItemClickListener;
    private boolean mIsNormal;

    /**
     * Also read at click time rather than at bind time, so changing it affects rows that are
     * already on screen.
     */
    private String timeoutType;

    public void setTimeoutType(String timeoutType) {
        this.timeoutType = timeoutType;
    }

    public MyExpressAdapter(Context context,boolean isNormal, List<SiteSummaryEntity> list) {
        super(context, list);
        mIsNormal = isNormal;
    }

    public void setOnExpressItemClick(OnExpressItemClickListener mOnExpressItemClick,
                                      OnSiteItemClickListener mSiteItemClickListener) {
        this.mOnExpressItemClick = mOnExpressItemClick;
        this.mSiteItemClickListener = mSiteItemClickListener;
    }

    @Override
    public ViewInventoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.widget_site_express, parent, false);
        return new ViewInventoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewInventoryHolder viewInventoryHolder = (ViewInventoryHolder) holder;
        final SiteSummaryEntity content = list.get(position);
        viewInventoryHolder.mLayoutSiteNameItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onItemClick(v,position);
            }
        });
        // Expansion state is read from the entity on every bind, so a recycled holder takes the
        // state of its new item instead of keeping the previous row's colours, icon and
        // visibility.
        if(content.isUnfold()){
            viewInventoryHolder.mLayoutSiteNameItem.setBackgroundColor(mContext.getResources().getColor(R.color.colorItemFocus));
            viewInventoryHolder.mImageViewExpand.setBackgroundResource(R.mipmap.icon_hide);
            viewInventoryHolder.mLayoutExpressItems.setVisibility(View.VISIBLE);
        }else{
            viewInventoryHolder.mLayoutSiteNameItem.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
            viewInventoryHolder.mImageViewExpand.setBackgroundResource(R.mipmap.icon_expand);
            viewInventoryHolder.mLayoutExpressItems.setVisibility(View.GONE);
        }
        viewInventoryHolder.mTextViewSiteName.setText(content.getSiteName());
        viewInventoryHolder.mTextViewSiteAddress.setText(content.getSiteAddress());
        // "More" stays visible while the page number has not passed the total; for example, page 3
        // of 3 shows it and page 4 of 3 hides it.
        if(content.getPageNumber() <= content.getPageTotal()){
            viewInventoryHolder.mLayoutMoreExpress.setVisibility(View.VISIBLE);
        }else {
            viewInventoryHolder.mLayoutMoreExpress.setVisibility(View.GONE);
        }
        viewInventoryHolder.mLayoutMoreExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page number is read from the entity when the button is clicked, so it sends
                // whatever value the entity holds at that moment.
                mSiteItemClickListener.onItemClick(content.getSiteId(),timeoutType,content.getPageNumber(),10);
            }
        });
        // Rebuilds the nested list on every bind with this row's parcels and the current parcel
        // listener.
        initOderItems(position,viewInventoryHolder.mRVExpressList, content.getList(),mOnExpressItemClick);
        if(mIsNormal){
            viewInventoryHolder.mTextViewTimeOutExpNum.setVisibility(View.GONE);
        }else {
            // Builds the timeout line from the entity's getExpNum count; in normal mode this line
            // is hidden instead.
            viewInventoryHolder.mTextViewTimeOutExpNum.setText("当前有" + content.getExpNum() + "个超时运单");
            viewInventoryHolder.mTextViewTimeOutExpNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on every bind, so each call gives the nested RecyclerView a fresh item animator,
     * LinearLayoutManager and adapter, replacing any left from the item this holder showed before.
     */
    private void initOderItems(int position, RecyclerView mRVExpressInSite, List<SiteExpressEntity> listData, OnExpressItemClickListener mOnExpressItemClick) {
        mRVExpressInSite.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that changes to the adapter's contents do not alter its own size, so
        // it can skip a re-layout when items change.
        mRVExpressInSite.setHasFixedSize(true);
        mRVExpressInSite.setLayoutManager(new LinearLayoutManager(mContext));
        if(mIsNormal) {
            ExpressInSiteAdapter expressInSiteAdapter = new ExpressInSiteAdapter(mContext,listData);
            expressInSiteAdapter.setOnExpressItemClick(mOnExpressItemClick);
            mRVExpressInSite.setAdapter(expressInSiteAdapter);
        }else {
            // Only the retention adapter receives the outer row position; the normal adapter is
            // built from the context and data alone.
            ExpressRetentionAdapter expressRetentionAdapter = new ExpressRetentionAdapter(position,mContext,listData);
            expressRetentionAdapter.setOnExpressItemClick(mOnExpressItemClick);
            mRVExpressInSite.setAdapter(expressRetentionAdapter);
        }
    }

    /**
     * Caches the header, the nested list and its container, the "more" button and the timeout
     * line, so each bind only sets their state.
     */
    protected class ViewInventoryHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLayoutSiteNameItem;
        private ImageView mImageViewExpand;
        private TextView mTextViewSiteName;
        private TextView mTextViewSiteAddress;
        private LinearLayout mLayoutExpressItems;
        private RecyclerView mRVExpressList;
        private LinearLayout mLayoutMoreExpress;
        private TextView mTextViewTimeOutExpNum;

        public ViewInventoryHolder(View itemView) {
            super(itemView);
            mLayoutSiteNameItem = (LinearLayout) itemView.findViewById(R.id.layout_site_name_item);
            mImageViewExpand = (ImageView) itemView.findViewById(R.id.image_view_expand);
            mTextViewSiteName = (TextView) itemView.findViewById(R.id.text_view_site_name);
            mTextViewSiteAddress = (TextView) itemView.findViewById(R.id.text_view_site_address);
            mLayoutExpressItems = (LinearLayout) itemView.findViewById(R.id.layout_express_items);
            mRVExpressList = (RecyclerView) itemView.findViewById(R.id.RV_express_list);
            mLayoutMoreExpress = (LinearLayout) itemView.findViewById(R.id.layout_more_express);
            mTextViewTimeOutExpNum = (TextView) itemView.findViewById(R.id.text_view_time_out_exp_num);
        }
    }

}
