/*
 * Binds message summaries to rows of a RecyclerView list. onCreateViewHolder inflates the summary
 * layout into a holder that looks up its child views once, and onBindViewHolder fills them from
 * the MessageEntity at that position. The icon is chosen from the message's parent code and the
 * body is Base64-decoded before display. A row shows its jump area, and forwards taps to the
 * adapter's item listener, only when the message has a jump URL.
 */
package com.obberel.kdyapp.business.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.message.http.entity.MessageEntity;
import com.obberel.kdyapp.common.baseAdapter.BaseRecyclerAdapter;
import com.obberel.kdyapp.utility.CommonUtils;

import java.util.List;

/**
 * Rows come from the inherited list and inflater; the view type is ignored, so every row uses the
 * same layout and holder class.
 */
public class MessageCenterAdapter extends BaseRecyclerAdapter<MessageEntity, RecyclerView.ViewHolder> {

    public MessageCenterAdapter(Context context, List<MessageEntity> list) {
        super(context, list);
    }

    @Override
    public ViewInventoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.widget_message_summary, parent, false);
        return new ViewInventoryHolder(view); // see ViewInventoryHolder constructor below
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever builds ViewInventoryHolder.
        ViewInventoryHolder summaryHolder = (ViewInventoryHolder) holder;
        final MessageEntity content = list.get(position);

        summaryHolder.mTextViewDatetime.setText(content.getMsgPushTime());

        // getMsgParentCode must not be null here, or equals throws. A code not listed clears the
        // icon, so a recycled row does not keep the icon it showed for an earlier item.
        if (content.getMsgParentCode().equals("1001") || content.getMsgParentCode().equals("1002")) { // 我的快件
            summaryHolder.mImageViewMessageIcon.setBackgroundResource(R.mipmap.icon_express_message);
        } else if (content.getMsgParentCode().equals("1003")) { // 账户变更
            summaryHolder.mImageViewMessageIcon.setBackgroundResource(R.mipmap.icon_account_message);
        } else if (content.getMsgParentCode().equals("1004")) { //我的柜子
            summaryHolder.mImageViewMessageIcon.setBackgroundResource(R.mipmap.icon_my_cabinet_message);
        } else if (content.getMsgParentCode().equals("1008")) { //推广信息
            summaryHolder.mImageViewMessageIcon.setBackgroundResource(R.mipmap.icon_promotion_message);
        } else if (content.getMsgParentCode().equals("1007")) { //系统消息
            summaryHolder.mImageViewMessageIcon.setBackgroundResource(R.mipmap.icon_system_message);
        } else if (content.getMsgParentCode().equals("1011")) { //客户预约柜
            summaryHolder.mImageViewMessageIcon.setBackgroundResource(R.mipmap.icon_reserve_cell);
        } else {
            summaryHolder.mImageViewMessageIcon.setBackgroundResource(0);
        }

        summaryHolder.mTextViewMessageTitle.setText(content.getMsgTitle());
        // Message bodies arrive Base64-encoded, unlike the title and time, which are shown as
        // received.
        summaryHolder.mTextViewMessageContent.setText(CommonUtils.base64Decode(content.getMsgContent()));

        // Each bind sets a new listener, replacing the one from the row's previous item; it
        // reports the position captured at bind time.
        summaryHolder.mLayoutMessageSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on rows without a jump URL are ignored, which matches the hidden jump area
                // below.
                if (!TextUtils.isEmpty(content.getJumpUrl())) {
                    mOnClickListener.onItemClick(v, position);
                }
            }
        });

        // Both branches set visibility, so a recycled row never keeps the state of its earlier
        // item.
        if (TextUtils.isEmpty(content.getJumpUrl())) {
            summaryHolder.mLayoutJump.setVisibility(View.GONE);
        } else {
            summaryHolder.mLayoutJump.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caches the row's child views so each bind avoids repeated findViewById lookups.
     */
    protected class ViewInventoryHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLayoutMessageSummary;
        private TextView mTextViewDatetime;
        private ImageView mImageViewMessageIcon;
        private TextView mTextViewMessageTitle;
        private TextView mTextViewMessageContent;
        private LinearLayout mLayoutJump;

        public ViewInventoryHolder(View itemView) {
            super(itemView);
            mLayoutMessageSummary = itemView.findViewById(R.id.layout_message_summary);
            mTextViewDatetime = itemView.findViewById(R.id.text_view_datetime);
            mImageViewMessageIcon = itemView.findViewById(R.id.image_view_message_icon);
            mTextViewMessageTitle = itemView.findViewById(R.id.text_view_message_title);
            mTextViewMessageContent = itemView.findViewById(R.id.text_view_message_content);
            mLayoutJump = itemView.findViewById(R.id.layout_jump);
        }
    }
}
