/*
 * Binds the forgot-password screen to its activity. Four edit fields (login name, password,
 * repeated password and check code) are stored on the activity, and each feeds one shared
 * TextWatcher that forwards onTextChanged to onEditChanged. The send-code and save buttons are
 * stored and call onSendCheckCode and onSaveClick. The view references kept here exist so that
 * unbind can detach each listener again: it clears the activity fields, removes the watcher from
 * all four fields, drops both click listeners and then unbinds the parent.
 */
package com.obberel.kdyapp.business.setting.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;

public class ForgotPasswordActivity_ViewBinding extends BackActivity_ViewBinding {
  private ForgotPasswordActivity target;

  private View loginNameView;
  private View passwordView;
  private View password2View;
  private View checkCodeView;
  /**
   * Kept as a field rather than a local, because removeTextChangedListener needs the same instance
   * that was added.
   */
  private TextWatcher editChangedWatcher;
  private View sendCheckCodeView;
  private View passwordSaveView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    // All four fields call onEditChanged, so they share one watcher.
    editChangedWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditChanged(p0, p1, p2, p3);
      }

      // Only onTextChanged is forwarded; the before and after callbacks do nothing.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    View view;
    // Each lookup throws if the id is missing; castView then throws if the view is not an
    // EditText.
    view = Utils.findRequiredView(source, R.id.edit_text_login_name, "field 'mLoginName' and method 'onEditChanged'");
    target.mLoginName = Utils.castView(view, R.id.edit_text_login_name, "field 'mLoginName'", EditText.class);
    loginNameView = view;
    ((TextView) view).addTextChangedListener(editChangedWatcher);
    view = Utils.findRequiredView(source, R.id.edit_text_login_password, "field 'mPassword' and method 'onEditChanged'");
    target.mPassword = Utils.castView(view, R.id.edit_text_login_password, "field 'mPassword'", EditText.class);
    passwordView = view;
    ((TextView) view).addTextChangedListener(editChangedWatcher);
    view = Utils.findRequiredView(source, R.id.edit_text_login_password_2, "field 'mPassword2' and method 'onEditChanged'");
    target.mPassword2 = Utils.castView(view, R.id.edit_text_login_password_2, "field 'mPassword2'", EditText.class);
    password2View = view;
    ((TextView) view).addTextChangedListener(editChangedWatcher);
    view = Utils.findRequiredView(source, R.id.edit_text_check_code, "field 'mCheckCode' and method 'onEditChanged'");
    target.mCheckCode = Utils.castView(view, R.id.edit_text_check_code, "field 'mCheckCode'", EditText.class);
    checkCodeView = view;
    ((TextView) view).addTextChangedListener(editChangedWatcher);
    view = Utils.findRequiredView(source, R.id.button_send_check_code, "field 'mSendCheckCode' and method 'onSendCheckCode'");
    target.mSendCheckCode = Utils.castView(view, R.id.button_send_check_code, "field 'mSendCheckCode'", Button.class);
    sendCheckCodeView = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap does
    // not send two check-code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCheckCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_password_save, "field 'mButtonSave' and method 'onSaveClick'");
    target.mButtonSave = Utils.castView(view, R.id.button_password_save, "field 'mButtonSave'", Button.class);
    passwordSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above instead of clearing
    // things twice.
    this.target = null;

    target.mLoginName = null;
    target.mPassword = null;
    target.mPassword2 = null;
    target.mCheckCode = null;
    target.mSendCheckCode = null;
    target.mButtonSave = null;

    ((TextView) loginNameView).removeTextChangedListener(editChangedWatcher);
    loginNameView = null;
    ((TextView) passwordView).removeTextChangedListener(editChangedWatcher);
    passwordView = null;
    ((TextView) password2View).removeTextChangedListener(editChangedWatcher);
    password2View = null;
    ((TextView) checkCodeView).removeTextChangedListener(editChangedWatcher);
    checkCodeView = null;
    // Nulled only after all four fields have removed it; nulling it earlier would pass null to the
    // removals.
    editChangedWatcher = null;
    sendCheckCodeView.setOnClickListener(null);
    sendCheckCodeView = null;
    passwordSaveView.setOnClickListener(null);
    passwordSaveView = null;

    // The parent is unbound last, after this class has released its own views.
    super.unbind();
  }
}
