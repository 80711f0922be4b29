/*
 * Screen where the user enters an account id and a real name to link an encashment account. A
 * `relAccId` extra in the starting intent switches it from creating a new link to updating that
 * existing one. When the presenter reports success, the screen returns the account id, name and
 * relation id to the caller with `RESULT_ACTIVITY_OK` and closes.
 */
package com.obberel.kdyapp.business.wallet.ui.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.wallet.presenter.BindAccountPresenter;
import com.obberel.kdyapp.business.wallet.presenter.impl.BindAccountPresenterImpl;
import com.obberel.kdyapp.business.wallet.ui.view.BindAccountView;
import com.obberel.kdyapp.utility.CommonDefine;

import org.apache.commons.lang3.StringUtils;

public class BindAccountActivity extends BackActivity implements BindAccountView {

	@BindView(R.id.edit_text_account)
	EditText mEditAccount;
	
	@BindView(R.id.edit_text_real_name)
	EditText mEditRealName;
	
	@BindView(R.id.button_confirm)
	Button mButtonConfirm;
	
	protected BindAccountPresenter mBindAccountPresenter;
	
	private String mAccountId = null;
	private String mAccountName = null;
	private String mRelAccId = null;

	/**
	 * The presenter is built in the constructor with this view, so it already exists when the
	 * bound click handler can first call it.
	 */
	public BindAccountActivity() {
		mBindAccountPresenter = new BindAccountPresenterImpl(this);
	}
	
	@Override
	protected void initView() {
		transparencyBar();
		setContentView(R.layout.activity_bind_account);
	}

	@Override
	protected void onInitWork() {
		// Confirm stays disabled until both fields hold text; `onInputTextChanged` re-enables it.
		mButtonConfirm.setEnabled(false);
		
		Intent intent = getIntent();
		if (intent != null) {
			// If this extra is absent or empty, `onConfirmClick` creates a new link; otherwise it
			// updates the link with this id.
			mRelAccId = intent.getStringExtra("relAccId");
		}
	}

	@Override
	public void onBindOk(String relAccId) {
		Intent intent = new Intent();
		intent.putExtra("accountId", mAccountId);
		intent.putExtra("relAccId", relAccId);
		intent.putExtra("accountName", mAccountName);
		this.setResult(CommonDefine.RESULT_ACTIVITY_OK, intent);
		finish();
	}

	@Override
	public void onChangeOk() {
		Intent intent = new Intent();
		intent.putExtra("accountId", mAccountId);
		intent.putExtra("relAccId", mRelAccId);
		intent.putExtra("accountName", mAccountName);
		this.setResult(CommonDefine.RESULT_ACTIVITY_OK, intent);
		finish();
	}
	
	@OnClick(R.id.button_confirm)
	public void onConfirmClick() {
		String accountId = mEditAccount.getText().toString();
		String accountName = mEditRealName.getText().toString();
		
		// A click with either field empty does nothing, which guards again beside the disabled
		// button.
		if (!StringUtils.isEmpty(accountId) && !StringUtils.isEmpty(accountName)) {
			// Kept in fields so that the success callbacks can return exactly what was submitted.
			mAccountId = accountId;
			mAccountName = accountName;
			if (StringUtils.isEmpty(mRelAccId)) {
				mBindAccountPresenter.relEncashAcc(accountId, accountName);
			} else {
				mBindAccountPresenter.updateEncashAccRel(mRelAccId, accountId, accountName);
			}
		}
	}
	
	@OnTextChanged(value = {R.id.edit_text_account, R.id.edit_text_real_name}, callback = OnTextChanged.Callback.TEXT_CHANGED)
	public void onInputTextChanged(CharSequence s, int start, int before, int count) {
		// Both fields share this handler, so every keystroke in either field rechecks both
		// lengths.
		if (mEditAccount.length() > 0 && mEditRealName.length() > 0) {
			mButtonConfirm.setEnabled(true);
		} else {
			mButtonConfirm.setEnabled(false);
		}
	}
}
