/*
 * A checkable row for one payment channel: it inflates widget_bank_channel into itself, then
 * callers fill in the title, the tips and the channel id, and the id also picks the icon. The
 * checked state from the CheckedWidget base is mirrored onto the row's checkbox through onChecked,
 * and getChannelId hands back whatever id was last set.
 */
package com.obberel.kdyapp.business.wallet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.common.widget.CheckedWidget;

import org.apache.commons.lang3.StringUtils;

public class BankPayChannelWidget extends CheckedWidget {

    private String mChannelId = null;

    public BankPayChannelWidget(Context context) {
        this(context, null);
    }

    public BankPayChannelWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_bank_channel, this);
    }

    public void setBankTitle(String title) {
        TextView textView = findViewById(R.id.text_view_title);
        if (textView != null) {
            textView.setText(title);
        }
    }

    public void setChannelId(String channelId) {
        // The id is stored before the empty check, so getChannelId also returns an empty or null
        // id; such an id leaves the icon as the layout had it.
        mChannelId = channelId;
        if(StringUtils.isEmpty(channelId)){
            return;
        }
        ImageView imageView = findViewById(R.id.image_view_bank_icon);
        if (imageView == null) {
            return;
        }

        // Ids map to icons: 21 alone, 6 and 20, 2 and 8, and 1 and 7 each share one icon; any
        // other id, such as 5, falls back to icon_obberel_pay.
        int imgId;
        if (channelId.equals("21")){
            imgId = R.mipmap.icon_bank_ccb;
        }else if(channelId.equals("6") || channelId.equals("20")){
            imgId = R.mipmap.icon_bank_cmb;
        }else if(channelId.equals("2") || channelId.equals("8")){
            imgId = R.mipmap.icon_wepay_small;
        }else if(channelId.equals("1") || channelId.equals("7")){
            imgId = R.mipmap.icon_alipay_small;
        }else {
            imgId = R.mipmap.icon_obberel_pay;
        }
        imageView.setBackground(getResources().getDrawable(imgId, null));
    }

    public void setTopTips(String tips) {
        TextView tipView = findViewById(R.id.text_view_top_tips);
        if (tipView != null) {
            // Empty or null tips hide the view instead of showing blank text; this method never
            // sets the view back to VISIBLE.
            if (!StringUtils.isEmpty(tips)) {
                tipView.setText(tips);
            } else {
                tipView.setVisibility(GONE);
            }
        }
    }

    public void setTips(String tips) {
        TextView tipView = findViewById(R.id.text_view_tips);
        if (tipView != null) {
            if (!StringUtils.isEmpty(tips)) {
                tipView.setText(tips);
            } else {
                tipView.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onChecked(boolean checked) {
        CheckBox select = findViewById(R.id.checkbox_selected);
        if (select != null) {
            select.setChecked(checked);
        }
    }

    public String getChannelId() {
        return mChannelId;
    }
}
