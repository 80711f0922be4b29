/*
 * Shows the signed-in user's personal details and lets them change their express company and
 * region. onInitWork reads the cached UserInfo from GlobalData and fills in name, id, region and
 * company. It also adds one KeyValueWidget row for each staff field. Choosing a company or region
 * opens another activity for a result, and onActivityResult passes the returned id to
 * UserDetailPresenter. The presenter's checkUserDistrict decides whether the region row shows a
 * filled-in region with a tooltip or acts as a link to pick one. The tooltip PopupWindow is kept
 * in a field so it can be dismissed when replaced or when the activity is destroyed.
 */
package com.obberel.kdyapp.business.account.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.account.http.bean.ModifyCompanyBean;
import com.obberel.kdyapp.business.account.http.entity.UserInfo;
import com.obberel.kdyapp.business.account.presenter.UserDetailPresenter;
import com.obberel.kdyapp.business.account.presenter.impl.UserDetailPresenterImpl;
import com.obberel.kdyapp.business.account.ui.view.UserDetailView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.dialog.CommonDialog;
import com.obberel.kdyapp.common.widget.KeyValueWidget;
import com.obberel.kdyapp.utility.CommonDefine;

/**
 * 功  能：个人信息界面
 */
public class UserDetailActivity extends BackActivity implements UserDetailView {
    /**
     * These fields are set by the view binding and are null before binding and after unbind;
     * several methods below check them for null.
     */
    @BindView(R.id.text_view_real_name)
    TextView mTextRealName;
    @BindView(R.id.text_view_id)
    TextView mTextId;
    @BindView(R.id.text_view_region_name)
    TextView mTextRegionName;
    @BindView(R.id.text_view_company_name)
    TextView mTextCompanyName;
    @BindView(R.id.layout_user_info)
    LinearLayout mLayoutUserInfo;
    @BindView(R.id.image_view_tooltip)
    ImageView mImageViewTooltip;

    /**
     * Created when the field is initialised, with this activity as its view, so it exists before
     * any lifecycle method runs.
     */
    protected UserDetailPresenter mUserDetailPresenter = new UserDetailPresenterImpl(this);

    /**
     * Holds the tooltip currently shown, or null; each tooltip tap replaces it with a new window.
     */
    protected PopupWindow mPopupWindow = null;

    @Override
    protected void initView() {
        // transparencyBar runs before setContentView.
        transparencyBar();
        setContentView(R.layout.activity_user_detail);
    }

