/*
 * Collects a real name and an ID number and submits them through VerifyUserPresenter for identity
 * verification. The confirm button is enabled only while both inputs look complete, and the ID is
 * upper-cased before sending. The presenter answers either through onVerifyUser, which records the
 * status and opens VerifyUserOkActivity, or through showError, where one response code is also
 * recorded as success.
 */
package com.obberel.kdyapp.business.account.ui.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.account.presenter.VerifyUserPresenter;
import com.obberel.kdyapp.business.account.presenter.impl.VerifyUserPresenterImpl;
import com.obberel.kdyapp.business.account.ui.view.VerifyUserView;
import com.obberel.kdyapp.utility.CommonDefine;
import com.obberel.kdyapp.utility.ResponseDefine;

import org.apache.commons.lang3.StringUtils;

public class VerifyUserActivity extends BackActivity implements VerifyUserView {
    @BindView(R.id.edit_text_real_name)
    EditText mEditRealName;
    @BindView(R.id.edit_text_id)
    EditText mEditId;
    @BindView(R.id.button_confirm)
    Button mButtonConfirm;

    protected VerifyUserPresenter mVerifyUserPresenter = new VerifyUserPresenterImpl(this);

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_verify_user);
    }

    @OnClick(R.id.button_confirm)
    public void onConfirmClick() {
        String realName = mEditRealName.getText().toString();
        // Upper-casing changes letters only, for example ab12 becomes AB12. The length check in
        // onTextChanged uses the raw text.
        String id = mEditId.getText().toString().toUpperCase();
        // Only emptiness is checked here, because the length rule lives in the button's enabled
        // state.
        if(!StringUtils.isEmpty(realName) && !StringUtils.isEmpty(id)) {
            mVerifyUserPresenter.verifyUser(realName, id);
        }
    }

    @OnTextChanged({R.id.edit_text_real_name, R.id.edit_text_id})
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String realName = mEditRealName.getText().toString();
        String id = mEditId.getText().toString();

        // Enabled only with a non-empty name and an ID of exactly ID_LENGTH_18 characters; 17 or 19
        // keeps it disabled.
        boolean enabled = realName.isEmpty() ? false : !(id.length() != CommonDefine.ID_LENGTH_18);
        mButtonConfirm.setEnabled(enabled);
    }

    @Override
    public void onVerifyUser(String verifyStatus) {
        // The status is recorded through the presenter before the result screen starts.
        mVerifyUserPresenter.setUserVerifyOk(verifyStatus);
        Intent intent = new Intent(this, VerifyUserOkActivity.class);
        // FLAG_ACTIVITY_NO_HISTORY keeps the result screen out of the back stack, so it goes away
        // once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // VerifyUserOkActivity reads this key and treats "1", "2" and "3" as submitted, success
        // and failure.
        intent.putExtra("verifyStatus", verifyStatus);
        startActivity(intent);
    }

    @Override
    public void showError(int errCode, String message) {
        super.showError(errCode, message);
        // The base class shows the error first. RESPONSE_USER_VERIFY_OK also records status "2",
        // which VerifyUserOkActivity shows as success.
        if(ResponseDefine.RESPONSE_USER_VERIFY_OK == errCode) {
            mVerifyUserPresenter.setUserVerifyOk("2");
        }
    }
}
