/*
 * Connects EnCashActivity's five views to its fields and handlers. The link row and the change
 * button both call onBindClick, the confirm button calls onConfirmClick, and both text fields call
 * onAccountChanged on every text change. The views and listener objects are kept in fields because
 * unbind needs those same instances to remove them. The superclass binding is built first and
 * released last.
 */
package com.obberel.kdyapp.business.wallet.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;

public class EnCashActivity_ViewBinding extends BackActivity_ViewBinding {
  private EnCashActivity target;

  private View view7f090440;

  private View view7f090139;

  private View viewEditEnCash;

  private View view7f0900aa;

  private View view7f0900a5;

  /**
   * Text watchers are stored because removeTextChangedListener removes only the exact instance
   * that was added.
   */
  private TextWatcher view7f090139TextWatcher;

  private TextWatcher viewEditEnCashTextWatcher;

  public EnCashActivity_ViewBinding(EnCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnCashActivity_ViewBinding(final EnCashActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup message names both the field and the method, since one view serves both.
    view = Utils.findRequiredView(source, R.id.layout_goto, "field 'mLayoutGoto' and method 'onBindClick'");
    target.mLayoutGoto = Utils.castView(view, R.id.layout_goto, "field 'mLayoutGoto'", LinearLayout.class);
    view7f090440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_text_account, "field 'mEditAccount' and method 'onAccountChanged'");
    target.mEditAccount = Utils.castView(view, R.id.edit_text_account, "field 'mEditAccount'", TextView.class);
    view7f090139 = view;
    // Only onTextChanged forwards, so the handler runs once per edit. This includes setText calls
    // such as the amount prefill.
    view7f090139TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAccountChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090139TextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_text_account_earning, "field 'mEditEnCash' and method 'onAccountChanged'");
    target.mEditEnCash = Utils.castView(view, R.id.edit_text_account_earning, "field 'mEditEnCash'", EditText.class);
    viewEditEnCash = view;
    viewEditEnCashTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAccountChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEditEnCashTextWatcher);
    view = Utils.findRequiredView(source, R.id.button_confirm_to_encash, "field 'mButtonConfirm' and method 'onConfirmClick'");
    target.mButtonConfirm = Utils.castView(view, R.id.button_confirm_to_encash, "field 'mButtonConfirm'", Button.class);
    view7f0900aa = view;
    // Debounced, so rapid repeat taps on confirm are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_change, "field 'mButtonChange' and method 'onBindClick'");
    target.mButtonChange = Utils.castView(view, R.id.button_change, "field 'mButtonChange'", Button.class);
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick();
      }
    });
  }

  @Override
  public void unbind() {
    EnCashActivity target = this.target;
    // Bindings can be cleared once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutGoto = null;
    target.mEditAccount = null;
    target.mEditEnCash = null;
    target.mButtonConfirm = null;
    target.mButtonChange = null;

    view7f090440.setOnClickListener(null);
    view7f090440 = null;
    ((TextView) view7f090139).removeTextChangedListener(view7f090139TextWatcher);
    view7f090139TextWatcher = null;
    view7f090139 = null;
    ((TextView) viewEditEnCash).removeTextChangedListener(viewEditEnCashTextWatcher);
    viewEditEnCashTextWatcher = null;
    viewEditEnCash = null;
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;

    super.unbind();
  }
}
