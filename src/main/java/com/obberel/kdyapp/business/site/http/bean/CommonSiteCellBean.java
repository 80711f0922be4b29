package com.obberel.kdyapp.business.site.http.bean;

/**
 * Response of the free cells of the frequently used sites, in the shape of NearbySiteCellBean.
 */
public class CommonSiteCellBean extends NearbySiteCellBean {
}
