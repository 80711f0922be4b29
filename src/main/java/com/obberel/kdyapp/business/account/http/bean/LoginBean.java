package com.obberel.kdyapp.business.account.http.bean;

import com.obberel.kdyapp.base.DataBean;
import com.obberel.kdyapp.business.account.http.entity.UserInfo;
import com.obberel.kdyapp.network.bean.AccessTokenBean;

/**
 * Response of login and register: the user and both tokens.
 */
public class LoginBean extends DataBean<LoginBean.ResultData> {
    /**
     * Payload: the user, the long (refresh) token and the access token; expireTime is a span in seconds as text.
     */
    public static class ResultData {
        private UserInfo userInfo;
        private AccessTokenBean.TokenData longToken;
        private AccessTokenBean.TokenData accessToken;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public AccessTokenBean.TokenData getLongToken() {
            return longToken;
        }

        public void setLongToken(AccessTokenBean.TokenData longToken) {
            this.longToken = longToken;
        }

        public AccessTokenBean.TokenData getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(AccessTokenBean.TokenData accessToken) {
            this.accessToken = accessToken;
        }
    }
}
