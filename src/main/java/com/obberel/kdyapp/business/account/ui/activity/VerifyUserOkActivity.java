/*
 * Shows the outcome of an identity verification and then sends the user onward. onInitWork maps
 * the verifyStatus extra to an icon and a message: "1" is submitted and pending, "2" is success,
 * "3" is failure with the error icon, and any other value shows the info icon with no text. The
 * confirm button opens AuthenticateCompanyActivity when the stored authority list enables postman
 * audit and the user's confirmStatus is "0", and opens MainActivity otherwise. This screen closes
 * in both cases.
 */
package com.obberel.kdyapp.business.account.ui.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseActivity;
import com.obberel.kdyapp.business.account.http.bean.MenuBean;
import com.obberel.kdyapp.business.account.http.entity.UserInfo;
import com.obberel.kdyapp.business.main.ui.activity.MainActivity;
import com.obberel.kdyapp.common.data.GlobalData;

public class VerifyUserOkActivity extends BaseActivity {
    @BindView(R.id.image_view_icon)
    ImageView mImageIcon;
    @BindView(R.id.text_view_notice)
    TextView mTextNotice;

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_verify_user_ok);
    }

    @Override
    protected void onInitWork() {
        Intent intent = getIntent();
        if (null != intent) {
            String verifyStatus = intent.getStringExtra("verifyStatus");

            // Only "1" uses the notice icon. Every other value starts with the info icon, and only
            // "3" replaces it.
            boolean normalStatus = verifyStatus.equals("1");
            int iconId = normalStatus ? R.mipmap.icon_notice : R.mipmap.icon_info;
            String tips;

            if(normalStatus) {
                tips = "实名认证信息已提交请耐心等待认证结果";
            } else {
                if(verifyStatus.equals("2")) {
                    tips = "实名认证成功";
                } else if(verifyStatus.equals("3")) {
                    iconId = R.mipmap.icon_error;
                    tips = "实名认证失败";
                } else {
                    tips = "";
                }
            }

            // The icon is set as the view's background, not as its image source.
            mImageIcon.setBackground(getDrawable(iconId));
            mTextNotice.setText(tips);
        }
    }

    @OnClick(R.id.button_confirm)
    public void onConfirmClick() {
        UserInfo mUserInfo = GlobalData.getInstance().getUserInfo();
        MenuBean.AuthorityList authority = GlobalData.getInstance().getUserAuthorityList();
        // The checks short-circuit in order, so a null user or a null authority list goes straight
        // to MainActivity.
        if(mUserInfo != null && authority != null && authority.getPostmanAudit().getEnable() == 1
                && mUserInfo.getConfirmStatus().equals("0")){
            startActivity(new Intent(this, AuthenticateCompanyActivity.class));
            finish();
        }else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
