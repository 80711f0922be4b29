/*
 * Fills each row with only the company's expName from the shared data list, with no letter
 * headers. A view holder kept in the row's tag lets recycled views be reused without looking up
 * their children again.
 */
package com.obberel.kdyapp.business.mobileDelivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QryAllExpCompanyBean;
import com.obberel.kdyapp.common.baseAdapter.XYBaseAdapter;

import java.util.List;

/**
 * 选择快递公司下的热点列表
 */

public class SelectExpCompanyHotAdapter extends XYBaseAdapter<QryAllExpCompanyBean.CompanyListData>{
    private LayoutInflater inflater;
    /**
     * Only read and written through its accessors. getView's parameter of the same name shadows it
     * and is the index actually used.
     */
    private int position;

    public SelectExpCompanyHotAdapter(List<QryAllExpCompanyBean.CompanyListData> data, Context context) {
        super(data,context);
    }
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // On first use a row is inflated with no parent and its TextView cached. Later calls reuse
        // convertView and read the holder back from its tag.
        if(convertView == null){
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.exp_company_search_header_item,
                    null);

            viewHolder = new ViewHolder();
            viewHolder.mTextViewContent = (TextView) convertView.findViewById(R.id.text_view_content);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        QryAllExpCompanyBean.CompanyListData data = this.data.get(position);
        viewHolder.mTextViewContent.setText(data.getExpName());

        return convertView;
    }
    static class ViewHolder{
        public TextView mTextViewContent;
    }
}
