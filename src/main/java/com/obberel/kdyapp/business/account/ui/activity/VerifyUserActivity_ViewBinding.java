/*
 * Wires VerifyUserActivity's name field, ID field and confirm button to its layout, and undoes the
 * wiring in unbind. Each edit field gets its own TextWatcher that passes onTextChanged to the
 * activity's onTextChanged. The button gets a debounced click listener that calls onConfirmClick.
 * Views and watchers are also kept here so unbind can remove the same objects it added.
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

public class VerifyUserActivity_ViewBinding extends BackActivity_ViewBinding {
  private VerifyUserActivity target;

  private View realNameView;
  private TextWatcher realNameWatcher;
  private View idView;
  private TextWatcher idWatcher;
  private View confirmView;

  public VerifyUserActivity_ViewBinding(VerifyUserActivity target) {
    // Binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyUserActivity_ViewBinding(final VerifyUserActivity target, View source) {
    // The parent binding runs first, before any of this screen's views are looked up.
    super(target, source);

    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with this description, which names both the field
    // and the handler tied to the view.
    view = Utils.findRequiredView(source, R.id.edit_text_real_name, "field 'mEditRealName' and method 'onTextChanged'");
    // castView checks that the found view is an EditText and throws, naming the field, if it is
    // not.
    target.mEditRealName = Utils.castView(view, R.id.edit_text_real_name, "field 'mEditRealName'", EditText.class);
    realNameView = view;
    // beforeTextChanged and afterTextChanged do nothing, so the activity only sees onTextChanged.
    realNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(realNameWatcher);
    view = Utils.findRequiredView(source, R.id.edit_text_id, "field 'mEditId' and method 'onTextChanged'");
    target.mEditId = Utils.castView(view, R.id.edit_text_id, "field 'mEditId'", EditText.class);
    idView = view;
    idWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(idWatcher);
    view = Utils.findRequiredView(source, R.id.button_confirm, "field 'mButtonConfirm' and method 'onConfirmClick'");
    target.mButtonConfirm = Utils.castView(view, R.id.button_confirm, "field 'mButtonConfirm'", Button.class);
    confirmView = view;
    // The debouncing listener ignores a repeat click until the main thread re-enables clicks, so
    // one quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyUserActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear fields on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's fields, then removes each watcher using the same instance the
    // constructor added, since removal needs that instance.
    target.mEditRealName = null;
    target.mEditId = null;
    target.mButtonConfirm = null;

    ((TextView) realNameView).removeTextChangedListener(realNameWatcher);
    realNameWatcher = null;
    realNameView = null;
    ((TextView) idView).removeTextChangedListener(idWatcher);
    idWatcher = null;
    idView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    // Parent cleanup runs last.
    super.unbind();
  }
}
