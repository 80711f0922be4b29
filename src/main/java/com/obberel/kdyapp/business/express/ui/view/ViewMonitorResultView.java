/*
 * Callbacks for a tabbed monitor-result screen: styling a tab by selection, showing service,
 * toggling resolved and unsolved image states, the not-solved popup, tab views by index and a
 * service state.
 */
package com.obberel.kdyapp.business.express.ui.view;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.obberel.kdyapp.base.BaseView;

public interface ViewMonitorResultView extends BaseView {

    /**
     * @param tab 需要设置property的标签
     * @param selected 是否选中 */
    void updateTabTextView(TabLayout.Tab tab, boolean selected);

    void showService();

    void setImageViewResolvedState(boolean isFalse);//是否已解决

    void setImageViewUnsolvedState(boolean isFalse);

    void dismissServiceNotSolvedPop();

    void showServiceNotSolvedPop();

    View getTabView(int i);

    void setServiceState(int state);
}
