// A small stand-in for SmartRefreshLayout 1.1.x (not the published library).
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as listeners see it: finishRefresh(delay) ends a refresh, finishLoadMore(delay) a load-more. */
public interface RefreshLayout {
    RefreshLayout finishRefresh(int delayMs);

    RefreshLayout finishLoadMore(int delayMs);
}
