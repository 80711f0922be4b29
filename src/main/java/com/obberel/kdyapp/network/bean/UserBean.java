package com.obberel.kdyapp.network.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.business.account.http.entity.UserInfo;

/**
 * Response of the user info request.
 */
public class UserBean extends DataBean<UserInfo> {
}
