/*
 * Lets the user pick an express company and returns the pick to the caller. onInitWork asks the
 * presenter for all companies. The presenter calls back onGetAllExpCompany, which rebuilds the
 * list as one header widget per group followed by a clickable widget for each company in it. A
 * click on a company sets the activity result and finishes.
 */
package com.obberel.kdyapp.business.account.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.account.http.bean.CompanyBean;
import com.obberel.kdyapp.business.account.http.entity.CompanyEntity;
import com.obberel.kdyapp.business.account.presenter.CompanyPresenter;
import com.obberel.kdyapp.business.account.presenter.impl.CompanyPresenterImpl;
import com.obberel.kdyapp.business.account.ui.view.CompanyView;
import com.obberel.kdyapp.business.account.ui.widget.CompanyCodeWidget;
import com.obberel.kdyapp.business.account.ui.widget.CompanyWidget;
import com.obberel.kdyapp.utility.CommonDefine;

import java.util.List;

public class CompanyActivity extends BackActivity implements CompanyView {

    @BindView(R.id.layout_company_list_items)
    LinearLayout mLayoutCompanyItems;

    /**
     * The presenter is created when the field is initialised, with this activity as its view, so
     * it already exists when onInitWork uses it.
     */
    protected CompanyPresenter mCompanyPresenter = new CompanyPresenterImpl(this);

    /**
     * One listener is shared by every company row. It casts the clicked view to CompanyWidget, so
     * it may only be attached to CompanyWidget instances, as onGetAllExpCompany does.
     */
    protected View.OnClickListener mCompanyClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CompanyWidget CompanyWidget = (CompanyWidget) view;
            Intent intent = new Intent();
            intent.putExtra("companyId", CompanyWidget.getCompanyId());
            intent.putExtra("companyName", CompanyWidget.getCompanyName());
            // The caller gets result code RESULT_ACTIVITY_OK with extras "companyId" and
            // "companyName".
            setResult(CommonDefine.RESULT_ACTIVITY_OK, intent);
            finish();
        }
    };

    @Override
    protected void initView() {

        transparencyBar();
        setContentView(R.layout.activity_select_company);
    }

    @Override
    protected void onInitWork() {

        mCompanyPresenter.getAllExpCompany();
    }

    @Override
    public void onGetAllExpCompany(List<CompanyBean.CompanyListEntity> companyCodeWidgets) {

        // Clearing first makes a repeated callback replace the list instead of appending a second
        // copy.
        mLayoutCompanyItems.removeAllViews();
        // Each group adds its CompanyCodeWidget header before its companies. For example, a group
        // of three companies adds four children in that order.
        for (CompanyBean.CompanyListEntity widget : companyCodeWidgets) {
            CompanyCodeWidget companyCodeWidget = new CompanyCodeWidget(this);
            companyCodeWidget.showKeyword(widget.getNameCode());
            mLayoutCompanyItems.addView(companyCodeWidget);

            // A group with no company list still shows its header, just without rows.
            if (null == widget.getCompanyList()) {
                continue;
            }
            for (CompanyEntity company : widget.getCompanyList()) {

                CompanyWidget CompanyWidget = new CompanyWidget(this);
                CompanyWidget.showCompany(company);
                CompanyWidget.setOnClickListener(mCompanyClick);
                mLayoutCompanyItems.addView(CompanyWidget);
            }
        }
    }
}
