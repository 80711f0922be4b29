/*
 * Binds cabinet cell-size entries to RecyclerView rows; each row shows a size label, a price and
 * the number of cells. Its background shows whether the entry can be chosen and whether its
 * selection flag is set. This adapter only reads that flag and never changes it. Taps on the row
 * container go with the position to the base adapter's item-click listener.
 */
package com.obberel.kdyapp.business.mobileDelivery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QrySiteCellBean;
import com.obberel.kdyapp.common.baseAdapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 派件扫码
 */

public class ScanExpressAdapter extends BaseRecyclerAdapter<QrySiteCellBean.ResultCellList,RecyclerView.ViewHolder> {

    public ScanExpressAdapter(Context context, List<QrySiteCellBean.ResultCellList> list) {
        super(context, list);
    }

    @Override
    public ViewInventoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.activity_scan_express_item, parent, false);
        return new ViewInventoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewInventoryHolder viewHolder = (ViewInventoryHolder) holder;

        QrySiteCellBean.ResultCellList data = list.get(position);

        // Size codes "0" to "3" map to mini, small, medium and large cabinet labels. Any other
        // code sets no text, so a reused row keeps the label it showed before.
        if(data.getSizeType().equals("0")){
            viewHolder.mTextViewName.setText("迷你柜");
        }else if(data.getSizeType().equals("1")){
            viewHolder.mTextViewName.setText("小柜");
        }else if(data.getSizeType().equals("2")){
            viewHolder.mTextViewName.setText("中柜");
        }else if(data.getSizeType().equals("3")){
            viewHolder.mTextViewName.setText("大柜");
        }
        viewHolder.mTextViewSum.setText("¥" + data.getCellPrice());
        // The empty-string concatenation turns the numeric count into text, because setText with
        // an int argument is taken as a string resource id.
        viewHolder.mTextViewCellNum.setText("" + data.getCellNums());

        //cellNums大于0，可以选择
        if(data.getCellNums()>0){
            // A count of zero or below shows the grey background whatever the flag says. For
            // example, cellNums 0 with isSelect true still renders grey.
            if(data.isSelect()){
                viewHolder.mRelativeLayout.setBackgroundResource(R.mipmap.cell_select_on);
            }else{
                viewHolder.mRelativeLayout.setBackgroundResource(R.mipmap.cell_select_off);
            }
        }else{
            viewHolder.mRelativeLayout.setBackgroundResource(R.mipmap.cell_select_gray);
        }

        // A new listener replaces the one left by the row's previous item on every bind, and it
        // captures the position given at bind time.
        viewHolder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onItemClick(v,position);
            }
        });
    }

    protected class ViewInventoryHolder extends RecyclerView.ViewHolder{

        private TextView mTextViewName;
        private TextView mTextViewSum;
        private TextView mTextViewCellNum;
        private RelativeLayout mRelativeLayout;

        public ViewInventoryHolder(View itemView) {
            super(itemView);

            mTextViewName = itemView.findViewById(R.id.text_view_name);
            mTextViewSum = itemView.findViewById(R.id.text_view_sum);
            mTextViewCellNum = itemView.findViewById(R.id.text_view_cell_num);
            mRelativeLayout = itemView.findViewById(R.id.relative_layout);
        }
    }
}
