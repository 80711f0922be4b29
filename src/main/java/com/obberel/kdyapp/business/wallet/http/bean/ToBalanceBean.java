package com.obberel.kdyapp.business.wallet.http.bean;

import com.obberel.kdyapp.base.BaseBean;

/**
 * Response of moving income to the balance; only code and msg are read.
 */
public class ToBalanceBean extends BaseBean {
}
