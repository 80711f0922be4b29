/*
 * Compound view that renders one message card. It shows the time, an icon chosen by parent code,
 * the title, the decoded content, and a details row that appears only when the message has a jump
 * URL. showMessage stores the entity and fills the child views. The click listener set in the
 * constructor reads that stored entity and passes its jump URL to the registered
 * OnMessageItemClickListener. A tap before showMessage, or with no listener set, does nothing.
 */
package com.obberel.kdyapp.business.message.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.message.http.entity.MessageEntity;
import com.obberel.kdyapp.utility.CommonUtils;

import org.apache.commons.lang3.StringUtils;

public class MessageSummaryWidget extends LinearLayout {
    private LinearLayout mMessageSummary = null;
    private MessageEntity mMessageEntity = null;

    private OnMessageItemClickListener mMessageItemClick = null;

    public MessageSummaryWidget(Context context) {
        // Delegates, so both constructors inflate the same layout.
        this(context, null);
    }

    public MessageSummaryWidget(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view itself, so the children below are found with findViewById on
        // this.
        LayoutInflater.from(context).inflate(R.layout.widget_message_summary, this);
        mMessageSummary = findViewById(R.id.layout_message_summary);

        if (mMessageSummary != null) {
            // Setting a listener makes the row clickable; showMessage later turns that off when
            // the message has no jump URL.
            mMessageSummary.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMessageEntity == null)
                        return;
                    if (mMessageItemClick != null) {
                        mMessageItemClick.onItemClick(mMessageEntity.getJumpUrl());
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; passing null stops taps from being forwarded.
     */
    public void setMessageItemClickListener(OnMessageItemClickListener listener) {
        mMessageItemClick = listener;
    }

    /**
     * 展示消息
     *
     * @param mMessageEntity 要展示的消息
     */
    public void showMessage(MessageEntity mMessageEntity) {
        // The entity must be non-null because its getters are called below without checks; the
        // click listener reads whichever entity was shown last.
        this.mMessageEntity = mMessageEntity;

        TextView dataTime = findViewById(R.id.text_view_datetime);
        if (dataTime != null) {
            dataTime.setText(mMessageEntity.getMsgPushTime());
        }

        // For example, code 1002 gets the same express icon as 1001, while 1005 matches no branch
        // and leaves the icon with no background.
        ImageView messageIcon = findViewById(R.id.image_view_message_icon);
        // The parent code must be non-null. Codes not listed clear the background.
        if (messageIcon != null) {
            // 根据msgParentCode 判断不同的显示效果
            if (mMessageEntity.getMsgParentCode().equals("1001") ||
                    mMessageEntity.getMsgParentCode().equals("1002"))
                messageIcon.setBackground(getResources().getDrawable(R.mipmap.icon_express_message, null));
            else if (mMessageEntity.getMsgParentCode().equals("1003"))
                messageIcon.setBackground(getResources().getDrawable(R.mipmap.icon_account_message, null));
            else if (mMessageEntity.getMsgParentCode().equals("1004"))
                messageIcon.setBackground(getResources().getDrawable(R.mipmap.icon_my_cabinet_message, null));
            else if (mMessageEntity.getMsgParentCode().equals("1008"))
                messageIcon.setBackground(getResources().getDrawable(R.mipmap.icon_promotion_message, null));
            else if(mMessageEntity.getMsgParentCode().equals("1007"))
                messageIcon.setBackground(getResources().getDrawable(R.mipmap.icon_system_message, null));
            else if(mMessageEntity.getMsgParentCode().equals("1011"))
                messageIcon.setBackground(getResources().getDrawable(R.mipmap.icon_reserve_cell, null));
            else
                messageIcon.setBackground(null);
        }

        TextView title = findViewById(R.id.text_view_message_title);
        if (title != null) {
            title.setText(mMessageEntity.getMsgTitle());
        }

        TextView content = findViewById(R.id.text_view_message_content);
        if (content != null) {
            // The content is passed through CommonUtils.base64Decode before display, while the
            // title and time are shown as given.
            content.setText(CommonUtils.base64Decode(mMessageEntity.getMsgContent()));
        }

        LinearLayout linearLayout = findViewById(R.id.layout_jump); // 包含查看详情的布局
        if (linearLayout != null) {
            // StringUtils.isEmpty treats null and "" alike, so both hide the details row and stop
            // the card from taking taps; any non-empty URL restores both.
            if (StringUtils.isEmpty(mMessageEntity.getJumpUrl())) {
                linearLayout.setVisibility(GONE);
                mMessageSummary.setClickable(false);
            }else{
                linearLayout.setVisibility(VISIBLE);
                mMessageSummary.setClickable(true);
            }
        }

    }

    /**
     * 传递消息信息接口
     */
    public interface OnMessageItemClickListener {
        /**
         * Receives the jump URL of the message last passed to showMessage.
         */
        void onItemClick(String jumpUrl);
    }

}
