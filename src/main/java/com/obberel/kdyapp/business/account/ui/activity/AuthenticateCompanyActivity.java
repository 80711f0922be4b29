/*
 * Builds a verification form from fields the server supplies for the logged-in user's company, and
 * submits what the user enters. onInitWork reads the global user info, fills in the login name,
 * the title and a notice with a tappable range, and then asks the presenter for the fields. The
 * presenter answers through onStaffVerifyFields, which rebuilds the form as InputWidget children.
 * Submit checks the required inputs and sends a map keyed by field code. onSubmitStaffVerifyInfo
 * then opens the success screen or shows a toast, depending on the result code. If there is no
 * user info, no fields are loaded, so submit does nothing.
 */
package com.obberel.kdyapp.business.account.ui.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.account.http.bean.StaffVerifyBean;
import com.obberel.kdyapp.business.account.http.bean.VerifyFieldBean;
import com.obberel.kdyapp.business.account.http.entity.UserInfo;
import com.obberel.kdyapp.business.account.presenter.AuthenticateCompanyPresenter;
import com.obberel.kdyapp.business.account.presenter.impl.AuthenticateCompanyPresenterImpl;
import com.obberel.kdyapp.business.account.ui.view.AuthenticateCompanyView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.widget.InputWidget;
import com.obberel.kdyapp.utility.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 公司身份核实(输入快递员身份)
 */
public class AuthenticateCompanyActivity extends BackActivity implements AuthenticateCompanyView {

    @BindView(R.id.text_view_login_name)
    TextView mTextViewLoginName;
    @BindView(R.id.layout_input_area)
    LinearLayout mLayoutInputArea;
    @BindView(R.id.text_view_title)
    TextView mTextViewTitle;
    @BindView(R.id.text_view_note)
    TextView mTextViewNote;
    @BindView(R.id.layout_skip)
    LinearLayout mLayoutSkip;

    protected AuthenticateCompanyPresenter mAuthenticateCompanyPresenter;

    public AuthenticateCompanyActivity() {
        mAuthenticateCompanyPresenter = new AuthenticateCompanyPresenterImpl(this);
    }

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_company_authenticate);
    }

    @Override
    protected void onInitWork() {
        UserInfo userInfo = GlobalData.getInstance().getUserInfo();
        // With no user info the screen stays blank: no fields are requested, and onSubmitClick
        // returns at once because the input area is empty.
        if (null == userInfo) {
            return;
        }
        mTextViewLoginName.setText(userInfo.getLoginName());
        // The title is the company name followed by a fixed suffix.
        String name = userInfo.getCompanyName() + "快递员身份核实";
        mTextViewTitle.setText(name);
        String userNotice = getResources().getString(R.string.authenticate_user_notice);
        SpannableString spString = new SpannableString(userNotice);
        // The span covers characters 13 to 16 of the notice, since the end index 17 is exclusive.
        // The string resource must be at least 17 characters long, or setSpan throws.
        spString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AuthenticateCompanyActivity.this, UserDetailActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.colorBlue));
                ds.setUnderlineText(false);
            }
        }, 13, 17, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        TextView textViewUserNotice = (TextView) findViewById(R.id.text_view_user_notice);
        if (null != textViewUserNotice) {
            // append keeps any text the view already has. The transparent highlight stops a
            // colored flash on tap, and LinkMovementMethod is needed for the ClickableSpan to
            // receive clicks.
            textViewUserNotice.append(spString);
            textViewUserNotice.setHighlightColor(getResources().getColor(android.R.color.transparent));
            textViewUserNotice.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // The field list comes back in onStaffVerifyFields.
        mAuthenticateCompanyPresenter.staffVerifyFields(userInfo.getCompanyId());
    }

    @OnClick(R.id.button_submit)
    public void onSubmitClick() {
        if (mLayoutInputArea.getChildCount() == 0) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        // 校验字段
        for (int i = 0; i < mLayoutInputArea.getChildCount(); i++) {
            // The cast relies on onStaffVerifyFields adding only InputWidget children to this
            // layout.
            InputWidget view = (InputWidget) mLayoutInputArea.getChildAt(i);
            if (view == null) {
                continue;
            }
            //获取字段值
            String value = view.getInputValue();

            //非空校验
            if (view.isRequired() && StringUtils.isEmpty(value)) {
                ToastUtil.showToast("请输入" + view.getKeyName());
                return;
            }
            //添加参数
            params.put(view.getInputCode(), view.getInputValue());
        }

        mAuthenticateCompanyPresenter.submitStaffVerifyInfo(params);
    }

    @OnClick(R.id.button_skip)
    public void onSkipClick() {
        finish();
    }

    @Override
    public void onStaffVerifyFields(VerifyFieldBean.ResultData data) {
        // A null response or null field list leaves the current form as it is.
        if (data == null || data.getFields() == null) {
            return;
        }

        if (mLayoutInputArea == null) {
            return;
        }

        if (mTextViewNote != null) {
            mTextViewNote.setText(data.getNote());
        }

        if (mLayoutSkip != null) {
            // The server decides whether the skip option is shown.
            mLayoutSkip.setVisibility(data.isAllowSkip() ? View.VISIBLE : View.GONE);
        }

        // Clearing first makes a repeated response replace the form instead of adding fields
        // twice.
        mLayoutInputArea.removeAllViews();
        for (VerifyFieldBean.FieldData fieldData : data.getFields()) {
            if (fieldData == null) {
                continue;
            }

            InputWidget inputWidget = new InputWidget(this);
            inputWidget.setKey(fieldData.getFieldName());
            inputWidget.setInputCode(fieldData.getFieldCode());
            // The value set is a prompt made of "请输入" followed by the field name.
            inputWidget.setValue("请输入" + fieldData.getFieldName());
            inputWidget.setRequired(fieldData.isFieldRequired());
            mLayoutInputArea.addView(inputWidget);
        }
    }

    @Override
    public void onSubmitStaffVerifyInfo(StaffVerifyBean.ResultData data) {
        if (data == null) {
            return;
        }

        // Result codes other than "2" and "3" do nothing.
        if (data.getStaffVerifyRlt().equals("2")) { // 审核通过
            Intent intent = new Intent(AuthenticateCompanyActivity.this, AuthenticateOkActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
            finish();
        } else if (data.getStaffVerifyRlt().equals("3")) { // 审核未通过
            ToastUtil.showToast("认证不通过");
        }
    }
}
