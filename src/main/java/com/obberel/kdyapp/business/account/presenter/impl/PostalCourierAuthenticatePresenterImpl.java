/*
 * Submits the logged-in user's staff verification request for postal courier authentication and
 * forwards the server's reply to the view. sendXbxSubmitStaffVerifyInfo reads the session user
 * from the GlobalData singleton, checks it, and hands the user's ids and this presenter to the
 * modal. getXbxSubmitStaffVerifyInfo takes the response bean, turns a non-zero code into a
 * KdyAppException, and otherwise passes the data on. Every failure in either step, local or
 * remote, ends in onError and is not thrown to the caller.
 */
package com.obberel.kdyapp.business.account.presenter.impl;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.account.http.bean.XbxSubmitStaffVerifyInfoBean;
import com.obberel.kdyapp.business.account.http.entity.UserInfo;
import com.obberel.kdyapp.business.account.modal.PostalCourierAuthenticateModal;
import com.obberel.kdyapp.business.account.modal.impl.PostalCourierAuthenticateModalImpl;
import com.obberel.kdyapp.business.account.presenter.PostalCourierAuthenticatePresenter;
import com.obberel.kdyapp.business.account.ui.view.PostalCourierAuthenticateView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

import org.apache.commons.lang3.StringUtils;

/**
 * 邮政快递员认证。
 */
public class PostalCourierAuthenticatePresenterImpl extends BasePresenter implements PostalCourierAuthenticatePresenter {

    /**
     * Created in the constructor; each request goes through it together with this presenter.
     */
    private PostalCourierAuthenticateModal mPostalCourierAuthenticateModal;
    /**
     * The same view object given to the super constructor, kept with its concrete type so that its
     * success method can be called.
     */
    private PostalCourierAuthenticateView mPostalCourierAuthenticateView;

    public PostalCourierAuthenticatePresenterImpl(PostalCourierAuthenticateView postalCourierAuthenticateView) {
        super(postalCourierAuthenticateView);
        mPostalCourierAuthenticateModal = new PostalCourierAuthenticateModalImpl();
        mPostalCourierAuthenticateView = postalCourierAuthenticateView;
    }

    @Override
    public void sendXbxSubmitStaffVerifyInfo() {
        try {
            UserInfo userInfo = GlobalData.getInstance().getUserInfo();
            // The user id, company id and login name must all be non-empty before submitting. A
            // missing session or any empty field raises RESPONSE_LOCAL_APP_EXCEPTION, and no
            // request is sent.
            if (userInfo == null || StringUtils.isEmpty(userInfo.getUserId()) || StringUtils.isEmpty(userInfo.getCompanyId())
                    || StringUtils.isEmpty(userInfo.getLoginName())) {
                throw new KdyAppException(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "数据异常，请重新登录");
            }
            // Reached only after all three fields have passed the check above; the presenter
            // passes itself as the last argument.
            mPostalCourierAuthenticateModal.sendXbxSubmitStaffVerifyInfo(userInfo.getUserId(), userInfo.getCompanyId(),
                    userInfo.getLoginName(), this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void getXbxSubmitStaffVerifyInfo(XbxSubmitStaffVerifyInfoBean response) {
        try {
            int coder = translateResponseCode(response);
            // translateResponseCode reduces the bean to an int, and 0 means success. Any other
            // value carries the server message into the exception, so the view receives data only
            // on success.
            if (coder != 0) {
                throw new KdyAppException(coder, response.getMsg());
            } else {
                mPostalCourierAuthenticateView.getXbxSubmitStaffVerifyInfo(response.getData());
            }
        } catch (Exception e) {
            onError(e);
        }
    }
}
