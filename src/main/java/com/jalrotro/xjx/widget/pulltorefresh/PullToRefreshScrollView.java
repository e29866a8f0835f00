/*
 * Supplies a ScrollView as the refreshable view, so children from a layout end up inside it, where
 * the ScrollView rule of a single direct child applies.
 */
package com.jalrotro.xjx.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Pull-to-refresh around a ScrollView; its one child in a layout is the scrolled content.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context);
        // Stretches short content to the full visible height.
        scrollView.setFillViewport(true);
        return scrollView;
    }
}
