/*
 * Fills MyCollectDetailActivity's thirteen text view fields from the layout by id and clears them
 * all again on unbind. There are no click listeners to wire, so the binding only assigns and nulls
 * fields.
 */
package com.obberel.kdyapp.business.express.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity_ViewBinding;

public class MyCollectDetailActivity_ViewBinding extends BackActivity_ViewBinding {
  /**
   * Held only until unbind, which uses null here to detect a second call.
   */
  private MyCollectDetailActivity target;

  public MyCollectDetailActivity_ViewBinding(MyCollectDetailActivity target) {
    // With no explicit source, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectDetailActivity_ViewBinding(MyCollectDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the source or the view has
    // another type.
    target.mExpressNumber = Utils.findRequiredViewAsType(source, R.id.text_view_express_number, "field 'mExpressNumber'", TextView.class);
    target.mSenderName = Utils.findRequiredViewAsType(source, R.id.text_view_sender_name, "field 'mSenderName'", TextView.class);
    target.mSenderMobile = Utils.findRequiredViewAsType(source, R.id.text_view_sender_mobile, "field 'mSenderMobile'", TextView.class);
    target.mSenderAddress = Utils.findRequiredViewAsType(source, R.id.text_view_sender_address, "field 'mSenderAddress'", TextView.class);
    target.mReceiverName = Utils.findRequiredViewAsType(source, R.id.text_view_receiver_name, "field 'mReceiverName'", TextView.class);
    target.mReceiverMobile = Utils.findRequiredViewAsType(source, R.id.text_view_receiver_mobile, "field 'mReceiverMobile'", TextView.class);
    target.mReceiverAddress = Utils.findRequiredViewAsType(source, R.id.text_view_receiver_address, "field 'mReceiverAddress'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.text_view_type, "field 'mType'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.text_view_count, "field 'mCount'", TextView.class);
    target.mCollectTime = Utils.findRequiredViewAsType(source, R.id.text_view_collect_time, "field 'mCollectTime'", TextView.class);
    target.mPayment = Utils.findRequiredViewAsType(source, R.id.text_view_payment, "field 'mPayment'", TextView.class);
    target.mServicePayment = Utils.findRequiredViewAsType(source, R.id.text_view_service_payment, "field 'mServicePayment'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.text_view_amount, "field 'mAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCollectDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its views, and this is why
    // onGetCollectExpressDetail checks each field for null.
    target.mExpressNumber = null;
    target.mSenderName = null;
    target.mSenderMobile = null;
    target.mSenderAddress = null;
    target.mReceiverName = null;
    target.mReceiverMobile = null;
    target.mReceiverAddress = null;
    target.mType = null;
    target.mCount = null;
    target.mCollectTime = null;
    target.mPayment = null;
    target.mServicePayment = null;
    target.mAmount = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
