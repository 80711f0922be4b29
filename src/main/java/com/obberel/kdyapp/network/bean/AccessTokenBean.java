package com.obberel.kdyapp.network.bean;

import com.obberel.kdyapp.base.DataBean;

/**
 * Response of renewing the access token with the long token.
 */
public class AccessTokenBean extends DataBean<AccessTokenBean.TokenData> {
    /**
     * A token and its lifetime in seconds as text; also used by LoginBean.
     */
    public static class TokenData {
        private String token;
        private String expireTime;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }
    }
}
