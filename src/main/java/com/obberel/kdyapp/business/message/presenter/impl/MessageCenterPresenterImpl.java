/*
 * Presents the message list. getUserMessageList takes the user held in GlobalData and asks the
 * modal for a page, passing itself as the callback. onGetUserMessageList checks the response code
 * before handing the cursor and messages to the view. Failures in either step go to onError.
 */
package com.obberel.kdyapp.business.message.presenter.impl;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.account.http.entity.UserInfo;
import com.obberel.kdyapp.business.message.http.bean.MessageListBean;
import com.obberel.kdyapp.business.message.modal.MessageCenterModal;
import com.obberel.kdyapp.business.message.modal.impl.MessageCenterModalImpl;
import com.obberel.kdyapp.business.message.presenter.MessageCenterPresenter;
import com.obberel.kdyapp.business.message.ui.view.MessageCenterView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

public class MessageCenterPresenterImpl extends BasePresenter implements MessageCenterPresenter {
    private MessageCenterView mMessageCenterView;
    private MessageCenterModal mMessageCenterModal;

    public MessageCenterPresenterImpl(MessageCenterView view) {
        super(view);
        mMessageCenterView = view;
        mMessageCenterModal = new MessageCenterModalImpl();
    }

    @Override
    public void getUserMessageList(String cursor, int pageSize) {
        try {
            UserInfo userInfo = GlobalData.getInstance().getUserInfo();
            // Without a user in GlobalData, no request is made and nothing reaches the view or
            // onError.
            if (userInfo == null) {
                return;
            }
            mMessageCenterModal.getUserMessageList(userInfo.getUserId(), cursor, pageSize, this);
        } catch (Exception ex) {
            ex.printStackTrace();
            onError(ex);
        }
    }

    @Override
    public void onGetUserMessageList(MessageListBean result) {
        try {
            // A non-numeric code makes Integer.valueOf throw, and the catch passes that to
            // onError, the same way as a non-OK code.
            int code = Integer.valueOf(result.getCode());
            if (code != ResponseDefine.RESPONSE_OK) throw new KdyAppException(code, result.getMsg());

            // The view receives the returned cursor alongside the messages; a missing data object
            // throws inside the try and also ends in onError.
            mMessageCenterView.onShowMessageList(result.getData().getCursor(), result.getData().getMsgList());
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }
}
