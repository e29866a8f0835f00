/*
 * SwipeRefreshLayout subclass whose single scrolling child is built by the subclass in
 * createRefreshableView during construction. The addView override redirects children from a layout
 * into that view. The SwipeRefreshLayout refresh callback becomes an OnRefreshListener call that
 * passes this layout.
 */
package com.jalrotro.xjx.widget.pulltorefresh;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.xjx.R;

/**
 * Pull-down-to-refresh around a scrolling view of type T. The children given in a layout go into
 * that scrolling view. Pulling down at its top shows the refresh indicator and calls the
 * {@link OnRefreshListener}; {@link #onRefreshComplete()} hides the indicator again.
 */
public abstract class PullToRefreshBase<T extends View> extends SwipeRefreshLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private T mRefreshableView;
    private OnRefreshListener<T> mOnRefreshListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(ContextCompat.getColor(context, R.color.widget_accent));
        // This runs inside the base constructor, before a subclass's own fields are set, so
        // createRefreshableView must not rely on them.
        mRefreshableView = createRefreshableView(context, attrs);
        // super.addView is needed here, because the override would try to add the view to itself.
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh(PullToRefreshBase.this);
                }
            }
        });
    }

    /** Creates the scrolling view that this layout refreshes. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    /** Children added from a layout (or later) go into the scrolling view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // While the superclass constructor runs, mRefreshableView is still null, so instanceof
        // fails and anything added then goes to this layout directly.
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    /** Ends the refresh: hides the indicator. */
    public void onRefreshComplete() {
        // The pull gesture starts the indicator by itself, and it keeps spinning until this is
        // called.
        setRefreshing(false);
    }
}
