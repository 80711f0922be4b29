/*
 * Connects RechargeActivity's fields and handlers to a root view. Each of the six preset buttons
 * is both a field and a click target routed to onRechargeClick with the clicked view. The amount
 * EditText gets a TextWatcher that calls onRechargeTextChanged. Two display-only fields and the
 * agreement link complete the set. unbind nulls every field, detaches all listeners, removes the
 * watcher and throws if called twice.
 */
package com.obberel.kdyapp.business.wallet.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;

public class RechargeActivity_ViewBinding extends BackActivity_ViewBinding {
  private RechargeActivity target;

  /**
   * Views and the watcher are kept only so unbind can detach them again.
   */
  private View viewRecharge20;
  private View viewRecharge50;
  private View viewRecharge100;
  private View viewRecharge200;
  private View viewRecharge300;
  private View viewRecharge500;
  private View viewEditRecharge;
  private TextWatcher editRechargeTextWatcher;
  private View viewTextClick;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent; castView then throws if the view is not a RadioButton. Each
    // description string names the field and method for the error message.
    view = Utils.findRequiredView(source, R.id.button_recharge_20, "field 'mRecharge20' and method 'onRechargeClick'");
    target.mRecharge20 = Utils.castView(view, R.id.button_recharge_20, "field 'mRecharge20'", RadioButton.class);
    viewRecharge20 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onRechargeClick compares this view by identity with the entries in its button list.
        target.onRechargeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_recharge_50, "field 'mRecharge50' and method 'onRechargeClick'");
    target.mRecharge50 = Utils.castView(view, R.id.button_recharge_50, "field 'mRecharge50'", RadioButton.class);
    viewRecharge50 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_recharge_100, "field 'mRecharge100' and method 'onRechargeClick'");
    target.mRecharge100 = Utils.castView(view, R.id.button_recharge_100, "field 'mRecharge100'", RadioButton.class);
    viewRecharge100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_recharge_200, "field 'mRecharge200' and method 'onRechargeClick'");
    target.mRecharge200 = Utils.castView(view, R.id.button_recharge_200, "field 'mRecharge200'", RadioButton.class);
    viewRecharge200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_recharge_300, "field 'mRecharge300' and method 'onRechargeClick'");
    target.mRecharge300 = Utils.castView(view, R.id.button_recharge_300, "field 'mRecharge300'", RadioButton.class);
    viewRecharge300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_recharge_500, "field 'mRecharge500' and method 'onRechargeClick'");
    target.mRecharge500 = Utils.castView(view, R.id.button_recharge_500, "field 'mRecharge500'", RadioButton.class);
    viewRecharge500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_text_recharge, "field 'mEditRecharge' and method 'onRechargeTextChanged'");
    target.mEditRecharge = Utils.castView(view, R.id.edit_text_recharge, "field 'mEditRecharge'", EditText.class);
    viewEditRecharge = view;
    // Only onTextChanged forwards. It also fires when onRechargeClick sets the text, not only when
    // the user types.
    editRechargeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onRechargeTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editRechargeTextWatcher);
    // These two are plain field lookups with no listener, so unbind only nulls them.
    target.mLayoutChannelItems = Utils.findRequiredViewAsType(source, R.id.layout_channel_items, "field 'mLayoutChannelItems'", LinearLayout.class);
    target.mTextBalance = Utils.findRequiredViewAsType(source, R.id.text_view_balance, "field 'mTextBalance'", TextView.class);
    viewTextClick = Utils.findRequiredView(source, R.id.text_view_click, "method 'onAgreementClick'");
    viewTextClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreementClick();
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // Guards against a second unbind, whose views would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecharge20 = null;
    target.mRecharge50 = null;
    target.mRecharge100 = null;
    target.mRecharge200 = null;
    target.mRecharge300 = null;
    target.mRecharge500 = null;
    target.mEditRecharge = null;
    target.mLayoutChannelItems = null;
    // Nulling these fields means the activity's handlers must not run after unbind.
    target.mTextBalance = null;

    viewRecharge20.setOnClickListener(null);
    viewRecharge20 = null;
    viewRecharge50.setOnClickListener(null);
    viewRecharge50 = null;
    viewRecharge100.setOnClickListener(null);
    viewRecharge100 = null;
    viewRecharge200.setOnClickListener(null);
    viewRecharge200 = null;
    viewRecharge300.setOnClickListener(null);
    viewRecharge300 = null;
    viewRecharge500.setOnClickListener(null);
    viewRecharge500 = null;
    ((TextView) viewEditRecharge).removeTextChangedListener(editRechargeTextWatcher);
    editRechargeTextWatcher = null;
    viewEditRecharge = null;
    viewTextClick.setOnClickListener(null);
    viewTextClick = null;

    // Base-class bindings are cleared after this class's own.
    super.unbind();
  }
}
