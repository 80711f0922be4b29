/*
 * Shows a list of site cells and passes reserve and rent actions to an outside listener. A caller
 * registers an OnCommonSiteListener, then pushes data through showSiteCellList, which refills the
 * listData shared with SiteCellAdapter and sets each row's button visibility. Button taps from the
 * adapter reach mBtnClickListener by row position, and row taps reach onItemClick. Both look the
 * row up in listData and run checkUserDistrict before calling the listener with the row's site id,
 * name, address and detail address. A plain row tap is routed as a reserve action.
 */
package com.obberel.kdyapp.business.site.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragment;
import com.obberel.kdyapp.business.site.adapter.SiteCellAdapter;
import com.obberel.kdyapp.business.site.http.entity.SiteCellEntity;
import com.obberel.kdyapp.business.site.listener.CellSummaryButtonClickListener;
import com.obberel.kdyapp.common.listener.OnRecyclerViewClickListener;
import com.obberel.kdyapp.common.widget.LoadingLayout;
import com.obberel.kdyapp.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonSiteCellFragment extends BaseFragment implements OnRecyclerViewClickListener {

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.linear_layout)
    LinearLayout mLinearLayout;

    @BindView(R.id.RV_site_cell)
    RecyclerView mRVSiteCell;

    private SiteCellAdapter adapter;

    private OnCommonSiteListener mCommonSiteListener = null;
    /**
     * This is the same list instance handed to the adapter, so it is cleared and refilled in
     * place. Assigning a new list here would leave the adapter reading the old one.
     */
    private List<SiteCellEntity> listData = new ArrayList<>();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_common_site_cell, container, false);
    }

    @Override
    protected void onInitWork() {

        mRVSiteCell.setItemAnimator(new DefaultItemAnimator());
        mRVSiteCell.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRVSiteCell.setLayoutManager(layoutManager);
        adapter = new SiteCellAdapter(getActivity(), listData);
        // mBtnClickListener is a field initializer, so it is already set when the fragment is
        // constructed, well before this runs.
        adapter.setButtonClickedListener(mBtnClickListener);
        adapter.setOnClickListener(this);
        mRVSiteCell.setAdapter(adapter);

    }

    public void showSiteCellList(List<SiteCellEntity> list, boolean btnVissibile) {

        // While the views are not bound, mRVSiteCell is null and the data is dropped. Nothing
        // stores it for a later call.
        if (mRVSiteCell == null) {
            return;
        }
        CommonUtils.hideInput(getContext(), mLinearLayout);
        // 0: success, 1: empty
        int loadStauts = (list != null && list.size() != 0) ? 0 : 1;
        // A null or empty list gives status 1 (empty), and anything else gives 0. The old rows are
        // cleared in both cases.
        setLoadingLayout(loadStauts, null);

        listData.clear();
        if (loadStauts == 0) {
            listData.addAll(list);
        }
        // The flag is written onto each entity so the adapter can read it per row. addAll copies
        // references, so this also changes the caller's objects.
        for (int index = 0; index < listData.size(); index++) {
            listData.get(index).setBtnVisible(btnVissibile);
        }
        adapter.notifyDataSetChanged();

        // After each new result the list scrolls back to its first row. This is skipped when there
        // is nothing to show.
        if (listData.size() > 0) {
            mRVSiteCell.smoothScrollToPosition(0);
        }
    }

    protected CellSummaryButtonClickListener mBtnClickListener = new CellSummaryButtonClickListener() {

        @Override
        public void onReserveClicked(int pos) {
            // The null test applies to the element, not the index, so pos must already lie within
            // listData.
            if (listData != null && listData.get(pos) != null && mCommonSiteListener != null) {
                // When checkUserDistrict returns false, the tap is dropped and the listener is not
                // called.
                if (!checkUserDistrict()) {
                    return;
                }
                mCommonSiteListener.onReserveCabinetClick(listData.get(pos).getSiteId(), listData.get(pos).getSiteName(),
                        listData.get(pos).getAddress(), listData.get(pos).getDetailAddress());
            }
        }

        @Override
        public void onRentClicked(int pos) {
            if (listData != null && listData.get(pos) != null && mCommonSiteListener != null) {
                if (!checkUserDistrict()) {
                    return;
                }
                mCommonSiteListener.onRentCabinetClick(listData.get(pos).getSiteId(), listData.get(pos).getSiteName(),
                        listData.get(pos).getAddress(), listData.get(pos).getDetailAddress());
            }
        }
    };

    public void setCommonSiteListener(OnCommonSiteListener mCommonSiteListener) {
        this.mCommonSiteListener = mCommonSiteListener;
    }

    public interface OnCommonSiteListener {

        /**
         * 预约点击
         */
        void onReserveCabinetClick(String siteId, String sitename, String address, String fullAddress);

        /**
         * 租柜点击
         */
        void onRentCabinetClick(String siteId, String sitename, String address, String fullAddress);
    }

    @Override
    public void onItemClick(View view, int position) {

        // A tap on the row body is handled exactly like the reserve button.
        if (listData != null && listData.get(position) != null && mCommonSiteListener != null) {
            if (!checkUserDistrict()) {
                return;
            }
            mCommonSiteListener.onReserveCabinetClick(listData.get(position).getSiteId(), listData.get(position).getSiteName(),
                    listData.get(position).getAddress(), listData.get(position).getDetailAddress());
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Status 2 with a non-empty message goes only to setErrorText. Every other case, including 2
     * with an empty message, goes to setStatus.
     */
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
