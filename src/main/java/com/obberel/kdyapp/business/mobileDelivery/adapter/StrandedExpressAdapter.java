/*
 * Lists parcels held in cabinet cells as RecyclerView rows showing waybill number, recipient
 * phone, delivery time, charge type and cell group. Each row's renew, open-door and call controls
 * pass their position to the StrandedExpressListener given at construction. A tap on the row
 * container goes to the base adapter's item-click listener instead. The renew button's colour and
 * icon depend on appExpStatus and isRenewExp, but its click is forwarded in both states.
 */
package com.obberel.kdyapp.business.mobileDelivery.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QryStrandedExpressListBean;
import com.obberel.kdyapp.business.mobileDelivery.ilstener.StrandedExpressListener;
import com.obberel.kdyapp.common.baseAdapter.BaseRecyclerAdapter;
import com.obberel.kdyapp.common.widget.DrawableLeftCenterButton;

import java.util.List;

/**
 * 异常件列表
 */

public class StrandedExpressAdapter extends BaseRecyclerAdapter<QryStrandedExpressListBean.ResultList,RecyclerView.ViewHolder> {

    /**
     * Receives the three per-row button actions. Each click dereferences it without a check.
     */
    private StrandedExpressListener mStrandedExpressListener;

    public StrandedExpressAdapter(Context context, List<QryStrandedExpressListBean.ResultList> list,StrandedExpressListener strandedExpressListener) {
        super(context, list);
        mStrandedExpressListener = strandedExpressListener;
    }

    @Override
    public ViewInventoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.activity_stranded_express_item, parent, false);
        return new ViewInventoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewInventoryHolder viewHolder = (ViewInventoryHolder) holder;

        QryStrandedExpressListBean.ResultList data = list.get(position);

        // Each label is a fixed caption joined with the raw getter value by string concatenation,
        // so a null field displays as the text "null". The waybill line is written into an
        // EditText rather than a TextView.
        viewHolder.mEditTextViewExpressNumber.setText("运单号："+data.getExpressNumber());
        viewHolder.mTextViewPhoneNum.setText("收件人手机号码："+data.getReceiveTel());
        viewHolder.mTextViewTakeTime.setText("派件时间："+data.getStoreTime());
        viewHolder.mTextViewAmount.setText("扣费类型："+data.getPayTypeDesc());
        viewHolder.mTextViewCellGroup.setText("格口："+data.getCellGroup());

        //appExpStatus为6且isRenewExp为0时续期按钮正常显示，否则置灰
        if("6".equals(data.getAppExpStatus()) && data.getIsRenewExp()==0){
            // Renewal is enabled only when appExpStatus is "6" and isRenewExp is 0, and a
            // null appExpStatus greys it out. Both branches set the colour and the icon, so a
            // recycled row never keeps the previous row's state.
            viewHolder.mButtonRenewRestore.setTextColor(mContext.getResources().getColor(R.color.colorTextBlack));
            Drawable drawable= mContext.getResources().getDrawable(R.mipmap.icon_renew);
            // setCompoundDrawables draws the drawable with the bounds it already has, so they are
            // set to its minimum size first. Without that the icon would have empty bounds and not
            // appear.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            viewHolder.mButtonRenewRestore.setCompoundDrawables(drawable, null, null, null);
        }else{
            viewHolder.mButtonRenewRestore.setTextColor(mContext.getResources().getColor(R.color.colorSummary));
            Drawable drawable= mContext.getResources().getDrawable(R.mipmap.icon_renew_off);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            viewHolder.mButtonRenewRestore.setCompoundDrawables(drawable, null, null, null);
        }
        // All three button listeners are replaced on every bind, so each captures the position of
        // the item currently shown in this reused row.
        viewHolder.mButtonRenewRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStrandedExpressListener.onRenewRestoreClick(position);
            }
        });
        viewHolder.mButtonOpenTheDoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStrandedExpressListener.onOpenTheDoorClick(position);
            }
        });
        viewHolder.mImageViewCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStrandedExpressListener.onCallPhoneClick(position);
            }
        });

        viewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps pass the clicked view and position to the base class's listener, not to
                // StrandedExpressListener.
                mOnClickListener.onItemClick(v,position);
            }
        });
    }

    /**
     * Caches all nine child views once per inflated row, so onBindViewHolder only sets text, icons
     * and listeners.
     */
    protected class ViewInventoryHolder extends RecyclerView.ViewHolder{

        private EditText mEditTextViewExpressNumber;
        private TextView mTextViewPhoneNum;
        private TextView mTextViewTakeTime;
        private TextView mTextViewAmount;
        private TextView mTextViewCellGroup;
        private DrawableLeftCenterButton mButtonRenewRestore;
        private DrawableLeftCenterButton mButtonOpenTheDoor;
        private ImageView mImageViewCallPhone;
        private LinearLayout mLinearLayout;

        public ViewInventoryHolder(View itemView) {
            super(itemView);

            mEditTextViewExpressNumber = itemView.findViewById(R.id.edit_text_view_express_number);
            mTextViewPhoneNum = itemView.findViewById(R.id.text_view_phone_num);
            mTextViewTakeTime = itemView.findViewById(R.id.text_view_take_time);
            mTextViewAmount = itemView.findViewById(R.id.text_view_amount);
            mTextViewCellGroup = itemView.findViewById(R.id.text_view_cellGroup);
            mButtonRenewRestore = itemView.findViewById(R.id.button_renew_restore);
            mButtonOpenTheDoor = itemView.findViewById(R.id.button_open_the_door);
            mImageViewCallPhone = itemView.findViewById(R.id.image_view_call_phone);
            mLinearLayout=itemView.findViewById(R.id.linear_layout);
        }
    }
}
