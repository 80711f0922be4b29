/*
 * Shows one site as a collapsible header with a paged list of its parcels beneath it. Tapping the
 * header toggles the list. The first expansion with no rows loaded, and each tap on the more row,
 * ask the OnSiteItemClickListener for page mPageNumber with size 10. The caller answers by passing
 * that page to showExpress, which appends one ExpressInSiteWidget per entity, advances the page
 * counter and hides the more row once every page is loaded.
 */
package com.obberel.kdyapp.business.express.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.express.http.entity.SiteExpressEntity;

import java.util.List;

public class SiteExpressWidget extends LinearLayout {

    private LinearLayout mLayoutExpressItems;
    /**
     * True while the parcel list is expanded; the widget starts collapsed.
     */
    private boolean mIsLayoutSpan = false;
    private LinearLayout mLayoutSiteItem;
    private ImageView mImageExpand;
    private OnSiteItemClickListener mOnItemClick = null;
    private ExpressInSiteWidget.OnExpressItemClick mOnExpressItemClick = null;
    private LinearLayout mLayoutMoreExpress;
    private String mSiteId;
    /**
     * Next page to request, counting from 1. Only showExpress advances it, and only when a page
     * comes back non-empty.
     */
    private int mPageNumber = 1;
    /**
     * Page count derived from the server total in showExpress.
     */
    private int mPageTotal = 1;
    /**
     * Holds the appended rows; its child count tells whether any page has been loaded yet.
     */
    private LinearLayout mLayoutExpressList;

    public SiteExpressWidget(Context context) {
        super(context);
        initView(context);
    }

    public SiteExpressWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_site_express, this);
        mLayoutExpressItems = (LinearLayout) findViewById(R.id.layout_express_items);
        mLayoutExpressList = new LinearLayout(context);
        mLayoutExpressList.setOrientation(LinearLayout.VERTICAL);
        // Inserted at index 0 so appended rows appear before any views the layout already places
        // in the items container.
        mLayoutExpressItems.addView(mLayoutExpressList, 0);
        mLayoutSiteItem = (LinearLayout) findViewById(R.id.layout_site_name_item);
        mImageExpand = (ImageView) findViewById(R.id.image_view_expand);

        mLayoutMoreExpress = (LinearLayout) findViewById(R.id.layout_more_express);
        // mItemClick is set by a field initializer, which runs before the constructor body calls
        // initView, so it is non-null here.
        mLayoutMoreExpress.setOnClickListener(mItemClick);

        if (mLayoutSiteItem != null) {
            mLayoutSiteItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIsLayoutSpan = !mIsLayoutSpan;
                    mLayoutExpressItems.setVisibility(mIsLayoutSpan ? View.VISIBLE : View.GONE);

                    int source = mIsLayoutSpan ? R.mipmap.icon_hide : R.mipmap.icon_expand;
                    mImageExpand.setBackground(getResources().getDrawable(source));

                    int color = mIsLayoutSpan ? R.color.colorItemFocus : R.color.colorWhite;
                    mLayoutSiteItem.setBackgroundColor(getResources().getColor(color));
                    // Requests data only when expanding with no rows yet. Collapsing and expanding
                    // again reuses the loaded rows instead of requesting them again.
                    if (mLayoutExpressList.getChildCount() == 0 && mIsLayoutSpan) {
                        if (mOnItemClick != null) {
                            mOnItemClick.onItemClick(mSiteId, mPageNumber, 10);
                        }
                    }
                }
            });
        }
    }

    public void setSiteName(String siteName) {
        TextView textViewSiteName = (TextView) findViewById(R.id.text_view_site_name);
        if (textViewSiteName == null) return;
        textViewSiteName.setText(siteName);
    }

    public void setSiteAddress(String siteAddress) {
        TextView textViewSiteAddress = (TextView) findViewById(R.id.text_view_site_address);
        if (textViewSiteAddress == null) return;
        textViewSiteAddress.setText(siteAddress);
    }

    public void setSiteId(String siteId) {
        this.mSiteId = siteId;
    }

    public String getSiteId() {
        return this.mSiteId;
    }

    public void showExpress(int total, List<SiteExpressEntity> expressList) {
        if (expressList != null && expressList.size() > 0) {
            // An empty page does not advance the counter, so the next request asks for the same
            // page number again.
            mPageNumber = mPageNumber + 1;
        }
        // Ceiling of total / 10, matching the page size sent with each request. For example, a
        // total of 25 gives 2 + 1 = 3 pages, and a total of 0 gives 0.
        mPageTotal = (total / 10) + (((total % 10) > 0) ? 1 : 0);
        if (expressList != null) {
            for (SiteExpressEntity expressEntity : expressList) {
                ExpressInSiteWidget widget = new ExpressInSiteWidget(getContext());
                widget.setSiteExpress(expressEntity);
                // Each row keeps the listener current at this moment; setting a new listener later
                // does not reach rows already added.
                widget.setExpressItemClick(mOnExpressItemClick);
                mLayoutExpressList.addView(widget);
            }
        }
        // With a total of 25, the counter is 2 after page 1 arrives, so the more row stays
        // visible. After page 3 the counter is 4 > 3 and the row hides. With a total of 0 and an
        // empty list, the counter stays 1 > 0, so the row hides.
        mLayoutMoreExpress.setVisibility(mPageNumber > mPageTotal ? View.GONE : View.VISIBLE);
    }

    protected View.OnClickListener mItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClick != null) {
                mOnItemClick.onItemClick(mSiteId, mPageNumber, 10);
            }
        }
    };

    public void setSiteItemClickListener(OnSiteItemClickListener listener) {
        mOnItemClick = listener;
    }

    public void setExpressItemClickListener(ExpressInSiteWidget.OnExpressItemClick listener) {
        mOnExpressItemClick = listener;
    }

    public interface OnSiteItemClickListener {
        /**
         * Both calls in this widget pass 10 as pageSize.
         */
        void onItemClick(String siteId, int pageNumber, int pageSize);
    }
}
