/*
 * Connects the register screen's views to fields and handlers on a RegisterActivity, and undoes
 * those connections on unbind. The two-argument constructor looks up each required view under the
 * given root and stores it in the activity's field. It then attaches listeners that forward focus
 * changes, text edits and debounced clicks to the activity's methods. Every view that gets a
 * listener is also kept in a private field, with its TextWatcher where there is one, so unbind can
 * detach exactly those listeners. unbind must come after construction and may run only once.
 */
package com.obberel.kdyapp.business.account.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;

/**
 * 功  能：注册Activity的ButterKnife辅助类
 */
public class RegisterActivity_ViewBinding extends BackActivity_ViewBinding {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private RegisterActivity target;

  /**
   * Each view field holds a view that received a listener. The TextWatcher field with the same
   * number holds the watcher added to that view, because removeTextChangedListener needs the very
   * same instance.
   */
  private View view2131296576;
  private TextWatcher view2131296576TextWatcher;
  private View view2131296577;
  private TextWatcher view2131296577TextWatcher;
  private View view2131296571;
  private TextWatcher view2131296571TextWatcher;
  private View view2131296469;
  private View view2131296462;
  private View view2131298146;
  private TextWatcher view2131298146TextWatcher;
  private View view2131298220;
  private TextWatcher view2131298220TextWatcher;
  private View view2131297409;
  private View view2131296470;
  private View view2131296448;
  private View view2131297379;
  private View view2131297380;

  /**
   * Uses the window's decor view as the root, so every id is searched for across the whole
   * activity window.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    // The base class binds its own views first; its unbind runs last, at the end of unbind below.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source. The description string names the
    // field and methods, and is used only in that error message.
    view = Utils.findRequiredView(source, R.id.edit_text_login_name, "field 'mEditLoginName', method 'onEditFocusChange', and method 'onEditChanged'");
    // castView throws if the found view is not an EditText, so a layout change of view type fails
    // here at bind time rather than later.
    target.mEditLoginName = Utils.castView(view, R.id.edit_text_login_name, "field 'mEditLoginName'", EditText.class);
    view2131296576 = view;
    // All three edit boxes share onEditFocusChange, which gets the view and whether it gained
    // focus, so the handler must tell the boxes apart by the view passed in.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditFocusChange(p0, p1);
      }
    });
    // Only onTextChanged forwards to the activity; the before and after callbacks are left empty.
    // The watcher is kept in a field so unbind can remove it.
    view2131296576TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEditChanged(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296576TextWatcher);
    // Password box, wired the same way as the login name: focus and text changes go to the same
    // two handlers.
    view = Utils.findRequiredView(source, R.id.edit_text_login_password, "field 'mEditPassword', method 'onEditFocusChange', and method 'onEditChanged'");
    target.mEditPassword = Utils.castView(view, R.id.edit_text_login_password, "field 'mEditPassword'", EditText.class);
    view2131296577 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditFocusChange(p0, p1);
      }
    });
    view2131296577TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEditChanged(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296577TextWatcher);
    // Check-code box, wired the same way as the two boxes above.
    view = Utils.findRequiredView(source, R.id.edit_text_check_code, "field 'mCheckCode', method 'onEditFocusChange', and method 'onEditChanged'");
    target.mCheckCode = Utils.castView(view, R.id.edit_text_check_code, "field 'mCheckCode'", EditText.class);
    view2131296571 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditFocusChange(p0, p1);
      }
    });
    view2131296571TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEditChanged(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296571TextWatcher);
    // DebouncingOnClickListener drops a second tap that comes before its re-enable step has run,
    // so onSendCheckCode is not started twice by a double tap.
    view = Utils.findRequiredView(source, R.id.button_send_check_code, "field 'mSendCheckCode' and method 'onSendCheckCode'");
    target.mSendCheckCode = Utils.castView(view, R.id.button_send_check_code, "field 'mSendCheckCode'", Button.class);
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCheckCode();
      }
    });
    // Register button; like the send button it is both a field on the activity and a debounced
    // click target.
    view = Utils.findRequiredView(source, R.id.button_register, "field 'mButtonRegister' and method 'onRegisterClick'");
    target.mButtonRegister = Utils.castView(view, R.id.button_register, "field 'mButtonRegister'", Button.class);
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    // Company name is a TextView with a text watcher but no focus listener. setText on it also
    // fires onTextChanged, so text set from code reaches onEditChanged just as typed text does.
    view = Utils.findRequiredView(source, R.id.text_view_company_name, "field 'mTextCompanyName' and method 'onEditChanged'");
    target.mTextCompanyName = Utils.castView(view, R.id.text_view_company_name, "field 'mTextCompanyName'", TextView.class);
    view2131298146 = view;
    view2131298146TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEditChanged(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131298146TextWatcher);
    // Region name is wired like the company name: a field plus a text watcher forwarding to
    // onEditChanged.
    view = Utils.findRequiredView(source, R.id.text_view_region_name, "field 'mTextRegionName' and method 'onEditChanged'");
    target.mTextRegionName = Utils.castView(view, R.id.text_view_region_name, "field 'mTextRegionName'", TextView.class);
    view2131298220 = view;
    view2131298220TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEditChanged(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131298220TextWatcher);
    // mImageSelect gets no listener, so no private view field is kept for it, and unbind only
    // clears the activity's field.
    target.mImageSelect = Utils.findRequiredViewAsType(source, R.id.image_select, "field 'mImageSelect'", ImageView.class);
    // The agreement layout is not stored on the activity; only its click handler is wired, and it
    // receives the clicked view.
    view = Utils.findRequiredView(source, R.id.linear_layout_agreement, "method 'onViewClicked'");
    view2131297409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The service and policy buttons both call onButtonClick with the clicked view, so that method
    // must branch on the view's id.
    view = Utils.findRequiredView(source, R.id.button_service, "method 'onButtonClick'");
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_policy, "method 'onButtonClick'");
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // The company and region pickers are layouts with click handlers only; neither is stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.layout_select_company, "method 'onSelectCompany'");
    view2131297379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_region, "method 'onSelectRegion'");
    view2131297380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectRegion();
      }
    });
  }

  /**
   * Clears the activity's fields first, then removes every listener added in the constructor, and
   * finally lets the base class unbind its own views.
   */
  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the activity no longer holds references to the views after
    // unbind.
    target.mEditLoginName = null;
    target.mEditPassword = null;
    target.mCheckCode = null;
    target.mSendCheckCode = null;
    target.mButtonRegister = null;
    target.mTextCompanyName = null;
    target.mTextRegionName = null;
    target.mImageSelect = null;

