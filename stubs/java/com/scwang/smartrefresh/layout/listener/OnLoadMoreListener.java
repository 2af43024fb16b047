/*
 * Small working replacement for SmartRefreshLayout v1's OnLoadMoreListener
 * (com.scwang.smartrefresh.layout, not served): called when the content is pulled up past the
 * footer at its end.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
