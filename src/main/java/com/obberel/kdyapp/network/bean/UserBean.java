package com.obberel.kdyapp.network.bean;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.account.http.entity.UserInfo;

/**
 * Response of the user info request.
 */
public class UserBean extends BaseBean {
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }
}
