/*
 * Handles profile edits for the logged-in user: switching the express company, setting the region,
 * and checking whether the district is filled in. Requests read the user from the GlobalData
 * singleton and go through UserDetailModalImpl with this presenter attached. The reply callbacks
 * write the new company or region fields into the UserInfo that GlobalData returns before they
 * notify the view. Any exception, including one raised for a non-zero response code, goes to
 * onError.
 */
package com.obberel.kdyapp.business.account.presenter.impl;

import android.text.TextUtils;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.account.http.bean.ModifyCompanyBean;
import com.obberel.kdyapp.business.account.http.bean.UpdateRegionBean;
import com.obberel.kdyapp.business.account.http.entity.UserInfo;
import com.obberel.kdyapp.business.account.modal.UserDetailModal;
import com.obberel.kdyapp.business.account.modal.impl.UserDetailModalImpl;
import com.obberel.kdyapp.business.account.presenter.UserDetailPresenter;
import com.obberel.kdyapp.business.account.ui.view.UserDetailView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;
import com.obberel.kdyapp.utility.ToastUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * 用户信息
 */
public class UserDetailPresenterImpl extends BasePresenter implements UserDetailPresenter {

    protected UserDetailModal mUserDetailModal;
    protected UserDetailView  mUserDetailView;

    public UserDetailPresenterImpl(UserDetailView userDetailView) {
        super(userDetailView);
        this.mUserDetailView = userDetailView;
        this.mUserDetailModal = new UserDetailModalImpl();
    }

    @Override
    public void modifyExpCompany(String companyId) {
        try {
            UserInfo userInfo = GlobalData.getInstance().getUserInfo();
            // Only the user id is checked here; the login name sent below is passed as it is,
            // without a check of its own.
            if (userInfo == null || StringUtils.isEmpty(userInfo.getUserId())) {
                throw new KdyAppException(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "用户未登录");
            }
            mUserDetailModal.modifyExpCompany(userInfo.getLoginName(), companyId, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onModifyExpCompany(ModifyCompanyBean response) {
        try {
            int coder = translateResponseCode(response);
            if (coder != 0) {
                throw new KdyAppException(coder, response.getMsg());
            } else {
                //更新全局用户信息
                UserInfo userInfo = GlobalData.getInstance().getUserInfo();
                // If there is no session user when the reply arrives, the global update is
                // skipped, but the view is still notified with the new data.
                if (userInfo != null) {
                    userInfo.setCompanyId(response.getData().getExpCompanyId());
                    userInfo.setCompanyName(response.getData().getExpCompanyName());
                    userInfo.setStaffInfo(response.getData().getStaffInfo());
                    userInfo.setConfirmStatus(response.getData().getConfirmStatus());
                }

                mUserDetailView.onModifyExpCompany(response.getData());
            }
        } catch (Exception e) {
            // Errors here, including a non-zero code, are passed to onError.
            onError(e);
        }
    }

    @Override
    public boolean checkUserDistrict(UserInfo userInfo) {
        // A null user returns true, so only a present user with an empty or null district id gives
        // false. For example, a districtId of "" gives false, and a non-empty districtId gives
        // true.
        if (userInfo != null) {
            String distict = userInfo.getDistrictId();
            if (TextUtils.isEmpty(distict)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void sendUpdateRegion(String regionId) {
        try {
            // If getUserInfo() returns null, this line throws and the catch sends the exception to
            // onError. An empty id instead shows a toast and returns without sending the request.
            String userId = GlobalData.getInstance().getUserInfo().getUserId();
            if (TextUtils.isEmpty(userId)) {
                ToastUtil.showToast("数据异常，请重新登录");
                return;
            }
            mUserDetailModal.sendUpdateRegion(userId, regionId, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onUpdateRegion(UpdateRegionBean response) {
        try {
            int coder = translateResponseCode(response);
            if (coder == 0) {
                // The reply's area id and name are stored as the district. With no session user, a
                // successful reply changes nothing and the view is not called.
                if (GlobalData.getInstance().getUserInfo() != null) {
                    GlobalData.getInstance().getUserInfo().setProvinceId(response.getData().getProvinceId());
                    GlobalData.getInstance().getUserInfo().setProvinceName(response.getData().getProvinceName());
                    GlobalData.getInstance().getUserInfo().setCityId(response.getData().getCityId());
                    GlobalData.getInstance().getUserInfo().setCityName(response.getData().getCityName());
                    GlobalData.getInstance().getUserInfo().setDistrictId(response.getData().getAreaId());
                    GlobalData.getInstance().getUserInfo().setDistrictName(response.getData().getAreaName());
                    // The view receives the whole updated UserInfo, not the response data.
                    mUserDetailView.setDistrict(GlobalData.getInstance().getUserInfo());
                }
            } else {
                throw new KdyAppException(coder, response.getMsg());
            }
        } catch (Exception e) {
            // As in onModifyExpCompany, failures are passed to onError.
            onError(e);
        }
    }

}
