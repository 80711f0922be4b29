/*
 * A clickable row that shows one region's name, a goto arrow when the region can be opened
 * further, and an optional split line. It keeps the region and its parent so a click handler can
 * read them back through getRegion and getParentRegion.
 */
package com.obberel.kdyapp.business.account.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.account.http.entity.RegionEntity;

import java.util.List;

public class RegionWidget extends LinearLayout {

    /**
     * Both stay null until showRegion receives a non-null item, and the parent is null whenever
     * showRegion is passed a null parent.
     */
    private RegionEntity mRegionEntity = null;
    private RegionEntity mParentEntity = null;

    public RegionWidget(Context context) {
        super(context);
        initView(context);
    }

    public RegionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_region_item, this);
        this.setClickable(true);
    }

    public void showRegion(RegionEntity parent, RegionEntity item, List<String> disableCategoryGotos) {
        // A null item returns early and keeps any previously shown region and parent.
        if (item == null)
            return;
        mParentEntity = parent;
        mRegionEntity = item;

        TextView textViewName = ((TextView) findViewById(R.id.text_view_name));
        if (textViewName != null)
            textViewName.setText(item.getName());

        ImageView gotoNext = ((ImageView) findViewById(R.id.image_view_goto));

        if (gotoNext != null) {
            boolean isHideGoto = false;
            // The arrow hides when the item has no children (null or empty list) or when its
            // category is in disableCategoryGotos; disableCategoryGotos is only read when children
            // exist and must then be non-null. Example: a region with two children whose category
            // is not listed shows the arrow, and the same region with a listed category hides it.
            if (item.getChildList() == null || item.getChildList().size() == 0) {
                isHideGoto = true;
            } else if (disableCategoryGotos.contains(item.getCategory()))
                isHideGoto = true;

            // GONE rather than INVISIBLE, so a hidden arrow takes no space in the row.
            gotoNext.setVisibility(isHideGoto ? View.GONE : View.VISIBLE);
        }

    }

    public void showSplitLine(boolean isShowLine) {
        // A layout without the split line id makes this call do nothing.
        View splitLine = findViewById(R.id.view_split_line);
        if (splitLine != null)
            splitLine.setVisibility(isShowLine ? View.VISIBLE : View.GONE);
    }


    public RegionEntity getRegion() {
        return mRegionEntity;
    }

    public RegionEntity getParentRegion() {
        return mParentEntity;
    }
}
