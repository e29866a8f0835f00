/*
 * Stand-in for the credit container's web view (not served): the container's WebView, in which
 * its plugins load pages and answer JS.
 */
package com.pelrilia.zmxy.mobile.android.container.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class H5WebView extends WebView {

    public H5WebView(Context context) {
        super(context);
    }

    public H5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
