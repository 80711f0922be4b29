package com.obberel.kdyapp.business.site.listener;

/**
 * Notified when a group asks to show its full list; both arguments identify the group.
 */
public interface OnCabinetItemClickListener {

    /*
     * 显示所有智能组件
     * */
    void onMoreCabinetClick(int groupType, int groupPosition);

}
