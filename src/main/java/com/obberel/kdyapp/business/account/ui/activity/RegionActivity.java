/*
 * Lets the user drill down a region tree and returns the chosen region's id and a space-separated
 * name path to the caller. The presenter loads all regions, and onGetAllRegion wraps the top-level
 * list in a nameless virtual root. Each click on a node that cannot be chosen pushes the list's
 * parent onto a stack and shows that node's children; back pops the stack to show the previous
 * list again. A node can be chosen when its category is listed in the "category" extra or when it
 * has no child list.
 */
package com.obberel.kdyapp.business.account.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.account.http.entity.RegionEntity;
import com.obberel.kdyapp.business.account.presenter.RegionPresenter;
import com.obberel.kdyapp.business.account.presenter.impl.RegionPresenterImpl;
import com.obberel.kdyapp.business.account.ui.view.RegionView;
import com.obberel.kdyapp.business.account.ui.widget.RegionWidget;
import com.obberel.kdyapp.utility.CommonDefine;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.apache.commons.lang3.StringUtils;

/**
 * 区域选择
 *
 */
public class RegionActivity extends BackActivity implements RegionView {

    // 区域请求 presenter
    protected RegionPresenter mRegionPresenter = new RegionPresenterImpl(this);

    // 根区域
    protected RegionEntity mParentRegion = null;

    // 已选择的上级区域
    protected Stack<RegionEntity> mLastSelectRegionStack = new Stack<RegionEntity>();

    // 区域列表布局
    @BindView(R.id.layout_region_list_items)
    LinearLayout mLayoutRegionItems;

    // 需要显示的区域字段
    protected List<String> mCategory = new ArrayList<String>();

    @Override
    protected void initView() {

        // 透明状态栏
        transparencyBar();

        setContentView(R.layout.activity_region);
    }

    @Override
    protected void onInitWork() {

        // 获取所有数据
        mRegionPresenter.getAllRegion();

        Intent intent = getIntent();

        // Without an intent or a category extra, mCategory stays empty, so only nodes with a null
        // child list can be chosen.
        if (intent == null) {
            return;
        }

        // 获取限制需要显示哪些标签
        String strCategory = intent.getStringExtra("category");

        if (StringUtils.isEmpty(strCategory)) {
            return;
        }

        // A value such as "3,6" becomes ["3", "6"], and these strings are matched against each
        // node's getCategory().
        String[] caSplit = strCategory.split(",");

        mCategory.clear();
        for (String item : caSplit) {
            mCategory.add(item);
        }
    }

    /**
     * 监听back
     */
    @Override
    public void onBackPressed() {

        // At the top level nothing has been pushed, so back leaves the screen without setting a
        // result.
        if (0 == mLastSelectRegionStack.size()) {

            super.onBackPressed();
            return;
        }

        // The stack holds the parent of the list that was shown at each click. For example, root →
        // A → B pushes root and then A, so one back pops A and shows A's children again.
        RegionEntity regionEntity = mLastSelectRegionStack.pop();

        Log.d(this.getClass().getName(), "pop size=>" + mLastSelectRegionStack.size() + "#" + regionEntity.getName());

        showRegionList(regionEntity);
    }

    /**
     * 显示所有区域
     *
     * @param regionList
     */
    @Override
    public void onGetAllRegion(List<RegionEntity> regionList) {

        if (regionList == null) {
            return;
        }

        // 生成虚拟根节点
        mParentRegion = new RegionEntity();
        mParentRegion.setChildList(regionList);

        showRegionList(mParentRegion);
    }

    /**
     * 显示区域列表
     *
     * @param region
     */
    protected void showRegionList(RegionEntity region) {

        // 移除所有子控件
        mLayoutRegionItems.removeAllViews();

        // Old rows are removed before this check, so a null region or child list leaves an empty
        // list on screen.
        if (region == null || region.getChildList() == null) {
            return;
        }

        RegionWidget widgetRegion = null;
        for (RegionEntity item : region.getChildList()) {

            widgetRegion = new RegionWidget(this);

            widgetRegion.setOnClickListener(mRegionItemClick);

            // 显示区域
            widgetRegion.showRegion(region, item, mCategory);

            mLayoutRegionItems.addView(widgetRegion);
        }

        // 隐藏分隔线
        if (widgetRegion != null) {
            // Only the last row added loses its divider.
            widgetRegion.showSplitLine(false);
        }
    }

    /**
     * 点击区域
     */
    protected View.OnClickListener mRegionItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            RegionWidget widgetRegion = (RegionWidget) v;

            // This check only catches a null view, because casting null does not throw.
            if (widgetRegion == null) {
                return;
            }

            // 1. 判断是什么类型
            // 2. 是否最后一项

            // 可以选中

            if (mCategory.contains(widgetRegion.getRegion().getCategory()) ||
                    null == widgetRegion.getRegion().getChildList()) {

                // The path is built from stack entries 1 onward, then the current parent, then the
                // item. For example, with stack [root, Prov] and parent City, choosing Dist gives
                // "Prov City Dist". With the stack only [root], the loop does not run and the
                // result starts with a space, such as " Prov City".
                String strName = "";
                for (int i = 1; i < mLastSelectRegionStack.size(); i++) {

                    if (1 == i) {
                        strName = mLastSelectRegionStack.get(i).getName();
                    } else {
                        strName += " " + mLastSelectRegionStack.get(i).getName();
                    }
                }

                // At the top level the parent is the nameless virtual root, so only the item's
                // name is added.
                if (StringUtils.isEmpty(widgetRegion.getParentRegion().getName())) {
                    strName += " " + widgetRegion.getRegion().getName();
                } else {
                    strName += " " + widgetRegion.getParentRegion().getName() + " " + widgetRegion.getRegion().getName();
                }

                Intent intent = new Intent();
                intent.putExtra("regionId", widgetRegion.getRegion().getRegionId());
                intent.putExtra("regionName", strName);
                setResult(CommonDefine.RESULT_ACTIVITY_OK, intent);
                finish();
                return;
            }

            // The parent is pushed before the children are shown, so onBackPressed can go back to
            // this list.
            mLastSelectRegionStack.push(widgetRegion.getParentRegion());

            Log.d(this.getClass().getName(), "push size=>" + mLastSelectRegionStack.size() + "#" + widgetRegion.getParentRegion().getName());

            showRegionList(widgetRegion.getRegion());
        }
    };
}
