/*
 * Wraps SwipeRefreshLayout so the pull gesture feeds this package's OnRefreshListener, and adds
 * end-of-list detection for a RecyclerView child. The constructor installs one internal
 * SwipeRefreshLayout listener that forwards to mOnRefreshListener. onFinishInflate attaches a
 * scroll listener that calls loadMore when a downward scroll can go no further. The two modes
 * exclude each other in one direction only: loadMore refuses while refreshing, but a refresh may
 * start during a load.
 */
package com.jalrotro.xjx.widget.refresh.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.jalrotro.xjx.R;

/**
 * Hosts a list (its child, id swipe_target): pulling down at the top refreshes, scrolling on at
 * the end of the list loads more. Each calls its listener once and then waits in that state until
 * setRefreshing(false) / setLoadingMore(false).
 */
public class SwipeToLoadLayout extends SwipeRefreshLayout {

    // Written in full: inside this class the simple name means SwipeRefreshLayout.OnRefreshListener.
    private com.jalrotro.xjx.widget.refresh.base.OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Set by loadMore and cleared only through setLoadingMore(false); until it is cleared, no
     * further load-more starts.
     */
    private boolean mLoadingMore;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(ContextCompat.getColor(context, R.color.widget_accent));
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh();
                } else {
                    setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View target = findViewById(R.id.swipe_target);
        // Only a RecyclerView found with id swipe_target gets end detection; any other child never
        // triggers loadMore.
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // dy > 0 limits this to downward scrolls, and canScrollVertically(1) returning
                    // false means the list cannot move further down.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    private void loadMore() {
        if (mLoadingMore || isRefreshing() || mOnLoadMoreListener == null) {
            return;
        }
        mLoadingMore = true;
        mOnLoadMoreListener.onLoadMore();
    }

    public void setOnRefreshListener(com.jalrotro.xjx.widget.refresh.base.OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setLoadingMore(boolean loadingMore) {
        mLoadingMore = loadingMore;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }
}
