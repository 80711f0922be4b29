/*
 * Displays one payment channel as a clickable row: showChannel picks an icon by channel id, shows
 * or hides the tips, and sets the name. For ids 0 and 4 it also compares the account amount with
 * the fee to pay, and disables the row when the balance cannot cover the fee. The channel passed
 * in is kept for getPayChanel, and showSplitLine controls the divider.
 */
package com.obberel.kdyapp.business.wallet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.wallet.http.entity.PayChannelEntity;

public class ChannelWidget extends LinearLayout {

    private PayChannelEntity mPayChannel = null;

    public ChannelWidget(Context context) {
        super(context);
        initView(context);
    }

    public ChannelWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.widget_channel, this);
        setClickable(true);
    }

    public void showChannel(PayChannelEntity payChannel, String totalFee){
        if (payChannel == null) {
            return;
        }
        mPayChannel = payChannel;

        ImageView icon = findViewById(R.id.image_view_channel_icon);
        if (icon != null) {
            // Ids 1 and 7 share one icon, 2 and 6 each have their own, and every other id,
            // including 0 and 4, gets icon_balance_small.
            if(payChannel.getChannelId().equals("1") || payChannel.getChannelId().equals("7")){
                icon.setBackground(getResources().getDrawable(R.mipmap.icon_alipay_small, null));
            }else if(payChannel.getChannelId().equals("2")){
                icon.setBackground(getResources().getDrawable(R.mipmap.icon_wepay_small, null));
            }else if (payChannel.getChannelId().equals("6")){
                icon.setBackground(getResources().getDrawable(R.mipmap.icon_cmbpay_small, null));
            }else{
                icon.setBackground(getResources().getDrawable(R.mipmap.icon_balance_small, null));
            }
        }

        TextView tips = findViewById(R.id.text_view_tips);
        if (tips != null) {
            // Tips are hidden when null or empty and shown otherwise, so a reused row reflects
            // only the latest channel.
            if(payChannel.getTips() == null || payChannel.getTips().isEmpty()){
                tips.setVisibility(GONE);
            }else{
                tips.setText(payChannel.getTips());
                tips.setVisibility(VISIBLE);
            }
        }

        TextView name = findViewById(R.id.text_view_channel_name);
        if (name != null) {
            name.setText(payChannel.getChannelName());
        }

        if(payChannel.getChannelId().equals("0") || payChannel.getChannelId().equals("4")){
            TextView balance = findViewById(R.id.text_view_balance);
            if (balance != null){
                try{
                    // Both strings are parsed as float; a null or non-numeric value throws, and
                    // the catch turns that into the 无效的金额 text and a non-clickable row.
                    float balanceAmount = Float.valueOf(payChannel.getAccAmt());
                    float rechargeAmount = Float.valueOf(totalFee);
                    // Example: accAmt 50.00 and totalFee 30 gives 30 <= 50, so id 0 shows 50.00
                    // and id 4 shows empty text; totalFee 80 shows 余额不足 and makes the row
                    // unclickable.
                    if (rechargeAmount <= balanceAmount) {
                        if (payChannel.getChannelId().equals("4")){
                            balance.setText("");
                        }else {
                            balance.setText(payChannel.getAccAmt());
                        }
                    } else {
                        balance.setText("余额不足");
                        setClickable(false);
                    }
                }catch (Exception ex){
                    balance.setText("无效的金额");
                    setClickable(false);
                }
            }
        }
    }

    public void showSplitLine(boolean show){
        View view = findViewById(R.id.view_split_line);
        if (view == null) {
            return;
        }
        view.setVisibility(show?VISIBLE:GONE);
    }

    public PayChannelEntity getPayChanel() {
        return mPayChannel;
    }

}
