/*
 * Stand-in for SmartRefreshLayout 1.1's RefreshLayout interface (com.scwang.smartrefresh.layout),
 * which no registry here serves: only the members the app calls.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The layout as its listeners see it: they close a refresh or a load-more when their work is done.
 */
public interface RefreshLayout {
    /** Ends the running refresh after the given delay in milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the running load-more after the given delay in milliseconds. */
    RefreshLayout finishLoadMore(int delayed);
}
