/*
 * Shows a list of site rows, each of which can be unfolded to show its express items, and keeps
 * that list in listData, which the adapter shares. Site rows come in whole through showSiteList,
 * and each site's items are appended a page of 10 at a time through showSiteExpressList. Unfolding
 * a site with no items loaded asks mSiteItemClickListener for its first page. When mIsNormal is
 * false, a button toggles timeoutType, which is passed to the adapter, posted as an event and sent
 * with each page request. The resend calls refreshRenewReStoreing, then renewRestoreSucceed or
 * renewRestoreFail, set and clear an item's in-progress flag.
 */
package com.obberel.kdyapp.business.express.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragment;
import com.obberel.kdyapp.business.express.adapter.MyExpressAdapter;
import com.obberel.kdyapp.business.express.http.entity.SiteExpressEntity;
import com.obberel.kdyapp.business.express.http.entity.SiteSummaryEntity;
import com.obberel.kdyapp.business.express.listener.OnExpressItemClickListener;
import com.obberel.kdyapp.business.express.listener.OnSiteItemClickListener;
import com.obberel.kdyapp.common.events.EventBusUtils;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.common.listener.OnRecyclerViewClickListener;
import com.obberel.kdyapp.common.widget.LoadingLayout;
import com.obberel.kdyapp.utility.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyExpressFragment extends BaseFragment implements OnRecyclerViewClickListener {

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.RV_express_site)
    RecyclerView mRVExpressSite;
    @BindView(R.id.button_user_timeout)
    Button mButtonUserTimeout;

    private MyExpressAdapter adapter;
    private OnSiteItemClickListener mSiteItemClickListener = null;
    private OnExpressItemClickListener mOnExpressItemClick = null;
    private boolean mIsNormal;
    /**
     * Created once and changed only in place, so the adapter built in onInitWork keeps seeing
     * every change made here.
     */
    private List<SiteSummaryEntity> listData = new ArrayList<>();
    /**
     * Null means the timeout filter is off and "1" means it is on; the field is public, so it may
     * be set before onInitWork copies it to the adapter.
     */
    public String timeoutType;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_express, container, false);
    }

    @Override
    protected void onInitWork() {
        // Bundle.getBoolean gives false when the key is absent, which selects the mode with the
        // timeout button.
        mIsNormal = getArguments().getBoolean("intent_data");
        mRVExpressSite.setItemAnimator(new DefaultItemAnimator());
        mRVExpressSite.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRVExpressSite.setLayoutManager(manager);
        adapter = new MyExpressAdapter(getActivity(), mIsNormal, listData);
        adapter.setOnClickListener(this);
        // The adapter receives the listener values held at this moment, so the setters below must
        // be called before onInitWork for the adapter to get them.
        adapter.setOnExpressItemClick(mOnExpressItemClick, mSiteItemClickListener);
        mRVExpressSite.setAdapter(adapter);

        if (!mIsNormal) {
            mButtonUserTimeout.setVisibility(View.VISIBLE);
            adapter.setTimeoutType(timeoutType);
        } else {
            mButtonUserTimeout.setVisibility(View.GONE);
        }
    }

    /**
     * 超期件筛选按钮点击
     */
    @OnClick({R.id.button_user_timeout})
    public void onItemClick(View v) {
        switch (v.getId()) {
            case R.id.button_user_timeout:
                if (!mIsNormal) {
                    // Each click flips the filter between null and "1" and swaps the button
                    // background to match.
                    if (timeoutType == null){
                        //未选择状态，点击之后变为 1
                        timeoutType = "1";
                        mButtonUserTimeout.setBackgroundResource(R.drawable.drawable_button_blue_border_30);
                    } else {
                        //选中状态，点击之后变为 null
                        timeoutType = null;
                        mButtonUserTimeout.setBackgroundResource(R.drawable.drawable_button_gray_border_30);
                    }
                    adapter.setTimeoutType(timeoutType);

                    // Event CONTROL_USER_TIMEOUT carries the new filter value, and that value may
                    // be null.
                    EventBusUtils.post(new EventMessage<>(EventCode.CONTROL_USER_TIMEOUT, timeoutType));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the whole list: an empty or null result passes state 1 to setLoadingLayout and
     * leaves listData empty, and any other result passes state 0.
     */
    public void showSiteList(List<SiteSummaryEntity> list) {
        listData.clear();
        if (list == null || list.size() == 0) {
            setLoadingLayout(1, null);
        } else {
            setLoadingLayout(0, null);
            listData.addAll(list);
        }
        // A result that comes before the views are bound is kept in listData, which the adapter
        // made in onInitWork shows.
        if (mRVExpressSite == null) {
            return;
        }
        adapter.notifyDataSetChanged();

        // Scrolls back to the top only when there are rows to scroll to.
        if (listData.size() > 0) {
            mRVExpressSite.smoothScrollToPosition(0);
        }

    }

    public void showSiteExpressList(String siteId, int totalCount, List<SiteExpressEntity> list) {
        // The result belongs to the row of siteId, which may no longer be listed. An empty result
        // leaves the page number unchanged.
        int sitePosition = -1;
        // If several rows share siteId, the last match wins.
        for (int position = 0; position < listData.size(); position++) {
            if (TextUtils.equals(siteId, listData.get(position).getSiteId())) {
                sitePosition = position;
            }
        }
        if (list != null && list.size() > 0 && sitePosition >= 0) {
            listData.get(sitePosition).setPageNumber(listData.get(sitePosition).getPageNumber() + 1);
            // Page count rounds up: a totalCount of 25 gives 25 / 10 = 2 plus 1 for the remainder
            // of 5, so 3 pages.
            listData.get(sitePosition).setPageTotal(totalCount / 10 + (totalCount % 10 > 0 ? 1 : 0));
            listData.get(sitePosition).getList().addAll(list);
            adapter.notifyItemChanged(sitePosition);
        }
    }

    /**
     * 重投成功，刷新快件列表
     */
    public void renewRestoreSucceed(int cataloguePosition, int detailsPosition) {
        listData.get(cataloguePosition).getList().get(detailsPosition).setRenewReStoreing(false);
        //重投成功之后站点快件数量 -1
        if (!TextUtils.isEmpty(listData.get(cataloguePosition).getExpNum()) && Integer.parseInt(listData.get(cataloguePosition).getExpNum()) > 0) {
            listData.get(cataloguePosition).setExpNum("" + (Integer.parseInt(listData.get(cataloguePosition).getExpNum()) - 1));
        }
        listData.get(cataloguePosition).getList().remove(detailsPosition);
        if (listData.get(cataloguePosition).getList().size() == 0) {
            // Removing a site row shifts every row after it, so the whole list is refreshed
            // instead of one item.
            listData.remove(cataloguePosition);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemChanged(cataloguePosition);
        }
    }

    /**
     * 重投失败，刷新item
     */
    public void renewRestoreFail(int cataloguePosition, int detailsPosition) {
        listData.get(cataloguePosition).getList().get(detailsPosition).setRenewReStoreing(false);
        adapter.notifyItemChanged(cataloguePosition);
    }

    /**
     * 网点、网点件量 选中
     */
    public void setSiteItemClickListener(OnSiteItemClickListener onSiteClick) {
        mSiteItemClickListener = onSiteClick;
    }

    /**
     * 快件点击事件
     */
    public void setExpressItemClickListener(OnExpressItemClickListener onExpressClick) {
        mOnExpressItemClick = onExpressClick;
    }

    /**
     * 状态变更
     *
     * @param errorReason 错误原因
     */
    public void setLoadingLayout(int state, String errorReason) {
        if (mLoadingLayout != null) {
            if (state == 2 && !TextUtils.isEmpty(errorReason)) {
                mLoadingLayout.setErrorText(errorReason);
            } else {
                mLoadingLayout.setStatus(state);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Toggles the row. Unfolding a row with no items does not redraw it here, because
        // showSiteExpressList redraws that row once the first page arrives.
        if (listData.get(position).isUnfold()) {
            listData.get(position).setUnfold(false);
            adapter.notifyItemChanged(position);
        } else {
            listData.get(position).setUnfold(true);
            if (listData.get(position).getList().size() > 0) {
                adapter.notifyItemChanged(position);
            }
        }
        // Requests page 1 of 10 items with the current filter. mSiteItemClickListener is called
        // without a null check, so it must be set before any row is unfolded.
        if (listData.get(position).getList().size() == 0 && listData.get(position).isUnfold()) {
            mSiteItemClickListener.onItemClick(listData.get(position).getSiteId(), timeoutType, 1, 10);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    /**
     * Returns the live list itself, so callers' changes reach the adapter only after the next
     * notify.
     */
    public List<SiteSummaryEntity> getListData() {
        return listData;
    }

    public void refreshRenewReStoreing(int cataloguePosition, int detailsPosition) {
        // Positions must be valid indexes. The flag set here stays on until renewRestoreSucceed or
        // renewRestoreFail clears it.
        listData.get(cataloguePosition).getList().get(detailsPosition).setRenewReStoreing(true);
        adapter.notifyItemChanged(cataloguePosition);
        ToastUtil.showToast("快件重投中，重投结果将同步展示给您");
    }
}
