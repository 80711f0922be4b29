/*
 * Connects the views of `BindAccountActivity` to its fields and handlers. It looks up each
 * required view under the given root, stores it in the activity, and forwards text changes and
 * clicks to the activity's methods. It keeps its own references to the views and listeners so that
 * `unbind` can detach the listeners and clear the activity's fields. Calling `unbind` a second
 * time throws.
 */
package com.obberel.kdyapp.business.wallet.ui.activity;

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

public class BindAccountActivity_ViewBinding extends BackActivity_ViewBinding {

  private BindAccountActivity target;

  private View editAccountView;
  private TextWatcher editAccountWatcher;
  private View editRealNameView;
  private TextWatcher editRealNameWatcher;
  private View buttonConfirmView;

  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string is only used in the error raised when the view is not found in
    // `source`.
    view = Utils.findRequiredView(source, R.id.edit_text_account, "field 'mEditAccount' and method 'onInputTextChanged'");
    target.mEditAccount = Utils.castView(view, R.id.edit_text_account, "field 'mEditAccount'", EditText.class);
    editAccountView = view;
    // Only `onTextChanged` is forwarded; the before and after callbacks do nothing.
    editAccountWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(editAccountWatcher);
    view = Utils.findRequiredView(source, R.id.edit_text_real_name, "field 'mEditRealName' and method 'onInputTextChanged'");
    target.mEditRealName = Utils.castView(view, R.id.edit_text_real_name, "field 'mEditRealName'", EditText.class);
    editRealNameView = view;
    // Each field gets its own watcher object, both calling the same handler, so each one can later
    // be removed from its own view.
    editRealNameWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(editRealNameWatcher);
    view = Utils.findRequiredView(source, R.id.button_confirm, "field 'mButtonConfirm' and method 'onConfirmClick'");
    target.mButtonConfirm = Utils.castView(view, R.id.button_confirm, "field 'mButtonConfirm'", Button.class);
    buttonConfirmView = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one has been
    // handled, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    BindAccountActivity target = this.target;
    // `target` is nulled below, so a second call lands here instead of clearing views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping references to views it no longer uses.
    target.mEditAccount = null;
    target.mEditRealName = null;
    target.mButtonConfirm = null;

    ((TextView) editAccountView).removeTextChangedListener(editAccountWatcher);
    editAccountWatcher = null;
    editAccountView = null;
    ((TextView) editRealNameView).removeTextChangedListener(editRealNameWatcher);
    editRealNameWatcher = null;
    editRealNameView = null;
    // Removing the click listener ends its hold on the activity, and the base class is unbound
    // only after this class's own bindings.
    buttonConfirmView.setOnClickListener(null);
    buttonConfirmView = null;

    super.unbind();
  }
}
