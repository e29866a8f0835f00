/*
 * Invoked by SwipeToLoadLayout at most once, until setLoadingMore(false) is called.
 */
package com.jalrotro.xjx.widget.refresh.base;

/**
 * Called by {@link SwipeToLoadLayout} when the user scrolls past the end of the list.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
