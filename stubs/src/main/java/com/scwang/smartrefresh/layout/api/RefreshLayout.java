// Stand-in for SmartRefreshLayout 1.x (not served here): the refresh layout as its listener sees it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout resetNoMoreData();
}
