/*
 * Supplies rows for a list of express companies grouped by the first letter of their nameCode,
 * showing the letter header only on the first row of each group. getView finds a row's section
 * with getSectionForPosition, then asks getPositionForSection for the first row carrying that
 * letter. The header shows only when the two positions match, so each letter forms one visible
 * group only if rows arrive sorted by nameCode.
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
 * 选择快递公司下的列表
 */

public class SelectExpCompanyAdapter extends XYBaseAdapter<QryAllExpCompanyBean.CompanyListData> {
    private LayoutInflater inflater;
    /**
     * Only read and written through its accessors. getView's parameter of the same name shadows it
     * and is the index actually used.
     */
    private int position;

    public SelectExpCompanyAdapter(List<QryAllExpCompanyBean.CompanyListData> data, Context context) {
        super(data, context);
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
        if (convertView == null) {
            // New row views are inflated without a parent, and the holder is stored in the view's
            // tag so a recycled convertView skips the findViewById lookups.
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.exp_company_search_pop_item,
                    null);

            viewHolder = new ViewHolder();
            viewHolder.mTextViewInitial = convertView.findViewById(R.id.text_view_initial);
            viewHolder.mTextViewContent = convertView.findViewById(R.id.text_view_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        QryAllExpCompanyBean.CompanyListData data = this.data.get(position);
        viewHolder.mTextViewContent.setText(data.getExpName());

        //如果当前位置等于该分组首字母在列表中出现的位置，则该分组是第一个，该分组文字首字母可见
        if (position == getPositionForSection(getSectionForPosition(position))) {
            viewHolder.mTextViewInitial.setVisibility(View.VISIBLE);
            viewHolder.mTextViewInitial.setText(data.getNameCode());
        } else {
            viewHolder.mTextViewInitial.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        public TextView mTextViewInitial;
        public TextView mTextViewContent;
    }

    /**
     * 获取首字母
     *
     * @param position
     * @return
     */
    public int getSectionForPosition(int position) {
        // This returns the first character of the upper-cased nameCode as its char code, so 'A' or
        // 'a' gives 65. nameCode must be non-empty.
        return (data.get(position).getNameCode().toUpperCase().charAt(0));
    }

    /**
     * 获取首字母在列表中出现的位置
     *
     * @param section
     * @return
     */
    public int getPositionForSection(int section) {
        // Linear scan from the top that uppercases each nameCode, so one lookup compares up to
        // getCount() rows. A result of -1 means no row starts with that character.
        for (int i = 0; i < getCount(); i++) {
            if (data.get(i).getNameCode().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

}
