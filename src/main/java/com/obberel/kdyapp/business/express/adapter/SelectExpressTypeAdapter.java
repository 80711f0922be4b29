/*
 * Shows express type options in a list-style view, one TextView per ExpressTypeEntity. A selected
 * entity gets a blue rounded background with blue text, and an unselected one grey with near-black
 * text. getView reuses convertView through a tagged ViewHolder. Selection comes from each entity's
 * isSelect flag, not from the position field, which the adapter only stores for callers.
 */
package com.obberel.kdyapp.business.express.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.express.http.entity.ExpressTypeEntity;
import com.obberel.kdyapp.common.baseAdapter.XYBaseAdapter;

import java.util.List;

public class SelectExpressTypeAdapter extends XYBaseAdapter<ExpressTypeEntity> {
    private LayoutInflater inflater;
    /**
     * Separate from getView's position parameter, which shadows it; nothing in this class reads
     * this field apart from getPosition.
     */
    private int position;

    public SelectExpressTypeAdapter(List<ExpressTypeEntity> list, Context context) {
        super(list, context);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null root, so the layout's root layout parameters are not applied.
            convertView = inflater.inflate(R.layout.express_type_item, null);

            viewHolder = new ViewHolder();
            viewHolder.mTextViewContent = (TextView) convertView.findViewById(R.id.text_view_content);
            convertView.setTag(viewHolder);
        } else {
            // A reused row carries the ViewHolder set as its tag at creation, so no findViewById
            // is repeated.
            viewHolder = (ViewHolder) convertView.getTag();
        }


        ExpressTypeEntity entity = data.get(position);
        // Both branches set background and colour, so a recycled row never keeps the previous
        // item's selection style.
        if (entity.isSelect()) {
            viewHolder.mTextViewContent.setBackgroundResource(R.drawable.drawable_background_blue_round);
            viewHolder.mTextViewContent.setTextColor(context.getResources().getColor(R.color.colorBlue));
        } else {
            viewHolder.mTextViewContent.setBackgroundResource(R.drawable.drawable_background_grey_round);
            viewHolder.mTextViewContent.setTextColor(context.getResources().getColor(R.color.colorTextJetBlack));
        }

        viewHolder.mTextViewContent.setText(entity.getContent());

        return convertView;
    }


    static class ViewHolder {
        public TextView mTextViewContent;
    }
}
