/*
 * Shows the result of a staff verification request. onInitWork starts the request through the
 * presenter. The result callback chooses the icon and the verified or unverified text, then
 * reveals the icon and the back button. showError also reveals the back button, so the screen can
 * be left after a failed request. The back button posts BACK_MAIN_ACTIVITY and finishes.
 */
package com.obberel.kdyapp.business.account.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.account.http.bean.XbxSubmitStaffVerifyInfoBean;
import com.obberel.kdyapp.business.account.presenter.PostalCourierAuthenticatePresenter;
import com.obberel.kdyapp.business.account.presenter.impl.PostalCourierAuthenticatePresenterImpl;
import com.obberel.kdyapp.business.account.ui.view.PostalCourierAuthenticateView;
import com.obberel.kdyapp.common.events.EventBusUtils;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;

public class PostalCourierAuthenticateActivity extends BackActivity implements PostalCourierAuthenticateView {

    @BindView(R.id.image_view_attestation)
    ImageView mImageViewAttestation;
    @BindView(R.id.text_view_authenticated)
    TextView mTextViewAuthenticated;//已认证
    @BindView(R.id.text_view_unverified)
    TextView mTextViewUnverified;//未认证
    @BindView(R.id.button_back_main)
    Button mButtonBackMain;//回首页

    /**
     * Built when the field is initialised, with this activity as its view, so it is ready before
     * onInitWork.
     */
    private PostalCourierAuthenticatePresenter mPostalCourierAuthenticatePresenter = new PostalCourierAuthenticatePresenterImpl(this);

    @Override
    protected void initView() {

        transparencyBar();
        setContentView(R.layout.activity_postal_courier_authenticate);
    }

    @Override
    protected void onInitWork() {

        mPostalCourierAuthenticatePresenter.sendXbxSubmitStaffVerifyInfo();
    }

    @Override
    public void getXbxSubmitStaffVerifyInfo(XbxSubmitStaffVerifyInfoBean.ResultData resultData) {

        //返回结果不为空且审核结果为"2"，则显示认证通过
        if (null != resultData && !TextUtils.isEmpty(resultData.getVerifyRlt()) && resultData.getVerifyRlt().equals("2")) {

            mImageViewAttestation.setImageResource(R.mipmap.icon_info);
            mTextViewAuthenticated.setVisibility(View.VISIBLE);
        } else {

            // Every other case ends up here with the warning icon and the unverified text: null
            // data, an empty result, or a value such as "1".
            mImageViewAttestation.setImageResource(R.mipmap.icon_warning);
            mTextViewUnverified.setVisibility(View.VISIBLE);
        }
        // The icon and the back button are revealed in both cases.
        mImageViewAttestation.setVisibility(View.VISIBLE);
        mButtonBackMain.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.button_back_main})
    public void onClick(View view) {

        // Only button_back_main is bound to this handler; the id check keeps other views from
        // triggering it.
        if (view.getId() == R.id.button_back_main) {

            // Posts the same BACK_MAIN_ACTIVITY event as AuthenticateOkActivity's confirm button.
            EventBusUtils.post(new EventMessage<Integer>(EventCode.BACK_MAIN_ACTIVITY));
            finish();
        }
    }


    @Override
    public void showError(int nErrorCode, String strDetail) {

        // The base error handling runs first; the back button is then shown so the user can still
        // leave.
        super.showError(nErrorCode, strDetail);
        mButtonBackMain.setVisibility(View.VISIBLE);
    }
}