    @Override
    protected void onInitWork() {
        // With no cached user the method returns at once, and every view keeps its layout's
        // default text.
        UserInfo userInfo = GlobalData.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        if (mTextRealName != null) {
            mTextRealName.setText(userInfo.getName());
        }
        if (mTextId != null) {
            mTextId.setText(userInfo.getCertNo());
        }
        setDistrict(userInfo);
        if (mTextCompanyName != null) {
            mTextCompanyName.setText(userInfo.getCompanyName());
        }
        // The staff rows need both a staff list and the container; without either, name, id,
        // region and company are still filled in.
        if (userInfo.getStaffInfo() == null || mLayoutUserInfo == null) {
            return;
        }
        // Clears earlier rows so running this again does not duplicate them.
        mLayoutUserInfo.removeAllViews();
        // Declared outside the loop so that afterwards it holds the last row added. For three
        // non-null entries, three rows are added and only the third has its split line hidden. If
        // every entry is null, it stays null and nothing is hidden.
        KeyValueWidget keyValueWidget = null;
        for (UserInfo.FieldData data : userInfo.getStaffInfo()) {
            if (data == null) {
                continue;
            }
            keyValueWidget = new KeyValueWidget(this);
            keyValueWidget.setKey(data.getFieldName());
            keyValueWidget.setValue(data.getFieldValue());
            mLayoutUserInfo.addView(keyValueWidget);
        }
        if (keyValueWidget != null) {
            keyValueWidget.hideSplitLine(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the tooltip only if it is still on screen when the activity is destroyed.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * Only button_modify is bound to this handler, and the id check repeats that.
     */
    @OnClick(R.id.button_modify)
    public void onButtonClick(View view) {
        int viewId = view.getId();
        if (R.id.button_modify == viewId) {
            // The company choice comes back in onActivityResult under
            // REQUEST_CODE_COMPANY_ACTIVITY.
            startActivityForResult(new Intent(this, CompanyActivity.class), CommonDefine.REQUEST_CODE_COMPANY_ACTIVITY);
        }
    }

    /**
     * Shows the tooltip only when checkUserDistrict accepts the cached user. Any tooltip still
     * showing is dismissed and a new one is built from layout_popup_notice, then shown 5 pixels
     * below the tapped icon.
     */
    @OnClick(R.id.image_view_tooltip)
    public void onTooltipClick(View view) {
        final UserInfo userInfo = GlobalData.getInstance().getUserInfo();
        if (!mUserDetailPresenter.checkUserDistrict(userInfo)) {
            return;
        } else {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                mPopupWindow = null;
            }
            mPopupWindow = new PopupWindow(this);
            View contentView = LayoutInflater.from(this).inflate(
                    R.layout.layout_popup_notice, null);
            mPopupWindow.setContentView(contentView);
            // A fully transparent background, so only the inflated layout's own drawing is
            // visible.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            mPopupWindow.setOutsideTouchable(false);
            // A focusable popup takes input focus while it is shown.
            mPopupWindow.setFocusable(true);
        }
        mPopupWindow.showAsDropDown(view, 0, 5);
    }

    /**
     * This is the reverse of the tooltip check: the region row opens the region picker only when
     * checkUserDistrict rejects the user. Once a region is set, tapping the row does nothing.
     */
    @OnClick(R.id.linear_layout_region_name)
    public void onClick(View view) {
        int viewId = view.getId();
        if (R.id.linear_layout_region_name == viewId) {
            UserInfo userInfo = GlobalData.getInstance().getUserInfo();
            if (mUserDetailPresenter.checkUserDistrict(userInfo)) {
                return;
            } else {
                Intent intent = new Intent(this, RegionActivity.class);
                intent.putExtra("category", "3,6");
                startActivityForResult(intent, CommonDefine.REQUEST_CODE_REGION_ACTIVITY);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pickers report success with RESULT_ACTIVITY_OK, not RESULT_OK. Any other result code,
        // including a cancel, is ignored.
        if (CommonDefine.REQUEST_CODE_COMPANY_ACTIVITY == requestCode) {
            if (CommonDefine.RESULT_ACTIVITY_OK == resultCode) {
                // A success result with no Intent is ignored. A missing extra gives a null id,
                // which is passed on unchanged.
                if (data == null) {
                    return;
                }
                String companyId = data.getStringExtra("companyId");
                mUserDetailPresenter.modifyExpCompany(companyId);
            }
        } else if (CommonDefine.REQUEST_CODE_REGION_ACTIVITY == requestCode) {
            if (CommonDefine.RESULT_ACTIVITY_OK == resultCode) {
                if (data == null) {
                    return;
                }
                String regionId = data.getStringExtra("regionId");
                mUserDetailPresenter.sendUpdateRegion(regionId);
            }
        }
    }

    /**
     * Returns without changing anything when the result or its staff list is null. Otherwise it
     * updates the company name, may ask for staff verification, and rebuilds the staff rows.
     */
    @Override
    public void onModifyExpCompany(ModifyCompanyBean.ResultData data) {
        if (data == null || data.getStaffInfo() == null) {
            return;
        }
        if (mTextCompanyName != null) {
            mTextCompanyName.setText(data.getExpCompanyName());
        }
        // The prompt appears only when verification is needed and the confirm status is exactly
        // "0".
        if (data.isNeedStaffVerify() && data.getConfirmStatus().equals("0")) {
            CommonDialog.confirm(getSupportFragmentManager(),
                    "提醒",
                    "您修改的快递公司需要进行员工身份核实，请尽快进行身份核实",
                    "去核实",
                    "取消", new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void onConfirm(int dialogResult) {
                            // Opens the verification screen only for dialogResult 1, and only
                            // while a user is still cached.
                            if (1 == dialogResult && GlobalData.getInstance().getUserInfo() != null) {
                                startActivity(new Intent(UserDetailActivity.this, AuthenticateCompanyActivity.class));
                            }
                        }
                    });
        }
        // Removes children one at a time from index 0 until none are left, emptying the container.
        while (mLayoutUserInfo.getChildCount() > 0) {
            mLayoutUserInfo.removeView(mLayoutUserInfo.getChildAt(0));
        }
        // An empty list hides the container. Otherwise rows are rebuilt as in onInitWork and the
        // container is made visible again, so it reappears after an earlier empty result.
        if (data.getStaffInfo() == null || data.getStaffInfo().size() == 0) {
            mLayoutUserInfo.setVisibility(View.GONE);
        } else {
            KeyValueWidget keyValueWidget = null;
            for (UserInfo.FieldData fieldData : data.getStaffInfo()) {
                if (fieldData == null) {
                    continue;
                }
                keyValueWidget = new KeyValueWidget(this);
                keyValueWidget.setKey(fieldData.getFieldName());
                keyValueWidget.setValue(fieldData.getFieldValue());
                mLayoutUserInfo.addView(keyValueWidget);
            }
            if (keyValueWidget != null) {
                keyValueWidget.hideSplitLine(true);
            }
            mLayoutUserInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When checkUserDistrict accepts the user, the region shows as city and district joined by
     * "·"; for example "A" and "B" give "A·B". It then uses the title colour and the question-mark
     * icon. Otherwise it shows the yellow placeholder text and the goto icon, and the tooltip icon
     * is made non-focusable.
     */
    @Override
    public void setDistrict(UserInfo userInfo) {
        if (mUserDetailPresenter.checkUserDistrict(userInfo)) {
            mImageViewTooltip.setFocusable(true);
            mImageViewTooltip.setImageResource(R.mipmap.icon_question_mark);
            mTextRegionName.setTextColor(getResources().getColor(R.color.colorTitle));
            mTextRegionName.setText(userInfo.getCityName() + "·" + userInfo.getDistrictName());
        } else {
            mImageViewTooltip.setFocusable(false);
            mImageViewTooltip.setImageResource(R.mipmap.icon_goto);
            mTextRegionName.setTextColor(getResources().getColor(R.color.colorSaffronYellow));
            if (mTextRegionName != null) {
                mTextRegionName.setText("请完善");
            }
        }
    }
}
