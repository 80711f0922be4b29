/*
 * Lists nearby sites with a keyword search box and pull-to-refresh. When location permission is
 * missing, a separate panel replaces the list. Loading happens outside: refreshListData asks the
 * OnSiteCabinetClickListener for onRefresh when the keyword box is empty, or for onSearchSite with
 * the keyword otherwise. The caller delivers results through showNearbyCabinetList, which replaces
 * the whole list. onResume rechecks permission every time and loads only when permission is
 * granted and the list is empty. onCollectSite flips a site's collect flag in place.
 */
package com.obberel.kdyapp.business.site.ui.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import com.obberel.kdyapp.business.site.adapter.NearbyCabinetAdapter;
import com.obberel.kdyapp.business.site.http.entity.NearBySiteEntity;
import com.obberel.kdyapp.business.site.listener.OnSiteCabinetClickListener;
import com.obberel.kdyapp.common.widget.ClearableEditText;
import com.obberel.kdyapp.common.widget.LoadingLayout;
import com.obberel.kdyapp.utility.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class NearbyCabinetFragment extends BaseFragment implements OnRefreshListener {

    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout mSwipeRefresh;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.RV_nearby_Cabinet)
    RecyclerView mRVNearbyCabinet;
    @BindView(R.id.text_view_site_name_keyword)
    ClearableEditText mSiteNameKeyword;
    @BindView(R.id.layout_no_permission)
    LinearLayout mLayoutNoPermission;
    @BindView(R.id.layout_normal)
    LinearLayout mLayoutNormal;

    private NearbyCabinetAdapter adapter;

    private List<NearBySiteEntity> listData = new ArrayList<>();
    /**
     * This must be set before onInitWork, because the adapter receives its value only once there.
     * The search box and refresh read the field each time they are used.
     */
    private OnSiteCabinetClickListener mOnSiteCabinetClick = null;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_site_cabinet, container, false);
    }

    @Override
    protected void onInitWork() {
        mSwipeRefresh.setOnRefreshListener(this);
        // There is no paging here; each result replaces the whole list.
        mSwipeRefresh.setEnableLoadMore(false);

        mRVNearbyCabinet.setItemAnimator(new DefaultItemAnimator());
        mRVNearbyCabinet.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRVNearbyCabinet.setLayoutManager(layoutManager);
        adapter = new NearbyCabinetAdapter(getActivity(), listData);
        adapter.setOnSiteCabinetClick(mOnSiteCabinetClick);
        mRVNearbyCabinet.setAdapter(adapter);

        mSiteNameKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action sends the trimmed text, while refreshListData sends
                // the box text untrimmed. Returning false lets the text view run its default
                // handling for the action as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = v.getText().toString().trim();
                    if (mOnSiteCabinetClick != null) {
                        mOnSiteCabinetClick.onSearchSite(keyword);
                    }
                }
                return false;
            }
        });

        // 权限检查
        checkLocationPermission();
    }

    public void setOnSiteCabinetClickListener(OnSiteCabinetClickListener mOnSiteCabinetClick) {
        this.mOnSiteCabinetClick = mOnSiteCabinetClick;
    }

    public void showNearbyCabinetList(List<NearBySiteEntity> list) {

        if (mRVNearbyCabinet == null) {
            return;
        }
        hideRefresh();
        // 0: success, 1: empty
        int loadStauts = (list != null && list.size() != 0) ? 0 : 1;
        // A null or empty list gives status 1 (empty) and clears the rows; otherwise status 0 and
        // the new rows replace the old ones.
        setLoadingLayout(loadStauts, null);

        listData.clear();
        if (loadStauts == 0) {
            listData.addAll(list);
        }
        adapter.notifyDataSetChanged();

        if (listData.size() > 0) {
            mRVNearbyCabinet.smoothScrollToPosition(0);
        }
    }

    public void onCollectSite(String siteId) {

        // The loop does not stop at the first match, so every entry with that id is toggled. Each
        // entry's getSiteId and getIsCollect must be non-null.
        for (int index = 0; index < listData.size(); index++) {

            if (listData.get(index).getSiteId().equals(siteId)) {

                // "2" becomes "0", and "0" or any other value becomes "2". notifyItemChanged
                // redraws only that row.
                if (listData.get(index).getIsCollect().equals("2")) {
                    listData.get(index).setIsCollect("0");
                } else {
                    listData.get(index).setIsCollect("2");
                }
                adapter.notifyItemChanged(index);
            }
        }
    }


    /**
     * 检查定位权限
     */
    protected boolean checkLocationPermission() {

        boolean flag = PermissionUtils.hasLocationPermission(getContext());
        // Exactly one of the no-permission panel and the normal layout is visible.
        mLayoutNoPermission.setVisibility(flag ? View.GONE : View.VISIBLE);
        mLayoutNormal.setVisibility(flag ? View.VISIBLE : View.GONE);
        return flag;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 更新状态
        if (checkLocationPermission()) {
            if (listData.size() == 0) {
                refreshListData();
            }
        }
    }

    @OnClick(R.id.button_set)
    public void onSetClick() {
        // This is reached through the click wiring on button_set.
        showPermissionSettDialog();
    }

    /**
     * 重新拉取列表
     */
    public void refreshListData() {
        // When the views are not bound, the keyword cannot be read, so the request falls back to a
        // plain refresh.
        if (mSiteNameKeyword == null) {
            if (mOnSiteCabinetClick != null) {
                mOnSiteCabinetClick.onRefresh();
            }
            return;
        }

        String siteNameKeyword = mSiteNameKeyword.getText().toString();
        if (StringUtils.isEmpty(siteNameKeyword)) {
            if (mOnSiteCabinetClick != null) {
                mOnSiteCabinetClick.onRefresh();
            }
        } else if (mOnSiteCabinetClick != null) {
            mOnSiteCabinetClick.onSearchSite(siteNameKeyword);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh uses the same routing, so a keyword in the box is kept.
        refreshListData();
    }

    public void hideRefresh() {
        if (mSwipeRefresh != null) {
            // This stops the refresh indicator. showNearbyCabinetList calls it as soon as results
            // arrive.
            mSwipeRefresh.finishRefresh();
        }
    }

    public void setLoadingLayout(int status, String errorMsg) {
        if (mLoadingLayout != null) {
            // 2: error
            if (status == 2 && !TextUtils.isEmpty(errorMsg)) {
                mLoadingLayout.setErrorText(errorMsg);
            } else {
                mLoadingLayout.setStatus(status);
            }
        }
    }
}
