/*
 * Connects LoginActivity's views to their fields and handlers. The constructor looks up each
 * required view under the given root and stores it on the activity. It adds a TextWatcher to each
 * input field that forwards only onTextChanged, and attaches debouncing click listeners to the
 * login button, the four link buttons and the agreement row. Each view that gets a listener is
 * kept in its own field so unbind can remove that exact listener. unbind clears the activity
 * fields first, then removes the watchers and listeners, and it can run only once.
 */
package com.obberel.kdyapp.business.account.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the binding as already cleared.
   */
  private LoginActivity target;

  private View editLoginNameView;

  /**
   * The watcher instance is kept because removeTextChangedListener removes by instance; a new
   * watcher would not detach this one.
   */
  private TextWatcher editLoginNameWatcher;

  private View editPasswordView;

  private TextWatcher editPasswordWatcher;

  private View buttonLoginView;

  private View buttonForgotPasswordView;

  private View buttonRegisterView;

  private View buttonServiceView;

  private View buttonPolicyView;

  private View linearLayoutAgreementView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
    // One lookup serves both the field and the text handler; castView then throws if the view is
    // not an EditText.
    view = Utils.findRequiredView(source, R.id.edit_text_login_name, "field 'mEditLoginName' and method 'onTextChanged'");
    target.mEditLoginName = Utils.castView(view, R.id.edit_text_login_name, "field 'mEditLoginName'", EditText.class);
    editLoginNameView = view;
    // Only onTextChanged is forwarded; the before and after callbacks do nothing.
    editLoginNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editLoginNameWatcher);
    view = Utils.findRequiredView(source, R.id.edit_text_login_password, "field 'mEditPassword' and method 'onTextChanged'");
    target.mEditPassword = Utils.castView(view, R.id.edit_text_login_password, "field 'mEditPassword'", EditText.class);
    editPasswordView = view;
    // The password watcher calls the same activity method as the name watcher.
    editPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.button_login, "field 'mButtonLogin' and method 'onLoginClick'");
    target.mButtonLogin = Utils.castView(view, R.id.button_login, "field 'mButtonLogin'", Button.class);
    buttonLoginView = view;
    // The debouncing listener ignores taps that arrive in quick succession, which keeps one burst
    // of taps from sending several login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    // image_select has no handler, so only the activity field is set and no view reference is kept
    // here.
    target.mImageSelect = Utils.findRequiredViewAsType(source, R.id.image_select, "field 'mImageSelect'", ImageView.class);
    // The four link buttons share onButtonClick and pass the clicked view, which the activity
    // tells apart by id.
    view = Utils.findRequiredView(source, R.id.button_forgot_password, "method 'onButtonClick'");
    buttonForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_register, "method 'onButtonClick'");
    buttonRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_service, "method 'onButtonClick'");
    buttonServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_policy, "method 'onButtonClick'");
    buttonPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // The agreement row also passes the clicked view, and onViewClicked checks its id before
    // toggling.
    view = Utils.findRequiredView(source, R.id.linear_layout_agreement, "method 'onViewClicked'");
    linearLayoutAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the activity drop its references to the bound views.
    target.mConstraintLayout = null;
    target.mEditLoginName = null;
    target.mEditPassword = null;
    target.mButtonLogin = null;
    target.mImageSelect = null;

    ((TextView) editLoginNameView).removeTextChangedListener(editLoginNameWatcher);
    editLoginNameWatcher = null;
    editLoginNameView = null;
    ((TextView) editPasswordView).removeTextChangedListener(editPasswordWatcher);
    editPasswordWatcher = null;
    editPasswordView = null;
    // Each click listener is detached before its view reference is cleared.
    buttonLoginView.setOnClickListener(null);
    buttonLoginView = null;
    buttonForgotPasswordView.setOnClickListener(null);
    buttonForgotPasswordView = null;
    buttonRegisterView.setOnClickListener(null);
    buttonRegisterView = null;
    buttonServiceView.setOnClickListener(null);
    buttonServiceView = null;
    buttonPolicyView.setOnClickListener(null);
    buttonPolicyView = null;
    linearLayoutAgreementView.setOnClickListener(null);
    linearLayoutAgreementView = null;
  }
}
