/*
 * Single callback for a more-cabinets click, passing pageNo and number through.
 */
package com.obberel.kdyapp.business.site.listener;

public interface OnCabinetItemClickListener {

    /*
     * 显示所有智能组件
     * */
    void onMoreCabinetClick(int pageNo, int number);

}