    // Each edit box loses its focus listener and its text watcher before the references are
    // dropped. A watcher can only be removed while its instance is still held.
    view2131296576.setOnFocusChangeListener(null);
    ((TextView) view2131296576).removeTextChangedListener(view2131296576TextWatcher);
    view2131296576TextWatcher = null;
    view2131296576 = null;
    view2131296577.setOnFocusChangeListener(null);
    ((TextView) view2131296577).removeTextChangedListener(view2131296577TextWatcher);
    view2131296577TextWatcher = null;
    view2131296577 = null;
    view2131296571.setOnFocusChangeListener(null);
    ((TextView) view2131296571).removeTextChangedListener(view2131296571TextWatcher);
    view2131296571TextWatcher = null;
    view2131296571 = null;
    // Click listeners are set to null on each view before the view reference is dropped.
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    ((TextView) view2131298146).removeTextChangedListener(view2131298146TextWatcher);
    // The two TextViews had only watchers, so only the watchers are removed here.
    view2131298146TextWatcher = null;
    view2131298146 = null;
    ((TextView) view2131298220).removeTextChangedListener(view2131298220TextWatcher);
    view2131298220TextWatcher = null;
    view2131298220 = null;
    // The remaining five click targets are cleared the same way.
    view2131297409.setOnClickListener(null);
    view2131297409 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131297379.setOnClickListener(null);
    view2131297379 = null;
    view2131297380.setOnClickListener(null);
    view2131297380 = null;

    // Runs last so the base class clears its bindings after this class's.
    super.unbind();
  }
}
