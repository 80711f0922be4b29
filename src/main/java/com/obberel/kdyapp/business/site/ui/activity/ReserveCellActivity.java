/*
 * Shows the courier's reservation records by hosting a ReserveCellFragment and feeding it pages
 * from the presenter. The fragment asks for data through OnReserveCellListener: a refresh requests
 * the first page with a null cursor, and load-more passes the cursor that came with the previous
 * page. The presenter answers through onGetReserveCellSite, which hands the list and the next
 * cursor back to the fragment. On an error, the fragment's refresh indicator is hidden; the other
 * view callbacks are left empty here.
 */
package com.obberel.kdyapp.business.site.ui.activity;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.site.http.entity.ReserveSiteEntity;
import com.obberel.kdyapp.business.site.http.entity.SiteCellEntity;
import com.obberel.kdyapp.business.site.presenter.ReserveCellPresenter;
import com.obberel.kdyapp.business.site.presenter.impl.ReserveCellPresenterImpl;
import com.obberel.kdyapp.business.site.ui.fragment.ReserveCellFragment;
import com.obberel.kdyapp.business.site.ui.view.ReserveCellView;

import java.util.List;

/**
 * 预约记录
 */
public class ReserveCellActivity extends BackActivity implements ReserveCellView {

    protected ReserveCellPresenter mReserveCellPresenter = new ReserveCellPresenterImpl(this);

    protected ReserveCellFragment mReserveCellFragment = null;

    protected ReserveCellFragment.OnReserveCellListener mOnReserveCellListener = new ReserveCellFragment.OnReserveCellListener() {
        @Override
        public void onRefresh() {
            mReserveCellPresenter.getReserveSite(null);
        }

        @Override
        public void onMoreReserveCells(String cursorId) {
            mReserveCellPresenter.getReserveSite(cursorId);
        }
    };

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_reserve_cell);
        setBaseResponse(mReserveCellPresenter);
    }

    @Override
    protected void onInitWork() {
        // Created in onInitWork rather than at field initialisation, so it stays null until then;
        // onGetReserveCellSite and showError use it without a null check.
        mReserveCellFragment = new ReserveCellFragment();
        mReserveCellFragment.setOnRefreshReserveCellListener(mOnReserveCellListener);
        // commit is asynchronous, so refreshListData below runs before the fragment has been
        // attached to the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_fragment_container, mReserveCellFragment)
                .commit();

        // 第一页游标传null
        mReserveCellFragment.refreshListData();
    }

    @Override
    public void onGetReserveCellSite(List<ReserveSiteEntity> reserveSiteEntityList, String cursorId) {
        mReserveCellFragment.showReserveCellList(reserveSiteEntityList, cursorId);
    }

    @Override
    public void onCheckSiteBusiness(boolean isBusiness) {
    }

    @Override
    public void onGetCommonSite(List<SiteCellEntity> siteCellEntityList) {
    }

    @Override
    public void onGetNearbySite(List<SiteCellEntity> siteCellEntityList) {
    }

    @Override
    public void showError(int errorCode, String msg) {
        super.showError(errorCode, msg);
        // Hides the fragment's refresh indicator after a failure too, so it does not keep showing
        // when no page arrives.
        mReserveCellFragment.hideRefresh();
    }
}
