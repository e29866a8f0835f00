/*
 * Invoked through SwipeToLoadLayout's internal callback; the spinner stays until
 * setRefreshing(false).
 */
package com.jalrotro.xjx.widget.refresh.base;

/**
 * Called by {@link SwipeToLoadLayout} when the user pulls down to refresh.
 */
public interface OnRefreshListener {
    void onRefresh();
}
