/*
 * Small working replacement for SmartRefreshLayout v1's OnRefreshLoadMoreListener
 * (com.scwang.smartrefresh.layout, not served): load more, plus onRefresh when the content is
 * pulled down past the header at its top.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnLoadMoreListener {

    void onRefresh(RefreshLayout refreshLayout);
}
