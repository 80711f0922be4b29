package com.obberel.kdyapp.business.express.http.bean;

/**
 * Response of the timed-out express list: one page of expresses, as TakenExpressListBean.
 */
public class TimeoutExpressListBean extends TakenExpressListBean {
}
