// Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener (1.x).
// Why: the library is not served by any registry here; only the members the app calls.
package com.scwang.smartrefresh.layout.listener;

/** Both callbacks in one; setOnLoadMoreListener takes it, onRefresh comes with it. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
