/*
 * Response wrapper that extends BaseBean and carries an AccountInfo payload in data, exposed
 * through a plain getter and setter.
 */
package com.obberel.kdyapp.business.main.http.bean;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.business.main.http.entity.AccountInfo;

public class AccountBalanceBean extends BaseBean {
    private AccountInfo data;

    public AccountInfo getData() {
        return data;
    }

    public void setData(AccountInfo data) {
        this.data = data;
    }
}
