// Stand-in for SmartRefreshLayout 1.0.5 (com.scwang.smartrefresh.layout.api.RefreshLayout): the layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

/**
 * Only setNoMoreData here, while the library's interface also offers finishRefresh, finishLoadMore
 * and more.
 */
public interface RefreshLayout {
    /** true: the list has no more pages, load-more stops until set back to false. */
    RefreshLayout setNoMoreData(boolean noMoreData);
}
