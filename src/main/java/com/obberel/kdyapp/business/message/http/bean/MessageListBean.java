package com.obberel.kdyapp.business.message.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.business.message.http.entity.MessageEntity;

import java.util.List;

/**
 * Response of the message center list.
 */
public class MessageListBean extends DataBean<MessageListBean.ResultData> {
    /**
     * Payload: the cursor for the next page and the messages.
     */
    public static class ResultData {
        private String cursor;
        private List<MessageEntity> msgList;

        public String getCursor() {
            return cursor;
        }

        public void setCursor(String cursor) {
            this.cursor = cursor;
        }

        public List<MessageEntity> getMsgList() {
            return msgList;
        }

        public void setMsgList(List<MessageEntity> msgList) {
            this.msgList = msgList;
        }
    }
}
