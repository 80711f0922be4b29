/*
 * Shows two pages of cabinet sites in a ViewPager, one for sites near the device's last known
 * location and one for commonly used sites, with two tab widgets kept in step with the current
 * page. Tab clicks only move the pager; the page listener then calls selectFragment, which
 * highlights the matching tab and asks the presenter for that page's data. The presenter answers
 * through the SiteCellView callbacks, which pass lists to the fragments or, after a reserve or
 * rent click, open the next activity. The four mSite fields are shared state: click handlers fill
 * them before the presenter call so the later callback can build its Intent from them.
 */
package com.obberel.kdyapp.business.site.ui.activity;

import android.content.Intent;
import android.location.Location;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.site.http.bean.PackSiteDetailBean;
import com.obberel.kdyapp.business.site.http.entity.SiteCellEntity;
import com.obberel.kdyapp.business.site.presenter.SiteCellPresenter;
import com.obberel.kdyapp.business.site.presenter.impl.SiteCellPresenterImpl;
import com.obberel.kdyapp.business.site.ui.fragment.CommonSiteCellFragment;
import com.obberel.kdyapp.business.site.ui.fragment.NearbySiteCellFragment;
import com.obberel.kdyapp.business.site.ui.view.SiteCellView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.manager.FragmentManagerAdapter;
import com.obberel.kdyapp.common.widget.TabControlWidget;
import com.obberel.kdyapp.utility.LocationUtils;
import com.obberel.kdyapp.utility.ToastUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SiteCellActivity extends BackActivity implements SiteCellView {

    /**
     * Created at field initialisation with this activity as its view, so every presenter result
     * comes back through the on... callbacks below.
     */
    protected SiteCellPresenter mSiteCellPresenter = new SiteCellPresenterImpl(this);

    protected NearbySiteCellFragment mNearbySiteCellFragment = null;
    protected CommonSiteCellFragment mCommonSiteCellFragment = null;

    protected FragmentManagerAdapter mFragmentManagerAdapter = null;

    /**
     * Set by SiteCellActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.fragment_cell_list_container) ViewPager mViewPager;

    @BindView(R.id.tab_control_nearby_cabinet_cells)
    TabControlWidget mTabNearbyCabinetCells;

    @BindView(R.id.tab_control_common_cabinet_cells)
    TabControlWidget mTabCommonCabinetCells;

    /**
     * The site the user last chose to reserve or rent; gotoPayDetailActivity and
     * onGetPackSiteDetail read these to fill Intent extras.
     */
    protected String mSiteId = null;
    protected String mSiteAddress = null;
    protected String mSiteName = null;
    protected String mSiteDetailAddress = null;

    @Override
    public void initView() {
        transparencyBar();
        setContentView(R.layout.activity_site_cells);
        // The adapter must exist before onInitWork adds fragments to it, so initView has to run
        // first.
        mFragmentManagerAdapter = new FragmentManagerAdapter(getSupportFragmentManager());
    }

    @Override
    protected void onInitWork() {
        mTabNearbyCabinetCells.setText("附近云柜");
        mTabNearbyCabinetCells.setSelected(true);

        mTabCommonCabinetCells.setText("常用云柜");

        // The order of addFragment calls fixes the page indexes: nearby is page 0 and common is
        // page 1, matching onTabClick and onPageSelected.
        mNearbySiteCellFragment = new NearbySiteCellFragment();
        mNearbySiteCellFragment.setOnRefreshNearbySiteListener(mOnRefreshNearbySite);

        mFragmentManagerAdapter.addFragment(mNearbySiteCellFragment);

        mCommonSiteCellFragment = new CommonSiteCellFragment();
        mCommonSiteCellFragment.setCommonSiteListener(mOnCommonSiteListener);

        mFragmentManagerAdapter.addFragment(mCommonSiteCellFragment);

        mViewPager.setAdapter(mFragmentManagerAdapter);
        // Leaves mPageChanged as the only page listener, so each page change makes exactly one
        // selectFragment call.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(mPageChanged);

        // The pager is already on page 0 when the listener is added, so the first page's data is
        // loaded by this direct call.
        selectFragment(R.id.tab_control_nearby_cabinet_cells);
    }

    @OnClick({R.id.tab_control_nearby_cabinet_cells, R.id.tab_control_common_cabinet_cells})
    public void onTabClick(View view) {
        Log.d(getClass().getName(), "onTabClick");
        // Tabs only change the page; highlighting and loading follow from onPageSelected.
        // ViewPager fires no page selection when asked for the page it already shows, so clicking
        // the active tab does not reload.
        if (R.id.tab_control_nearby_cabinet_cells == view.getId()) {
            mViewPager.setCurrentItem(0);

        } else if (R.id.tab_control_common_cabinet_cells == view.getId()) {
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * Highlights exactly the tab whose id matches and loads its data; any other id deselects both
     * tabs and loads nothing.
     */
    protected void selectFragment(int tabResourceId) {
        mTabNearbyCabinetCells.setSelected(R.id.tab_control_nearby_cabinet_cells == tabResourceId);
        mTabCommonCabinetCells.setSelected(R.id.tab_control_common_cabinet_cells == tabResourceId);

        if (R.id.tab_control_nearby_cabinet_cells == tabResourceId) {
            refreshLocationData();

        } else if (R.id.tab_control_common_cabinet_cells == tabResourceId) {
            mSiteCellPresenter.getCommonSite();
        }
    }

    @Override
    public void onGetNearbySite(List<SiteCellEntity> siteCells) {
        mNearbySiteCellFragment.showSiteCellList(siteCells, true);
    }

    @Override
    public void onGetCommonSite(List<SiteCellEntity> siteCells) {
        mCommonSiteCellFragment.showSiteCellList(siteCells, true);
    }

    protected NearbySiteCellFragment.OnNearbySiteListener mOnRefreshNearbySite
            = new NearbySiteCellFragment.OnNearbySiteListener() {

        @Override
        public void onRefresh() {
            refreshLocationData();
        }

        @Override
        public void onSiteSearch(String keyword) {
            // An empty keyword or a missing last location ends the search silently, leaving the
            // list as it was.
            if (StringUtils.isEmpty(keyword)) {
                return;
            }

            Location location = LocationUtils.getLastLocation(SiteCellActivity.this);

            if (null == location) {
                return;
            }

            mSiteCellPresenter.searchNearbySite(keyword,
                    location.getLatitude(), location.getLongitude());
        }

        @Override
        public void onReserveCabinetClick(String siteId, String siteName, String siteAddress, String siteDetailAddress) {
            Log.d(getClass().getName(), "=>" + siteId);
            if (StringUtils.isEmpty(siteId)) {
                return;
            }

            // Stored before the check so onCheckSiteBusiness, via gotoPayDetailActivity, can use
            // this site when the answer arrives.
            mSiteId = siteId;
            mSiteName = siteName;
            mSiteAddress = siteAddress;
            mSiteDetailAddress = siteDetailAddress;

            mSiteCellPresenter.checkSiteBusiness(siteId, "1");
        }

        @Override
        public void onRentCabinetClick(String siteId, String siteName, String siteAddress, String siteDetailAddress) {
            if (StringUtils.isEmpty(siteId)) {
                return;
            }
            getPackSiteDetail(siteId, siteName, siteAddress, siteDetailAddress);
        }
    };

    protected ViewPager.OnPageChangeListener mPageChanged = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Position 0 is the nearby page and 1 the common page, in the order the fragments were
            // added.
            if (position == 0) {
                selectFragment(R.id.tab_control_nearby_cabinet_cells);

            } else if (1 == position) {
                selectFragment(R.id.tab_control_common_cabinet_cells);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Handles reserve and rent clicks from the common page the same way the nearby listener does.
     */
    protected CommonSiteCellFragment.OnCommonSiteListener mOnCommonSiteListener = new CommonSiteCellFragment.OnCommonSiteListener(){

        @Override
        public void onReserveCabinetClick(String siteId, String siteName, String siteAddress, String siteDetailAddress) {
            Log.d(getClass().getName(), "=>" + siteId);
            if (StringUtils.isEmpty(siteId)) {
                return;
            }

            mSiteId = siteId;
            mSiteName = siteName;
            mSiteAddress = siteAddress;
            mSiteDetailAddress = siteDetailAddress;

            mSiteCellPresenter.checkSiteBusiness(siteId, "1");
        }

        @Override
        public void onRentCabinetClick(String siteId, String siteName, String siteAddress, String siteDetailAddress) {
            if (StringUtils.isEmpty(siteId)) {
                return;
            }
            getPackSiteDetail(siteId, siteName, siteAddress, siteDetailAddress);
        }
    };

    protected void refreshLocationData() {
        // With no last known location nothing is requested, so the nearby list keeps its old
        // content.
        Location location = LocationUtils.getLastLocation(this);
        if (null == location) {
            return;
        }

        mSiteCellPresenter.getNearbySite(location.getLatitude(), location.getLongitude());
    }

    protected void gotoPayDetailActivity() {

        // No site chosen yet means there is nothing to pay for, so no screen is opened.
        if (StringUtils.isEmpty(mSiteId)) {
            return;
        }

        Intent intent = new Intent(this, ReservePayDetailActivity.class);
        intent.putExtra("siteId", mSiteId);
        intent.putExtra("siteName", mSiteName);
        intent.putExtra("siteAddress", mSiteAddress);
        // The detail address goes under key detailAddress here but under siteDetailAddress in
        // onGetPackSiteDetail, so the two keys are not interchangeable.
        intent.putExtra("detailAddress", mSiteDetailAddress);
        // Records this activity in GlobalData as the back target before leaving it.
        GlobalData.getInstance().setBackActivityClass(SiteCellActivity.class);
        startActivity(intent);
    }

    @Override
    public void onGetPackSiteDetail(PackSiteDetailBean.ResultData packSiteData) {
        // 可以出租
        if (packSiteData.getColumnList() != null && packSiteData.getColumnList().size() != 0) {
            // Id, name and address must all be non-empty; the detail address may be empty. For
            // example, a non-empty column list with an empty mSiteName shows the invalid-data
            // toast and opens nothing.
            if (StringUtils.isEmpty(mSiteId) || StringUtils.isEmpty(mSiteName) || StringUtils.isEmpty(mSiteAddress)) {
                ToastUtil.showToast("数据无效，请选择其他网点");
                return ;
            }

            Intent intent = new Intent(this, RentCabinetActivity.class);
            intent.putExtra("siteId", mSiteId);
            intent.putExtra("siteName", mSiteName);
            intent.putExtra("siteAddress", mSiteAddress);
            intent.putExtra("siteDetailAddress", mSiteDetailAddress);
            GlobalData.getInstance().setBackActivityClass(SiteCellActivity.class);
            startActivity(intent);
        } else {
            // A null or empty column list counts as nothing left to rent.
            ToastUtil.showToast("该柜列已售出，请选择其他网点");
        }
    }

    /**
     * Stores the chosen site first so onGetPackSiteDetail can read it when the presenter answers.
     */
    private void getPackSiteDetail(String siteId, String siteName, String siteAddress, String siteDetailAddress) {

        mSiteId = siteId;
        mSiteName = siteName;
        mSiteAddress = siteAddress;
        mSiteDetailAddress = siteDetailAddress;
        mSiteCellPresenter.getPackSiteDetail(siteId);
    }

    @Override
    public void onCheckSiteBusiness(boolean isReserve) {
        // True opens the reservation payment screen for the site stored by the reserve click;
        // false only shows a toast.
        if (isReserve) {
            gotoPayDetailActivity();
        } else {
            ToastUtil.showToast("该网点暂无可预约格口！");
        }
    }

    @Override
    public void showError(int errorCode, String errorMessage) {
        super.showError(errorCode, errorMessage);


        // After the base handling, stops the nearby list's refresh indicator.
        mNearbySiteCellFragment.hideRefresh();
    }
}
