/*
 * Builds a single-choice list of monthly rent options and coordinates it. updateData creates one
 * RentDayNewWidget per PackMonth, adds it to the given LinearLayout with dividers between items,
 * and wires it to a shared listener. When a widget reports a selection, every other widget is
 * unchecked and the price and month are passed to the outer listener. destroy empties the list and
 * drops the context.
 */
package com.obberel.kdyapp.business.account.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.site.http.bean.PackSiteDetailBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RentDayNewGroupWidget {
    public interface RentDayNewGroupWidgetListener {
        void sendRentDayInfo(float price, String month);
    }

    /**
     * Widgets kept in creation order, so index 0 is the first option that defaultSelected uses.
     */
    private List<RentDayNewWidget> mWidgetList = new ArrayList<RentDayNewWidget>();
    private Context mContext;
    private RentDayNewGroupWidgetListener mListener;

    /* 获取小组件的信息通知,处理内部的逻辑关系 */
    private RentDayNewWidget.RentDayWidgetListener mWidgetListener = new RentDayNewWidget.RentDayWidgetListener() {
        @Override
        public void sendRentPrice(float price, String packMonth, int id) {
            // Matches by id rather than index, so the reporting widget keeps its state and all
            // others are unchecked; for example, with ids 0, 1 and 2 and id 1 reported, widgets 0
            // and 2 are unchecked.
            for (int i = 0; i < mWidgetList.size(); i++) {
                if (mWidgetList.get(i).getMyId() != id)
                    mWidgetList.get(i).setChecked(false);
            }
            if (mListener != null)
                mListener.sendRentDayInfo(price, packMonth);
        }
    };

    public RentDayNewGroupWidget(Context context) {
        mContext = context;
    }

    /* 根据数据结果动态设置可选择的月租方案 */
    public void updateData(List<PackSiteDetailBean.PackMonth> data, LinearLayout viewGroup, Date currentDate) {
        // A null context means destroy has already run, so no widgets are built after that.
        if (data == null || mContext == null || viewGroup == null)
            return;
        // Only the tracked list is emptied; views that an earlier call added to viewGroup are not
        // removed here.
        clearData();

        RentDayNewWidget rdw;
        for (int i = 0; i < data.size(); i++) {
            rdw = new RentDayNewWidget(mContext);
            rdw.setListener(mWidgetListener);
            rdw.initContent(data.get(i), i, currentDate);
            mWidgetList.add(rdw);

            viewGroup.addView(rdw);
            // A divider goes only between items, so n options add n-1 dividers; three options give
            // option, divider, option, divider, option.
            if (i < data.size() - 1) {
                View view_divider = new View(mContext);
                // getDimension returns the rent_day_span size in pixels as a float, and the cast
                // truncates it to a whole pixel count.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen.rent_day_span));
                view_divider.setLayoutParams(params);
                view_divider.setBackgroundColor(mContext.getColor(R.color.colorSplitLine));
                viewGroup.addView(view_divider);

            }
        }
    }

    /* 设置默认选中第一个可选的月租方案 */
    public void defaultSelected() {
        // Does nothing while the list is empty, for example before updateData or after destroy.
        if (mWidgetList != null && mWidgetList.size() > 0) {
            mWidgetList.get(0).setChecked(true);
            if (mListener != null)
                mListener.sendRentDayInfo(mWidgetList.get(0).getPrice(), mWidgetList.get(0).getMonthCount());
        }
    }

    public void destroy() {
        clearData();
        // Nulling the context makes later updateData calls return early.
        mContext = null;
    }

    public void setRentDayNewGroupWidgetListener(RentDayNewGroupWidgetListener listener) {
        mListener = listener;
    }


    private void clearData() {
        if (mWidgetList != null)
            mWidgetList.clear();
    }
}
