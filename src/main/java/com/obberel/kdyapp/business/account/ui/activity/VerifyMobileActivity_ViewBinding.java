/*
 * Connects VerifyMobileActivity's annotated fields and handlers to the views of its layout, and
 * disconnects them again in unbind. The constructor looks up each view under the given root and
 * stores it in the activity field while keeping its own reference. It then attaches either a
 * TextWatcher that forwards onTextChanged to onInputTextChanged, or a debounced click listener
 * that calls the matching activity method. The parent BackActivity_ViewBinding is bound first and
 * unbound last. The private view and watcher fields exist so that unbind can detach exactly what
 * was attached.
 */
package com.obberel.kdyapp.business.account.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;

public class VerifyMobileActivity_ViewBinding extends BackActivity_ViewBinding {
  private VerifyMobileActivity target;

  private View accountView;
  private TextWatcher accountWatcher;
  private View checkCodeView;
  private TextWatcher checkCodeWatcher;
  private View confirmView;
  private View sendCodeView;

  public VerifyMobileActivity_ViewBinding(VerifyMobileActivity target) {
    // Uses the window's decor view as the root, so every view of the content layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyMobileActivity_ViewBinding(final VerifyMobileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description when the id is
    // absent, so a layout missing a view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.edit_text_mobile, "field 'mEditAccount' and method 'onInputTextChanged'");
    target.mEditAccount = Utils.castView(view, R.id.edit_text_mobile, "field 'mEditAccount'", EditText.class);
    accountView = view;
    // Only onTextChanged forwards; the other two callbacks are empty. Both edit fields call the
    // same activity method, so a change in either one re-evaluates focus and the confirm button.
    accountWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(accountWatcher);
    // Same pattern, with a separate watcher instance kept so it can be removed from this field
    // alone.
    view = Utils.findRequiredView(source, R.id.edit_text_check_code, "field 'mEditCheckCode' and method 'onInputTextChanged'");
    target.mEditCheckCode = Utils.castView(view, R.id.edit_text_check_code, "field 'mEditCheckCode'", EditText.class);
    checkCodeView = view;
    checkCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(checkCodeWatcher);
    view = Utils.findRequiredView(source, R.id.button_confirm, "field 'mButtonConfirm' and method 'onConfirmClick'");
    target.mButtonConfirm = Utils.castView(view, R.id.button_confirm, "field 'mButtonConfirm'", Button.class);
    confirmView = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap reaches onConfirmClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_send_check_code, "field 'mSendCheckCode' and method 'onSendCheckCode'");
    target.mSendCheckCode = Utils.castView(view, R.id.button_send_check_code, "field 'mSendCheckCode'", Button.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCheckCode();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyMobileActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first. Listeners are then removed using the references saved in
    // the constructor.
    target.mEditAccount = null;
    target.mEditCheckCode = null;
    target.mButtonConfirm = null;
    target.mSendCheckCode = null;

    ((TextView) accountView).removeTextChangedListener(accountWatcher);
    accountWatcher = null;
    accountView = null;
    ((TextView) checkCodeView).removeTextChangedListener(checkCodeWatcher);
    checkCodeWatcher = null;
    checkCodeView = null;
    // Removing the click listeners stops these views from keeping the activity reachable through
    // the listener objects, which hold the target.
    confirmView.setOnClickListener(null);
    confirmView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;

    // Parent bindings are released after this class's own, the reverse of the constructor's order.
    super.unbind();
  }
}
