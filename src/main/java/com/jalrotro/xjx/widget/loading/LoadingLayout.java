/*
 * FrameLayout whose children from the layout file are the content. After inflation it adds its own
 * loading, empty, error and no-network pages, and setStatus shows one of them or the content. A
 * status set before inflation finishes is stored and applied at the end of onFinishInflate. Both
 * reload buttons share one click handler, which calls the OnReloadListener if one is set.
 */
package com.jalrotro.xjx.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalrotro.xjx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a page's content (its children in the layout) and shows, instead of it, a loading, empty,
 * error or no-network page as the status says. The error and no-network pages have a reload
 * button that calls the {@link OnReloadListener}.
 */
public class LoadingLayout extends FrameLayout {

    public static final int SUCCESS = 0;
    public static final int EMPTY = 1;
    public static final int ERROR = 2;
    public static final int NO_NETWORK = 3;
    public static final int LOADING = 4;

    public interface OnReloadListener {
        void onReload(View v);
    }

    private final List<View> mContentViews = new ArrayList<>();
    private View mLoadingPage;
    private View mEmptyPage;
    private View mErrorPage;
    private View mNetworkPage;
    private TextView mErrorText;
    private OnReloadListener mOnReloadListener;
    private int mStatus = SUCCESS;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are recorded before the pages are inflated, so the pages themselves never count
        // as content.
        for (int i = 0; i < getChildCount(); i++) {
            mContentViews.add(getChildAt(i));
        }
        LayoutInflater.from(getContext()).inflate(R.layout.widget_loading_pages, this, true);
        mLoadingPage = findViewById(R.id.widget_loading_page);
        mEmptyPage = findViewById(R.id.widget_empty_page);
        mErrorPage = findViewById(R.id.widget_error_page);
        mNetworkPage = findViewById(R.id.widget_network_page);
        mErrorText = (TextView) findViewById(R.id.widget_error_text);
        OnClickListener reload = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnReloadListener != null) {
                    mOnReloadListener.onReload(v);
                }
            }
        };
        findViewById(R.id.widget_error_reload).setOnClickListener(reload);
        findViewById(R.id.widget_network_reload).setOnClickListener(reload);
        // Applies a status given before inflation, or SUCCESS by default.
        setStatus(mStatus);
    }

    /**
     * SUCCESS (0) shows the content; EMPTY (1), ERROR (2), NO_NETWORK (3) and LOADING (4) show
     * their page over it.
     */
    public void setStatus(int status) {
        mStatus = status;
        // The pages exist only after onFinishInflate; until then the status is only stored.
        if (mLoadingPage == null) {
            return;
        }
        for (View content : mContentViews) {
            // Content is hidden for every status except SUCCESS, so the loading page replaces the
            // content rather than covering it.
            content.setVisibility(status == SUCCESS ? VISIBLE : GONE);
        }
        mEmptyPage.setVisibility(status == EMPTY ? VISIBLE : GONE);
        mErrorPage.setVisibility(status == ERROR ? VISIBLE : GONE);
        mNetworkPage.setVisibility(status == NO_NETWORK ? VISIBLE : GONE);
        // A status outside 0 to 4, such as 7, hides the content and all four pages.
        mLoadingPage.setVisibility(status == LOADING ? VISIBLE : GONE);
    }

    /**
     * Does nothing until inflation has found the error text view; returns this for chaining.
     */
    public LoadingLayout setErrorText(String text) {
        if (mErrorText != null) {
            mErrorText.setText(text);
        }
        return this;
    }

    public LoadingLayout setOnReloadListener(OnReloadListener listener) {
        mOnReloadListener = listener;
        return this;
    }
}
