/*
 * Declares the paged message query, whose outcome is reported back through the presenter passed
 * in.
 */
package com.obberel.kdyapp.business.message.modal;

import com.obberel.kdyapp.business.message.presenter.MessageCenterPresenter;

public interface MessageCenterModal {
    void getUserMessageList(String userId, String cursor, int pageSize, final MessageCenterPresenter response);
}
