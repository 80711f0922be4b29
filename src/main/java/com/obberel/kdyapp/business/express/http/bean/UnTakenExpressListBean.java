package com.obberel.kdyapp.business.express.http.bean;

/**
 * Response of the untaken express list: one page of expresses, as TakenExpressListBean.
 */
public class UnTakenExpressListBean extends TakenExpressListBean {
}
