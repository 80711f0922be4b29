// Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshLayout (1.x).
// Why: the library is not served by any registry here; only the members the app calls.
package com.scwang.smartrefresh.layout.api;

/** What a refresh listener gets back: the layout that is refreshing or loading more (the app calls nothing on it). */
public interface RefreshLayout {
}
