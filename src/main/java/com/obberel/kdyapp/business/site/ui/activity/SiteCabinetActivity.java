/*
 * Shows two ViewPager pages, nearby cabinets and the user's own cabinets, and keeps the two tab
 * widgets in step with the pager. A tab click only moves the pager; the page-change listener then
 * calls selectFragment, which highlights the tab and reloads that page. Clicks from the fragments
 * become presenter requests, and the results come back through the SiteCabinetView callbacks,
 * which hand the data to the matching fragment. Renting takes two steps: the clicked site's fields
 * are stored, the detail request is sent, and onGetPackSiteDetail later reads those fields to
 * start RentCabinetActivity.
 */
package com.obberel.kdyapp.business.site.ui.activity;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.site.http.bean.PackSiteDetailBean;
import com.obberel.kdyapp.business.site.http.entity.NearBySiteEntity;
import com.obberel.kdyapp.business.site.http.entity.PostmanPackSiteEntity;
import com.obberel.kdyapp.business.site.listener.OnCabinetItemClickListener;
import com.obberel.kdyapp.business.site.listener.OnSiteCabinetClickListener;
import com.obberel.kdyapp.business.site.presenter.SiteCabinetPresenter;
import com.obberel.kdyapp.business.site.presenter.impl.SiteCabinetPresenterImpl;
import com.obberel.kdyapp.business.site.ui.fragment.MyCabinetFragment;
import com.obberel.kdyapp.business.site.ui.fragment.NearbyCabinetFragment;
import com.obberel.kdyapp.business.site.ui.view.SiteCabinetView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.dialog.CommonDialog;
import com.obberel.kdyapp.common.manager.FragmentManagerAdapter;
import com.obberel.kdyapp.common.widget.TabControlWidget;
import com.obberel.kdyapp.utility.CommonDefine;
import com.obberel.kdyapp.utility.CommonUtils;
import com.obberel.kdyapp.utility.LocationUtils;
import com.obberel.kdyapp.utility.ResponseDefine;
import com.obberel.kdyapp.utility.ToastUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SiteCabinetActivity extends BackActivity implements SiteCabinetView {

    /**
     * Built at field initialisation with this activity as its view, so it exists before initView
     * or any callback runs.
     */
    protected SiteCabinetPresenter mSiteCabinetPresenter = new SiteCabinetPresenterImpl(this);
    @BindView(R.id.fragment_cabinet_list_container)
    ViewPager mViewPager;
    @BindView(R.id.tab_control_nearby_rent_cabinets)
    TabControlWidget mTabNearbyCabinets;
    @BindView(R.id.tab_control_my_cabinet)
    TabControlWidget mTabMyCabinet;
    @BindView(R.id.constraint_layout)
    ConstraintLayout mConstraintLayout;

    protected NearbyCabinetFragment mNearbyCabinetFragment = null;
    protected MyCabinetFragment mMyCabinetFragment = null;
    protected FragmentManagerAdapter mFragmentManagerAdapter = null;

    protected String mSiteId = null;
    protected String mSiteAddress = null;
    protected String mSiteName = null;
    protected String mSiteDetailAddress = null;

    // Set when opened with type "mineBox", so the first switch to "my cabinets" skips reloading
    private boolean isMessage = false;

    /**
     * Positions 0 and 1 match the order in which onInitWork adds the fragments: nearby first, then
     * mine. Any other position is ignored.
     */
    protected ViewPager.OnPageChangeListener mPageChanged = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (0 == position) {
                selectFragment(R.id.tab_control_nearby_rent_cabinets);
            } else if (1 == position) {
                selectFragment(R.id.tab_control_my_cabinet);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Handles the callbacks from the nearby-cabinets fragment.
     */
    protected OnSiteCabinetClickListener mOnSiteCabinetClick = new OnSiteCabinetClickListener() {
        @Override
        public void onCollectClick(String siteId, String isCollect) {
            mSiteCabinetPresenter.addSiteIntend(siteId, isCollect);
        }

        @Override
        public void onRentCabinetClick(String siteId, String siteName, String siteAddress, String siteDetailAddress) {
            // If checkUserDistrict returns false, nothing is stored and no request is sent.
            if (!checkUserDistrict()) {
                return;
            }
            // These fields are read again in onGetPackSiteDetail. A later click overwrites them,
            // so a detail response always uses the site clicked most recently.
            mSiteId = siteId;
            mSiteAddress = siteAddress;
            mSiteName = siteName;
            mSiteDetailAddress = siteDetailAddress;
            mSiteCabinetPresenter.getPackSiteDetail(siteId);
        }

        @Override
        public void onApplyRentClick(String siteId,final String mangerTel) {
            // Only an all-digit number of MOBILE_NUMBER_LENGTH characters is offered for dialing.
            // Null, empty or other values get the toast.
            if(StringUtils.isNumeric(mangerTel) && mangerTel.length() == CommonDefine.MOBILE_NUMBER_LENGTH){
                CommonDialog.confirm(getSupportFragmentManager(),"提醒", "您确认要拨打管理员电话吗？", "确认", "取消", new CommonDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm(int dialogResult) {
                        // Only a result of 1 places the call. A SecurityException from the CALL
                        // intent, for example when the call permission is missing, is reported
                        // through showError instead of crashing.
                        if (1 == dialogResult) {
                            try {
                                Intent intent = new Intent("android.intent.action.CALL");
                                intent.setData(Uri.parse("tel:" + mangerTel));
                                startActivity(intent);
                            } catch (SecurityException ex) {
                                showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "请打开拨号权限");
                            }
                        }
                    }
                });
            }else {
                ToastUtil.showToast("手机号有误");
            }


        }
        @Override
        public void onSearchSite(String searchSite) {
            // An empty or null query is ignored. With no last known location the search is dropped
            // silently.
            if (StringUtils.isEmpty(searchSite)) {
                return;
            }
            Location location = LocationUtils.getLastLocation(SiteCabinetActivity.this);
            if (null != location) {
                mSiteCabinetPresenter.searchNearbySite(searchSite, location.getLatitude(), location.getLongitude());
            }
        }

        @Override
        public void onRefresh() {
            refreshLocationData();
        }
    };

    protected OnCabinetItemClickListener mCabinetItemClick = new OnCabinetItemClickListener() {
        @Override
        public void onMoreCabinetClick(int pageNo, int number) {
            // Passes the paging request from the my-cabinets fragment straight to the presenter.
            mSiteCabinetPresenter.getPostmanPackSite(pageNo, number);
        }
    };


    @Override
    public void initView() {
        transparencyBar();
        setContentView(R.layout.activity_site_cabinet);
        // onInitWork adds the fragments to this adapter, so it relies on initView having run
        // first.
        mFragmentManagerAdapter = new FragmentManagerAdapter(getSupportFragmentManager());
    }


    @Override
    protected void onInitWork() {
        mTabNearbyCabinets.setText("附近包柜");
        // The nearby tab is highlighted here by hand, because the pager starts at position 0.
        mTabNearbyCabinets.setSelected(true);

        mTabMyCabinet.setText("我的包柜");

        mNearbyCabinetFragment = new NearbyCabinetFragment();
        mNearbyCabinetFragment.setOnSiteCabinetClickListener(mOnSiteCabinetClick);
        mFragmentManagerAdapter.addFragment(mNearbyCabinetFragment);

        mMyCabinetFragment = new MyCabinetFragment();
        mMyCabinetFragment.setCabinetItemClickListener(mCabinetItemClick);
        mFragmentManagerAdapter.addFragment(mMyCabinetFragment);

        mViewPager.setAdapter(mFragmentManagerAdapter);
        // Clearing first leaves mPageChanged as the only page listener.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(mPageChanged);
        Intent mIntent = getIntent();
        if(mIntent != null){
            String type = mIntent.getStringExtra("type");
            // Matches "mineBox" case-insensitively. Any other value, a missing extra or a missing
            // intent opens the nearby page.
            if(!StringUtils.isEmpty(type) && type.equalsIgnoreCase("mineBox")){
                isMessage = true;
                mViewPager.setCurrentItem(1);
            }else{
                mViewPager.setCurrentItem(0);
            }
        }else{
            mViewPager.setCurrentItem(0);
        }
    }

    @OnClick({R.id.tab_control_nearby_rent_cabinets,R.id.tab_control_my_cabinet})
    public void onTabClick(View view)
    {
        Log.d(getClass().getName(), "onTabClick");
        if(R.id.tab_control_nearby_rent_cabinets == view.getId()){
            mViewPager.setCurrentItem(0);
        }else if (R.id.tab_control_my_cabinet == view.getId()){
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * For a known id exactly one tab ends up selected; any other id deselects both tabs and
     * reloads nothing.
     */
    protected void selectFragment(int resId)
    {
        mTabNearbyCabinets.setSelected(R.id.tab_control_nearby_rent_cabinets == resId);
        mTabMyCabinet.setSelected(R.id.tab_control_my_cabinet == resId);

        if (R.id.tab_control_nearby_rent_cabinets == resId) {
            mNearbyCabinetFragment.refreshListData();
        } else if (R.id.tab_control_my_cabinet == resId) {
            // Example: opened with type mineBox, isMessage is true, so the first move to page 1
            // skips the reset and the fetch. The flag is then cleared, so every later move to page
            // 1 reloads.
            if(!isMessage){
                mMyCabinetFragment.resetCabinetList();
                // Reloads from page 1 with 10 items after clearing the list, so rows are not
                // appended to old data.
                mSiteCabinetPresenter.getPostmanPackSite(1, 10);
            }
             isMessage = false;
        }
    }

    @Override
    public void onGetNearbyPackSite(List<NearBySiteEntity> siteEntityList) {
        // Hides the soft keyboard before showing results, since a search may have been typed.
        CommonUtils.hideInput(this, mConstraintLayout);
        mNearbyCabinetFragment.showNearbyCabinetList(siteEntityList);
    }

    @Override
    public void onGetPostmanPackSite(int totalCount, List<PostmanPackSiteEntity> packSiteEntityList) {
        CommonUtils.hideInput(this, mConstraintLayout);
        mMyCabinetFragment.showMyCabinetList(totalCount, packSiteEntityList);
    }

    @Override
    public void onAddSiteIntend(String siteId) {
        mNearbyCabinetFragment.onCollectSite(siteId);
    }

    protected void refreshLocationData() {
        Location location = LocationUtils.getLastLocation(this);
        if (null == location) {
            return;
        }
        mSiteCabinetPresenter.getNearbyPackSite(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onGetPackSiteDetail(PackSiteDetailBean.ResultData packSiteData) {
        // A null or empty column list stops here with a toast and no navigation.
        if (null == packSiteData.getColumnList() || 0 == packSiteData.getColumnList().size()) {
            ToastUtil.showToast("该柜列已售出，请选择其他网点");
            return;
        }

        // Checks the fields stored by onRentCabinetClick. The detail address is not checked and
        // may be passed on as null.
        if (StringUtils.isEmpty(mSiteId) || StringUtils.isEmpty(mSiteName) || StringUtils.isEmpty(mSiteAddress)) {
            ToastUtil.showToast("数据无效，请选择其他网点");
            return;
        }

        // Records this class in GlobalData before RentCabinetActivity is started.
        GlobalData.getInstance().setBackActivityClass(SiteCabinetActivity.class);
        Intent intent = new Intent(this, RentCabinetActivity.class);
        intent.putExtra("siteId", mSiteId);
        intent.putExtra("siteName", mSiteName);
        intent.putExtra("siteAddress", mSiteAddress);
        intent.putExtra("siteDetailAddress", mSiteDetailAddress);
        startActivity(intent);
    }

    @Override
    public void showError(int errCode, String errMsg) {
        super.showError(errCode, errMsg);
        // Both pages' refresh indicators are stopped, because the failed request may have come
        // from either page.
        mNearbyCabinetFragment.hideRefresh();
        mMyCabinetFragment.hideRefresh();
    }
}
