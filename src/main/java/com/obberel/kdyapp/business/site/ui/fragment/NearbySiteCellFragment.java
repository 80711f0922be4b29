/*
 * Shows a list of nearby sites and hands every data request to an outside OnNearbySiteListener,
 * which answers by calling showSiteCellList. On resume with an empty list, the location permission
 * check picks either the normal layout or the no-permission layout, and it only starts a load when
 * permission is granted. A load is a plain refresh when the keyword box is empty and a keyword
 * search otherwise. Item taps and the per-row rent and reserve buttons first pass
 * checkUserDistrict, then forward four fields of the tapped site to the listener. If no listener
 * has been set, every request and click is dropped.
 */
package com.obberel.kdyapp.business.site.ui.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragment;
import com.obberel.kdyapp.business.site.adapter.SiteCellAdapter;
import com.obberel.kdyapp.business.site.http.entity.SiteCellEntity;
import com.obberel.kdyapp.business.site.listener.CellSummaryButtonClickListener;
import com.obberel.kdyapp.common.listener.OnRecyclerViewClickListener;
import com.obberel.kdyapp.common.widget.LoadingLayout;
import com.obberel.kdyapp.utility.CommonUtils;
import com.obberel.kdyapp.utility.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class NearbySiteCellFragment extends BaseFragment implements OnRefreshListener, OnRecyclerViewClickListener {
    @BindView(R.id.linear_layout)
    LinearLayout mLinearLayout;
    @BindView(R.id.layout_normal)
    LinearLayout mLayoutNormal;
    @BindView(R.id.layout_no_permission)
    LinearLayout mLayoutNoPermission;
    @BindView(R.id.edit_text_site_name_keyword)
    EditText mSiteNameKeyword;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout mSwipeRefresh;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.RV_site_cell)
    RecyclerView mRVSiteCell;

    private SiteCellAdapter adapter;
    /**
     * Stays null until setOnRefreshNearbySiteListener is called. Each outgoing call checks it
     * first.
     */
    private OnNearbySiteListener mOnRefreshNearbySite = null;
    /**
     * The adapter is built with this same reference, so the list is cleared and refilled in place
     * and never reassigned.
     */
    private List<SiteCellEntity> listData = new ArrayList<>();//itme网点数据

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_site_cell, container, false);
    }

    @Override
    protected void onInitWork() {
        mSwipeRefresh.setOnRefreshListener(this);
        // Only pull-to-refresh is enabled, so every load replaces the whole list.
        mSwipeRefresh.setEnableLoadMore(false);
        mRVSiteCell.setItemAnimator(new DefaultItemAnimator());
        mRVSiteCell.setHasFixedSize(true);
        // 使用LinearLayoutManager
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRVSiteCell.setLayoutManager(manager);
        adapter = new SiteCellAdapter(getActivity(), listData);
        adapter.setButtonClickedListener(mBtnClickListener);
        adapter.setOnClickListener(this);
        mRVSiteCell.setAdapter(adapter);

        // A search or go key with non-blank trimmed text starts a keyword search. Returning false
        // leaves the key event unconsumed, so the default handling still runs.
        mSiteNameKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_SEARCH == actionId || EditorInfo.IME_ACTION_GO == actionId) {
                    String s = v.getText().toString().trim();
                    if (!s.isEmpty()) {
                        if (mOnRefreshNearbySite != null) {
                            mOnRefreshNearbySite.onSiteSearch(s);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Receives results from the listener. It returns at once when the views are already unbound,
     * then hides the keyboard and stops the refresh animation.
     */
    public void showSiteCellList(List<SiteCellEntity> list, boolean isBtnVisible) {
        if (mRVSiteCell == null) {
            return;
        }
        CommonUtils.hideInput(getContext(), mLinearLayout);
        hideRefresh();

        // Status 1 is passed for a null or empty list and 0 otherwise. For example, a list of
        // three sites gives status 0, and listData then holds those three entries.
        int status = 1;
        if (list == null || list.size() == 0) {
            status = 1;
        } else {
            status = 0;
        }
        setLoadingLayout(status, null);
        listData.clear();
        if (status == 0) {
            listData.addAll(list);
        }

        // The flag is written onto each entity object, and these are the same objects the caller
        // passed in.
        for (int i = 0; i < listData.size(); i++) {
            listData.get(i).setBtnVisible(isBtnVisible);
        }
        adapter.notifyDataSetChanged();

        // Scrolls to the top only when there is something to show.
        if (listData.size() > 0) {
            mRVSiteCell.smoothScrollToPosition(0);
        }
    }

    /**
     * The two layouts are toggled as opposites. Data is requested only when permission is held.
     */
    protected void checkLocationPermission() {
        boolean hasLocationPermission = PermissionUtils.hasLocationPermission(getContext());
        mLayoutNoPermission.setVisibility(hasLocationPermission ? View.GONE : View.VISIBLE);
        mLayoutNormal.setVisibility(hasLocationPermission ? View.VISIBLE : View.GONE);
        if (hasLocationPermission) {
            refreshListData();
        }
    }

    @OnClick(R.id.button_set)
    public void onSetClick() {
        showPermissionSettDialog();
    }

    /**
     * onRefresh reloads without a keyword and onSiteSearch carries one. The rent and reserve
     * callbacks receive the site id, name, address and detail address, with the detail address
     * passed as streetDesc.
     */
    public interface OnNearbySiteListener {
        void onRefresh();

        void onRentCabinetClick(String siteId, String siteName, String address, String streetDesc);

        void onReserveCabinetClick(String siteId, String siteName, String address, String streetDesc);

        void onSiteSearch(String siteName);
    }

    //网点列表按钮点击
    protected CellSummaryButtonClickListener mBtnClickListener = new CellSummaryButtonClickListener() {
        // Returns early when no listener is set or when checkUserDistrict returns false. Otherwise
        // it forwards the site at this adapter position to onRentCabinetClick.
        @Override
        public void onRentClicked(int adapterPosition) {
            if (listData != null && listData.get(adapterPosition) != null && mOnRefreshNearbySite != null) {
                if (!checkUserDistrict()) {
                    return;
                }
                mOnRefreshNearbySite.onRentCabinetClick(listData.get(adapterPosition).getSiteId(), listData.get(adapterPosition).getSiteName(),
                        listData.get(adapterPosition).getAddress(), listData.get(adapterPosition).getDetailAddress());
            }
        }

        @Override
        public void onReserveClicked(int adapterPosition) {
            if (listData != null && listData.get(adapterPosition) != null && mOnRefreshNearbySite != null) {
                if (!checkUserDistrict()) {
                    return;
                }
                mOnRefreshNearbySite.onReserveCabinetClick(listData.get(adapterPosition).getSiteId(), listData.get(adapterPosition).getSiteName(),
                        listData.get(adapterPosition).getAddress(), listData.get(adapterPosition).getDetailAddress());
            }
        }
    };

    public void setOnRefreshNearbySiteListener(OnNearbySiteListener listener) {
        mOnRefreshNearbySite = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks permission only while the list is empty, so a list that is already loaded is
        // kept when the screen comes back.
        if (listData.size() == 0) {
            checkLocationPermission();
        }
    }

    /**
     * Falls back to onRefresh when the keyword view is unbound or its text is empty. Otherwise the
     * text goes to onSiteSearch exactly as typed, without the trim used by the editor action, so a
     * keyword of only spaces is treated as non-empty here.
     */
    public void refreshListData() {
        if (mSiteNameKeyword == null) {
            if (mOnRefreshNearbySite != null) {
                mOnRefreshNearbySite.onRefresh();
            }
            return;
        }
        String s = mSiteNameKeyword.getText().toString();
        if (StringUtils.isEmpty(s)) {
            if (mOnRefreshNearbySite != null) {
                mOnRefreshNearbySite.onRefresh();
            }
            return;
        }
        if (mOnRefreshNearbySite != null) {
            mOnRefreshNearbySite.onSiteSearch(s);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reuses refreshListData so that pull-to-refresh keeps the current keyword.
        refreshListData();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (listData == null || listData.get(position) == null || mOnRefreshNearbySite == null) {
            return;
        }
        if (!checkUserDistrict()) {
            return;
        }
        mOnRefreshNearbySite.onReserveCabinetClick(listData.get(position).getSiteId(), listData.get(position).getSiteName(),
                listData.get(position).getAddress(), listData.get(position).getDetailAddress());
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    public void hideRefresh() {
        // The null check allows calls after the views have been unbound.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.finishRefresh();
        }
    }

    public void setLoadingLayout(int loadingLayoutType, String errorStr) {
        // Type 2 with a non-empty error string only sets the error text. Every other call sets the
        // status. Nothing happens when the view is unbound.
        if (mLoadingLayout != null) {
            if (loadingLayoutType == 2 && !TextUtils.isEmpty(errorStr)) {
                mLoadingLayout.setErrorText(errorStr);
            } else {
                mLoadingLayout.setStatus(loadingLayoutType);
            }
        }
    }
}
